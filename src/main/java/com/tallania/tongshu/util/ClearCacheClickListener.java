/*
 * Dialog button listener that closes the dialog and then, in that order, initialises the cache
 * helper and clears the cache for the context given at construction.
 */
package com.tallania.tongshu.util;

import android.content.Context;
import android.content.DialogInterface;

import com.tallania.tongshu.app.CacheHelper;

final class ClearCacheClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    ClearCacheClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        CacheHelper.init();
        CacheHelper.clear(context);
    }
}
