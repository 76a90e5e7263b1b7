/*
 * Click listener that asks the owning Contact screen to fetch its contacts whenever its view is
 * tapped.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ContactButtonListener implements View.OnClickListener {
	final Contact contact;
	ContactButtonListener(Contact paramContact) {
		this.contact = paramContact;
	}

	public final void onClick(View paramView) {
		this.contact.fetchContacts();
	}
}
