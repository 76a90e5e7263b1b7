/*
 * Click listener that opens MessagePub's dialog for choosing where a new picture comes from.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ImagePickClickListener implements View.OnClickListener{
     final MessagePub owner;

     ImagePickClickListener(MessagePub messagepub)
    {
        super();
        owner= messagepub;
    }
    @Override
    public final void onClick(View view)
    {
        MessagePub.showUploadDialog(owner);
    }
}
