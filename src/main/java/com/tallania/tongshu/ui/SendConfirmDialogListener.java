/*
 * Confirm-dialog handler for MessagePub that ends by calling publishPost on both paths. When
 * pendingCount is not 1 it is set to 1 and the post is published directly; when it is 1 the
 * pictures are reloaded and queued for upload first, then it is reset to 0.
 */
package com.tallania.tongshu.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

final class SendConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
     final MessagePub owner;

     SendConfirmDialogListener(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        if(owner.pendingCount != 1) {
            owner.pendingCount = 1;
        }
        else
        {
            owner.uploadButton.setEnabled(false);
            owner.progressDialog = ProgressDialog.show(owner, null, "\u53D1\u9001\u4E2D\u00B7\u00B7\u00B7", true, false);
            // A shut-down executor takes no new tasks, so a new one is made before uploadImages
            // queues work.
            owner.uploadExecutor.shutdownNow();
            owner.initUploadExecutor();
            owner.pendingBitmaps.remove(owner.currentBitmap);
            owner.bitmapList.clear();
            owner.pathList.clear();
            for(int j = 0; j < owner.selectedPaths.size(); j++)
            {
                String s = (String)owner.selectedPaths.get(j);
                Bitmap bitmap = MessagePub.loadScaledBitmap(s);
                // Paths whose bitmap fails to load are skipped, which keeps bitmapList and
                // pathList the same length with matching indexes.
                if (bitmap == null) {
                    continue;
                }
                owner.bitmapList.add(bitmap);
                owner.pathList.add(s);
                bitmap.getByteCount();
            }

            if(owner.pathList.size() > 0)
                owner.uploadImages(owner.bitmapList, owner.pathList);
            owner.publishPost();
            owner.pendingCount = 0;
            return;
        }
        owner.publishPost();
    }
}
