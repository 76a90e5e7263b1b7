/*
 * Handles the favourite button on the message detail screen. It checks login and authorship first,
 * then runs FavoriteThread, whose result FavoriteResultHandler reports on the UI thread.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.view.View;

import com.tallania.tongshu.util.ToastUtil;

/**
 * 收藏
 */
final class FavoriteClickListener implements View.OnClickListener {
    final MessageDetail host;

    FavoriteClickListener(MessageDetail host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (!host.appContext.isLoggedIn()) {
            Intent ii = new Intent(host, Login.class);
            host.startActivity(ii);
            return;
        } else if (host.appContext.getUid() == host.authorUid) {
            // Users cannot favourite their own thread; this compares the logged-in uid with the
            // author's uid.
            ToastUtil.showToast(host, "不能收藏自己的帖子！");
            return;
        } else {
            // 添加收藏
            if (!host.canFavorite) {
                // canFavorite false means the thread is already favourited, so a toast shows and
                // no request is sent.
                ToastUtil.showToast(host, "已经收藏成功！");
                return;
            }
            // The handler is created here on the UI thread, so the worker's message is handled
            // there.
            FavoriteResultHandler mHandler = new FavoriteResultHandler(
                    this);
            FavoriteThread mFavoriteThread = new FavoriteThread(this,
                    mHandler);
            mFavoriteThread.start();
        }
    }
}
