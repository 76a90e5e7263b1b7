/*
 * On a long press, shows a one-item copy dialog. The selection goes to CopyDialogClickListener,
 * which reaches contentText through this listener's host.
 */
package com.tallania.tongshu.ui;

import android.app.AlertDialog;
import android.view.View;

final class CopyLongClickListener implements View.OnLongClickListener {
    final MessageDetail host;

    CopyLongClickListener(MessageDetail host) {
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View v) {
        final CharSequence[] items = { "复制" };
        AlertDialog dlg = new AlertDialog.Builder(v.getContext())
                .setTitle("提示")
                .setIcon(android.R.drawable.btn_star)
                .setItems(items, new CopyDialogClickListener(this))
                .create();
        dlg.show();
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
