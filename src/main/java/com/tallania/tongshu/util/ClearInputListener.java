/*
 * Dialog button listener that closes the dialog, empties the given text field and writes 160 back
 * into the counter label, so the field and counter are reset together.
 */
package com.tallania.tongshu.util;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

final class ClearInputListener implements DialogInterface.OnClickListener {
    private final EditText input;
    private final TextView counter;

    ClearInputListener(EditText input, TextView counter) {
        this.input = input;
        this.counter = counter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        input.setText("");
        counter.setText("160");
    }
}
