/*
 * Button listener for the optional update dialog's update button. Like the forced one, it closes
 * the dialog and starts the download.
 */
package com.tallania.tongshu.util;

import android.content.DialogInterface;

final class UpdateNowOptionalListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    UpdateNowOptionalListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.startDownload();
    }

}
