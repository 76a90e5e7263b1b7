/*
 * Keeps MessagePub's countText showing how many of the 1500 allowed characters remain as the
 * content text changes.
 */
package com.tallania.tongshu.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class CharCountTextWatcher implements TextWatcher {

	final MessagePub messagePub;

	CharCountTextWatcher(MessagePub messagePub) {
		this.messagePub = messagePub;
	}

	public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
	}

	public final void afterTextChanged(Editable editable) {
	}

	public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
		// Only this callback acts. The remainder is 1500 minus the current length, so 1480 typed
		// characters shows 20.
		this.messagePub.countText.setText(new StringBuilder(String.valueOf(1500 - charSequence.length())).toString());
	}
}
