/*
 * When clicked, loads the first entry of a draft list into MessagePub. It clears the current
 * photos and upload state, dismisses the draft popup, puts the draft text in the editor, and
 * re-adds each stored image that still exists on disk. The draft text is also the key into
 * draftContents, whose value holds that draft's image paths.
 */
package com.tallania.tongshu.ui;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;

import com.tallania.tongshu.util.EmojiParser;

import java.io.File;
import java.util.ArrayList;

final class DraftFirstClickListener implements View.OnClickListener {

	final MessagePub messagePub;

	private final ArrayList draftList;

	DraftFirstClickListener(MessagePub messagePub, ArrayList arrayList) {
		super();
		this.messagePub = messagePub;
		this.draftList = arrayList;
	}

	public final void onClick(View view) {
		// Bitmaps are removed from the end backwards, at index size-1-i, so each index is still
		// valid when it is used. selectedPaths is cleared only after the loop, so its size stays
		// fixed while the loop runs.
		for (int i = 0; i < this.messagePub.selectedPaths.size(); i++) {
			this.messagePub.photoAdapter.removeBitmap((this.messagePub.selectedPaths.size() - i) - 1);
		}
		this.messagePub.uploadingPaths.clear();
		this.messagePub.deletedPaths.clear();
		this.messagePub.uploadedUrls.clear();
		this.messagePub.selectedPaths.clear();
		this.messagePub.draftPopup.dismiss();
		this.draftList.get(0);
		this.messagePub.contentEdit.setText(EmojiParser.buildSpannable((String) this.draftList.get(0), this.messagePub));
		// Image paths of a draft are stored joined by '*'
		String[] split = ((String) this.messagePub.draftContents.get(((String) this.draftList.get(0)).toString())).split("\\*");
		// A path whose file is missing is skipped. For each existing file the bitmap is shown, an
		// upload starts and the path goes back into selectedPaths, keeping adapter order and path
		// order the same.
		for (int i2 = 0; i2 < split.length; i2++) {
			if (new File(split[i2]).exists()) {
				Log.i(new StringBuilder(String.valueOf(i2)).toString(), split[i2]);
				this.messagePub.photoAdapter.addBitmap(BitmapFactory.decodeFile(split[i2]));
				this.messagePub.uploadImage(split[i2]);
				this.messagePub.selectedPaths.add(split[i2]);
			}
		}
	}
}
