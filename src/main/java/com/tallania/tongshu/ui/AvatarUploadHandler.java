/*
 * Receives the avatar-upload result on the handler's thread and first dismisses Register's loading
 * dialog, so every outcome clears it. When what is 1 and the result code is 1, it shows the bitmap
 * already held in avatarBitmap and stores the returned URL in imagePath, which
 * RegisterSubmitListener requires before registering. Codes -1 to -4 map to error toasts. A what
 * of 1 with any other result code shows nothing.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ImageUploadResult;
import com.tallania.tongshu.util.ToastUtil;

final class AvatarUploadHandler extends Handler {
    final Register register;

    AvatarUploadHandler(Register register) {
        super();
        this.register = register;
    }

    @Override
    public final void handleMessage(Message msg) {

        if (register.loadingDialog != null) {
            register.loadingDialog.dismiss();
        }
        if (msg.what == 1 && msg.obj != null) {
            ImageUploadResult uploadImage = (ImageUploadResult) msg.obj;
            if (uploadImage.getResultCode() == 1) {
                register.avatarView.setImageBitmap(register.avatarBitmap);
                register.imagePath = uploadImage.getImageUrl();
            }
        } else if (msg.what == -1) {
            ToastUtil.showError(register, "服务器没有接收数据");
        } else if (msg.what == -2) {
            ToastUtil.showError(register, "服务器繁忙");
        } else if (msg.what == -3 && msg.obj != null) {
            ToastUtil.showError(register, "上传图片失败");
            ((AppException) msg.obj).showToast(register);
        } else if (msg.what == -4) {
            ToastUtil.show(register, R.string.network_not_connected);
        }
    }
}
