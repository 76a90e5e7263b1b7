/*
 * Handles the choice made in the copy dialog built by CopyLongClickListener, copying the detail
 * screen's content text to the clipboard.
 */
package com.tallania.tongshu.ui;

import android.content.DialogInterface;
import android.text.ClipboardManager;

final class CopyDialogClickListener implements DialogInterface.OnClickListener {
    final CopyLongClickListener dialogOwner;

    CopyDialogClickListener(CopyLongClickListener dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Item 0 is the only entry the dialog lists, so any other value does nothing.
        if (which == 0) {
            ClipboardManager cmb = (ClipboardManager) dialogOwner.host
                    .getSystemService("clipboard");
            cmb.setText(dialogOwner.host.contentText.getText());
        }
    }
}
