/*
 * Deletes the second draft entry through MessagePub.deleteDraft. The list must hold at least two
 * entries, or get(1) throws.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import java.util.ArrayList;

final class DraftSecondDeleteClickListener implements View.OnClickListener {

	final MessagePub messagePub;

	private final ArrayList draftList;

	DraftSecondDeleteClickListener(MessagePub messagePub, ArrayList arrayList) {
		super();
		this.messagePub = messagePub;
		this.draftList = arrayList;
	}

	public final void onClick(View view) {
		this.messagePub.deleteDraft((String) this.draftList.get(1));
	}
}
