package com.tallania.tongshu.ui;

import android.view.View;

final class BookWebViewClickListener implements View.OnClickListener {

	final BookWebView bookWebView;

	BookWebViewClickListener(BookWebView bookWebView) {
		this.bookWebView = bookWebView;
	}

	public final void onClick(View view) {
		System.out.println("XXXXXXXXXXXX222");
		// Shows the popup only when none exists or the existing one is hidden, so repeated clicks
		// do not stack popups.
		if (this.bookWebView.popup == null) {
			this.bookWebView.showPopup();
		} else if (!this.bookWebView.popup.isShowing()) {
			this.bookWebView.showPopup();
		}
	}
}
