/*
 * Handles the "later" button of the optional update dialog. It only closes the dialog and starts
 * no download.
 */
package com.tallania.tongshu.util;

import android.content.DialogInterface;

final class LaterClickListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    LaterClickListener(UpdateManager updateManager) {
        manager = updateManager;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
