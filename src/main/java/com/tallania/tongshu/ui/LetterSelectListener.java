/*
 * Connects the letter index bar to the Contact list. Selecting a letter shows it in the overlay,
 * scrolls to the first matching contact and restarts a one-second timer. Message 11 then resets
 * the ruler and hides the overlay through ContactHandler.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.ContactSelectListener;
import android.view.View;

// Referenced classes of package com.tallania.tongshu.ui:
//            Contact, SelectPositionTask

final class LetterSelectListener
    implements ContactSelectListener
{

    LetterSelectListener(Contact contact1)
    {
        contact = contact1;
    }

    @Override
    public final void onLetterReleased()
    {
        ToastUtil.hideKeyboard(contact.listView);
        contact.overlayText.setVisibility(View.GONE);
        contact.searchEdit.requestFocus();
    }

    @Override
    public final void onLetterSelected(char c)
    {
        // This text stays if no contact matches, since the overlay text changes again only on a
        // match.
        contact.overlayText.setText((new StringBuilder()).append(c).toString());
        // scroll to the first entry whose sort key starts with the letter
        for(int i = 0; i < contact.contacts.size(); i++)
        {
            BookDetail bookdetail = (BookDetail)contact.contacts.get(i);
            // Only the uppercase form of the first character is compared, so a selected 'B'
            // matches a cover starting with "b" or "B".
            if(bookdetail.getCover() != null && c == Character.toUpperCase(bookdetail.getCover().charAt(0)))
            {
                // Posting defers the selection until the list view's message queue runs it.
                contact.listView.post(new SelectPositionTask(this, i));
                if(bookdetail.getName() != null && bookdetail.getName().length() > 0)
                    contact.overlayText.setText((new StringBuilder()).append(bookdetail.getName().charAt(0)).toString());
                break;
            }
        }

        // Removing any pending message 11 first means repeated selections hide the overlay one
        // second after the last selection, not the first.
        contact.handler.removeMessages(11);
        contact.handler.sendEmptyMessageDelayed(11, 1000L);
    }

    @Override
    public final void setOverlayVisible(boolean flag)
    {
        if(flag)
        {
            contact.overlayText.setVisibility(View.VISIBLE);
        } else
        {
            // Hiding is delayed in the same way rather than done at once.
            contact.handler.removeMessages(11);
            contact.handler.sendEmptyMessageDelayed(11, 1000L);
        }
    }

    final Contact contact;
}
