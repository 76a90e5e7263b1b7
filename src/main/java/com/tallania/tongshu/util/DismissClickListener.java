/*
 * Dialog button listener whose only effect is closing the dialog it belongs to.
 */
package com.tallania.tongshu.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
