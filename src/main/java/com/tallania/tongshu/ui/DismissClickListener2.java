package com.tallania.tongshu.ui;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {
 				final MessagePub owner;

        DismissClickListener2(MessagePub messagepub)
        {
            super();
            owner = messagepub;
        }

        @Override
        public final void onClick(View view)
        {
            // Only closes the draft popup; no draft is changed here.
            owner.draftPopup.dismiss();
        }
}
