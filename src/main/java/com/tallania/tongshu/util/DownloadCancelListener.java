/*
 * When the download dialog is cancelled, closes it and sets the manager's cancelled flag, which
 * the download loop checks after each written chunk.
 */
package com.tallania.tongshu.util;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    final UpdateManager manager;

    DownloadCancelListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        manager.cancelDownload();
    }
}
