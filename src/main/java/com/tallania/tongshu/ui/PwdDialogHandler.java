/*
 * Turns the password-setting result code, sent by PwdResultCallback, into UI on the
 * RegisterPwdDiaolog screen. It always stops the loading animation and hides the loading view
 * first, then shows a long toast for the code.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class PwdDialogHandler extends Handler {
    final RegisterPwdDiaolog dialog;

    PwdDialogHandler(RegisterPwdDiaolog registerpwddiaolog) {
        super();
        dialog = registerpwddiaolog;
    }

    @Override
    public final void handleMessage(Message message) {
        dialog.loadingAnimation.stop();
        dialog.loadingView.setVisibility(View.GONE);
        // Code 1 is success and also finishes the dialog activity. Code 0 is the network failure
        // set by onFailure and -1 is a parse error. Codes -2 to -8 come from the server, such as
        // an empty password, a missing user or a wrong password. Codes outside 1 to -8 only clear
        // the loading state.
        switch (message.what) {
        case 1:
            Toast.makeText(dialog, "密码设置成功", Toast.LENGTH_LONG).show();
            dialog.finish();
            break;
        case 0:
            Toast.makeText(dialog, "网络请求失败", Toast.LENGTH_LONG).show();
            break;
        case -1:
            Toast.makeText(dialog, "解析错误", Toast.LENGTH_LONG).show();
            break;
        case -2:
            Toast.makeText(dialog, "用户密码为空", Toast.LENGTH_LONG).show();
            break;
        case -3:
            Toast.makeText(dialog, "用户ID为空", Toast.LENGTH_LONG).show();
            break;
        case -4:
            Toast.makeText(dialog, "用户信息不存在", Toast.LENGTH_LONG).show();
            break;
        case -5:
            Toast.makeText(dialog, "用户密码错误", Toast.LENGTH_LONG).show();
            break;
        case -6:
            Toast.makeText(dialog, "作品ID为空或作品信息不存在", Toast.LENGTH_LONG).show();
            break;
        case -7:
            Toast.makeText(dialog, "非法修改他人作品密码", Toast.LENGTH_LONG).show();
            break;
        case -8:
            Toast.makeText(dialog, "处理错误，删除失败", Toast.LENGTH_LONG).show();
            break;
        }
        super.handleMessage(message);
    }
}
