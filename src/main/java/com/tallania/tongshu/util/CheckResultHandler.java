/*
 * Turns the result of a background version check into saved settings and a dialog choice, on the
 * thread that created it. It reads what and obj from the message and writes the share and voice
 * values to shared preferences. It then compares the app's own version code with the minimum and
 * latest versions in the result. Finally it calls back into the manager to show a forced update,
 * an optional update or a status message.
 */
package com.tallania.tongshu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.ConfigStore;
import com.tallania.tongshu.model.UpdateInfo;

final class CheckResultHandler extends Handler {
    final UpdateManager manager;
    private final boolean showDialog;

    CheckResultHandler(UpdateManager updateManager, boolean notice) {
        manager = updateManager;
        showDialog = notice;
    }

    public final void handleMessage(Message msg) {
        // A result is handled only when there is no progress dialog or it is still showing. A
        // progress dialog that exists but is hidden makes the whole result be ignored.
        if (manager.checkDialog == null || manager.checkDialog.isShowing()) {
            if (showDialog && manager.checkDialog != null) {
                manager.checkDialog.dismiss();
                manager.clearCheckDialog();
            }
            // what 1 means the check returned. Any other value, such as the 0 a fresh Message
            // keeps after a failed fetch, is reported as "cannot get update info" when notice is
            // on. A null result with what 1 shows nothing.
            if (msg.what == 1) {
                manager.updateInfo = (UpdateInfo) msg.obj;
                if (manager.updateInfo != null) {
                    ConfigStore configStore = ConfigStore.getInstance(manager.context);
                    manager.prefs = manager.context.getSharedPreferences("tallania.yuedu", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = manager.prefs.edit();
                    editor.putString("share", new StringBuilder(String.valueOf(manager.updateInfo.getShare())).toString());
                    editor.putString("volum", new StringBuilder(String.valueOf(manager.updateInfo.getVoice())).toString());
                    editor.commit();
                    // An empty update link is treated as no update and reported as "already the
                    // latest version" only when notice is on.
                    if (!StringUtils.isEmpty(manager.updateInfo.getUpdateLink())) {
                        // Example: versionCode 5 with allowMin 3 and versionNum 7 gives the
                        // optional dialog. versionCode 2 with allowMin 3 takes the else branch and
                        // forces the update.
                        if (manager.versionCode >= manager.updateInfo.getAllowMin()) {
                            if (manager.versionCode < manager.updateInfo.getVersionNum()) {
                                manager.downloadUrl = manager.updateInfo.getUpdateLink();
                                manager.showUpdateDialogWithLater();
                            } else {
                                configStore.setProperty("allow_min", "0");
                                if (showDialog) {
                                    manager.showMessageDialog(0);
                                }
                            }
                        } else {
                            configStore.setProperty("allow_min", String.valueOf(manager.updateInfo.getAllowMin()));
                            manager.downloadUrl = manager.updateInfo.getUpdateLink();
                            manager.showUpdateDialog();
                        }
                    } else if (showDialog) {
                        manager.showMessageDialog(0);
                    }
                }
            } else if (showDialog) {
                manager.showMessageDialog(1);
            }
        }
    }
}
