/*
 * Finishes the MessageDetail activity when the widget this listener is registered with reports
 * that it is done.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnFinishListener;

final class FinishListener implements OnFinishListener{
     final MessageDetail owner;

     FinishListener(MessageDetail messagedetail)
    {
        super();
        owner = messagedetail;
    }
    @Override
    public final void onFinish()
    {
        owner.finish();
    }
}
