/*
 * Click listener that passes MessageDetail's type and targetId to sendRequest together with the
 * fixed values 1 and 2.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class SendClickListener implements View.OnClickListener{
     final MessageDetail owner;

     SendClickListener( MessageDetail messagedetail)
    {
        super();
        owner= messagedetail;
    }

    @Override
    public final void onClick(View view)
    {
        owner.sendRequest(owner.type, 1, owner.targetId, 2);
    }
}
