/*
 * Runs the registration request off the UI thread and reports one Message to resultHandler. It
 * sends what 1 with the LoginInfo on success, 0 with the server code in arg1, or -1 with the
 * AppException. It reads Register.imagePath when it runs, so the avatar URL has to be set before
 * the thread starts.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.LoginInfo;

final class RegisterThread extends Thread {
    final Register register;
    private final Handler resultHandler;
    private final String account;
    private final String password;
    private final String encryptedPassword;
    private final int source;

    RegisterThread(Register registerparam, String account, String password, String encryptedPassword, int source, Handler handler) {
        super();
        register = registerparam;
        this.account = account;
        this.password = password;
        this.encryptedPassword = encryptedPassword;
        this.source = source;
        resultHandler = handler;
    }

    @Override
    public final void run() {
        Message message = new Message();
        try {
            AppContext appContext = (AppContext) register.getApplication();
            LoginInfo appUser = appContext.registerUser(account, password, encryptedPassword, source,register.imagePath);
            // Server code 1 means success. The returned record is then filled from the constructor
            // values and saved through AppContext before the result is reported.
            if (appUser.getMsg() == 1) {
                // encryptedPassword goes into the nickname, account into the email and password
                // into the username; the caller's argument order decides what each one holds.
                appUser.setNickname(encryptedPassword);
                appUser.setEmail(account);
                appUser.setUsername(password);
                appContext.saveUserInfo(appUser);
                message.what = 1;
                message.obj = appUser;
            } else {
                // A non-success code also triggers an app update check before 0 is reported.
                appContext.checkAppUpdate();
                message.what = 0;
                if (appUser != null) {
                    message.arg1 = appUser.getMsg();
                }
            }
        } catch (AppException e) {
            e.printStackTrace();
            message.what = -1;
            message.obj = e;
        }
        // Each of the three outcomes above reaches this send, which is what lets
        // RegisterResultHandler re-enable submit.
        resultHandler.sendMessage(message);
    }
}
