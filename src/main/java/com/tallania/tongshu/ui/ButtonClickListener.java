/*
 * Handles a tap on one captured button: it first clears the activity's filters, then marks that
 * same button selected, so the selection is applied after the reset rather than wiped by it.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Button;

final class ButtonClickListener implements View.OnClickListener {
    private final Button button;
    final MainActivity activity;

    ButtonClickListener(MainActivity mainActivity, Button button1) {
        activity = mainActivity;
        button = button1;
    }

    public final void onClick(View view) {
        activity.clearFilters();
        activity.selectButton(button);
    }
}
