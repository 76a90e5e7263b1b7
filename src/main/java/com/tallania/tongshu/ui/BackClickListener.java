/*
 * Back button for MessagePub: with any picture selected or any text typed it shows the clear
 * dialog, otherwise it stops uploads, saves drafts, frees the cached bitmap and closes the screen.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

final class BackClickListener implements android.view.View.OnClickListener {
     final MessagePub owner;

     BackClickListener(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.selectedPaths.size() > 0 || !StringUtils.isEmpty(owner.contentEdit.getText().toString()))
        {
            ToastUtil.showClearDialog(owner);
        } else
        {
            // shutdownNow drops queued upload tasks and interrupts running ones before the drafts
            // are saved.
            owner.uploadExecutor.shutdownNow();
            owner.saveDrafts();
            if(owner.cachedBitmap != null && !owner.cachedBitmap.isRecycled())
            {
                owner.cachedBitmap.recycle();
                System.gc();
            }
            owner.finish();
        }
    }
}
