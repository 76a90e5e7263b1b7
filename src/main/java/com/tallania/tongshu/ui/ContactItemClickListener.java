/*
 * Item-click listener for the Contact list that sends the tapped BookDetail's name back to the
 * calling activity and then closes the Contact screen.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.BookDetail;

final class ContactItemClickListener implements
		AdapterView.OnItemClickListener {
	final Contact contact;

	ContactItemClickListener(Contact paramContact) {
		this.contact = paramContact;
	}

	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		BookDetail localBookDetail = (BookDetail) ((Adapter) paramAdapterView.getAdapter())
				.getItem(paramInt);
		// A row whose adapter item is null is ignored, and the screen stays open.
		if (localBookDetail != null) {
			Intent localIntent = new Intent();
			localIntent.putExtra("name", localBookDetail.getName());
			// -1 is Activity.RESULT_OK, so the caller receives the name under the "name" extra.
			this.contact.setResult(-1, localIntent);
			this.contact.finish();
		}
	}
}
