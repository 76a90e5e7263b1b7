/*
 * Deletes the first entry of the draft list through MessagePub.deleteDraft. It passes the draft
 * text, which is also the key draftContents uses for that draft.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import java.util.ArrayList;

final class DraftFirstDeleteClickListener implements View.OnClickListener {

	final MessagePub messagePub;

	private final ArrayList draftList;

	DraftFirstDeleteClickListener(MessagePub messagePub, ArrayList arrayList) {
		super();
		this.messagePub = messagePub;
		this.draftList = arrayList;
	}

	public final void onClick(View view) {
		System.out.println("draftList.get(0)" + ((String) this.draftList.get(0)));
		this.messagePub.deleteDraft((String) this.draftList.get(0));
	}
}
