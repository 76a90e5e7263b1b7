/*
 * Each showDialog call builds and shows a new CenteredDialog that outside touches do not close,
 * replacing the stored reference. dismissDialog closes only that latest dialog and does nothing
 * before the first show.
 */
package com.tallania.tongshu.view;

import android.content.Context;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.CenteredDialog;

public final class LoadingDialogHolder {
    public final void dismissDialog()
    {
        if(loadingDialog != null)
            loadingDialog.dismiss();
    }

    public final void showDialog(Context context)
    {
        loadingDialog = new CenteredDialog(context, -2, -2, R.layout.zuoshu_title);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    CenteredDialog loadingDialog;
}
