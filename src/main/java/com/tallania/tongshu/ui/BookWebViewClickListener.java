/*
 * Shows the BookWebView share popup when the view is clicked, unless that popup already exists and
 * is showing.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class BookWebViewClickListener implements View.OnClickListener {

	final BookWebView bookWebView;

	BookWebViewClickListener(BookWebView bookWebView) {
		this.bookWebView = bookWebView;
	}

	public final void onClick(View view) {
		System.out.println("XXXXXXXXXXXX222");
		// A popup that has not been created yet counts as hidden, so the first click also shows
		// it.
		if (this.bookWebView.sharePopup == null) {
			this.bookWebView.showSharePopup();
		} else if (!this.bookWebView.sharePopup.isShowing()) {
			this.bookWebView.showSharePopup();
		}
	}
}
