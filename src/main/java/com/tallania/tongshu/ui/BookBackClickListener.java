/*
 * Routes a click to BookWebView's onBackPressed, so the button acts like the system back key.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class BookBackClickListener implements android.view.View.OnClickListener {
    final BookWebView owner;

    BookBackClickListener(BookWebView bookwebview)
    {
        super();
        owner = bookwebview;
    }

    @Override
    public final void onClick(View view)
    {
        owner.onBackPressed();
    }
}
