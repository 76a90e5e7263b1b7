/*
 * On a click in the text box, MessagePub's emoji panel is reset first and then the soft keyboard
 * is shown for the content field.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class InputClickListener implements android.view.View.OnClickListener {
     final MessagePub owner;

     InputClickListener(MessagePub messagepub)
    {
        super();
        owner = messagepub;
    }

    @Override
    public final void onClick(View view)
    {
        owner.resetEmojiPanel();
        owner.imm.showSoftInput(owner.contentEdit,0);
    }
}
