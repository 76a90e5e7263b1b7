/*
 * Button listener for the forced update dialog. It closes the dialog and starts the download with
 * its progress dialog and worker thread.
 */
package com.tallania.tongshu.util;

import android.content.DialogInterface;

final class UpdateNowListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    UpdateNowListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        manager.startDownload();
    }

}
