/*
 * Starts a prepared delete worker when the chosen dialog item is index 0, first showing the
 * optional loading dialog with a "deleting data" message. Other indexes do nothing.
 */
package com.tallania.tongshu.util;

import android.content.DialogInterface;

import com.tallania.tongshu.widget.LoadingDialog;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final LoadingDialog loadingDialog;
    private final Thread thread;

    DeleteConfirmListener(LoadingDialog loadingDialog, Thread thread) {
        this.loadingDialog = loadingDialog;
        this.thread = thread;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            if (loadingDialog != null) {
                loadingDialog.setLoadingText("正在删除数据···");
                loadingDialog.show();
            }
            // A Thread starts only once, so each listener serves a single confirmed delete.
            thread.start();
        }
    }

}
