/*
 * Turns the code posted by FavoriteThread into feedback on the detail screen. Code 1 is success,
 * -1 carries an AppException in obj, and any other code becomes text through
 * MessageDetail.getErrorMessage.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.ToastUtil;

final class FavoriteResultHandler extends Handler {
    final FavoriteClickListener owner;

    FavoriteResultHandler(FavoriteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            ToastUtil.showToast(owner.host, "添加收藏成功！");
            MessageDetail.onFavoriteAdded(owner.host);
        } else if (msg.what == -1) {
            ((AppException) msg.obj).showToast(owner.host);
        } else {
            // This branch also covers -14, which FavoriteThread sends when no network is
            // available.
            ToastUtil.showToast(owner.host, MessageDetail.getErrorMessage(
                    owner.host, msg.what));
        }
    }
}
