/*
 * Applies RegisterThread's result on the handler's thread. On code 1 it toasts success and
 * finishes Register.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.ToastUtil;

final class RegisterResultHandler extends Handler {
    final Register register;

    RegisterResultHandler(Register registerparam) {
        super();
        register = registerparam;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Submit is re-enabled before any branch, so the user can retry after a failure.
        register.submitButton.setEnabled(true);
        if (register.progressDialog != null) {
            register.progressDialog.dismiss();
        }
        if (msg.what == 1) {
            ToastUtil.showToast(register, "注册成功！");
            register.finish();
        } else if (msg.what == -1) {
            // A -1 message carries its AppException in obj.
            ((AppException) msg.obj).showToast(register);
        } else {
            // On failure, arg1 holds the server code.
            register.hintText.setText(Register.getErrorMessage(register, msg.arg1));
            // The same text fills hintText and a toast. Any code other than 1 and -1, including
            // the 0 that RegisterThread sends, ends up here.
            ToastUtil.showToast(register, Register.getErrorMessage(register, msg.arg1));
        }
    }
}
