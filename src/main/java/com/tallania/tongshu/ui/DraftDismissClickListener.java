/*
 * Click listener that closes MessagePub's draft popup; nothing else on the screen changes.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class DraftDismissClickListener implements View.OnClickListener {
 				final MessagePub owner;

        DraftDismissClickListener(MessagePub messagepub)
        {
            super();
            owner = messagepub;
        }

        @Override
        public final void onClick(View view)
        {
            owner.draftPopup.dismiss();
        }
}
