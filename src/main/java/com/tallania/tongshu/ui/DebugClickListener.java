/*
 * Long-click listener for MessageDetail that leaves the event unhandled.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class DebugClickListener implements android.view.View.OnLongClickListener {
    final MessageDetail owner;
    DebugClickListener(MessageDetail messagedetail)
    {
        super();
        owner= messagedetail;
    }
    public final void onClick(View view)
    {
        System.out.println("2WWWWWWWWWW222");
    }

    @Override
    public final boolean onLongClick(View view)
    {
        // Returning false leaves the long click unconsumed, so the view's normal click handling
        // still runs.
        return false;
    }
}
