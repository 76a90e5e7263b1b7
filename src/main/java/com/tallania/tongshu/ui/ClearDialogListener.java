/*
 * Dialog button handler that empties MessagePub's selected, uploading and uploaded collections,
 * then closes the dialog.
 */
package com.tallania.tongshu.ui;

import android.content.DialogInterface;

final class ClearDialogListener implements android.content.DialogInterface.OnClickListener {
final MessagePub owner;
    ClearDialogListener(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        owner.selectedPaths.clear();
        // The single-image upload tasks store a URL only while its path is still in
        // uploadingPaths, so results arriving after this are dropped.
        owner.uploadingPaths.clear();
        owner.uploadedUrls.clear();
        dialoginterface.dismiss();
    }
}
