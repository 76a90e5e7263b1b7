/*
 * Handler for the Contact screen whose message 11 resets the ruler view and hides the letter
 * overlay. LetterSelectListener posts that message with a one-second delay after each letter
 * selection.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

// Referenced classes of package com.tallania.tongshu.ui:
//            Contact

final class ContactHandler extends Handler
{

    ContactHandler(Contact contact1)
    {
        contact = contact1;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 11:
            contact.rulerView.reset();
            contact.overlayText.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    final Contact contact;
}
