/*
 * When clicked, loads the second entry of the draft list (index 1) into MessagePub. It removes the
 * current photos, clears the upload path and URL lists, dismisses the draft popup and puts the
 * draft text in the editor. It then restores the draft's images from the '*'-joined paths stored
 * in draftContents under that text.
 */
package com.tallania.tongshu.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import com.tallania.tongshu.util.EmojiParser;

import java.io.File;
import java.util.ArrayList;

final class DraftSecondClickListener implements View.OnClickListener {

	final MessagePub messagePub;

	private final ArrayList draftList;

	DraftSecondClickListener(MessagePub messagePub, ArrayList arrayList) {
		super();
		this.messagePub = messagePub;
		this.draftList = arrayList;
	}

	public final void onClick(View view) {
		// Bitmaps are removed from the last index down, so indexes stay valid. selectedPaths is
		// cleared only after the loop, so its size is fixed during removal.
		for (int i = 0; i < this.messagePub.selectedPaths.size(); i++) {
			this.messagePub.photoAdapter.removeBitmap((this.messagePub.selectedPaths.size() - i) - 1);
		}
		this.messagePub.uploadingPaths.clear();
		this.messagePub.deletedPaths.clear();
		this.messagePub.uploadedUrls.clear();
		this.messagePub.selectedPaths.clear();
		this.messagePub.draftPopup.dismiss();
		this.draftList.get(1);
		this.messagePub.contentEdit.setText(EmojiParser.buildSpannable((String) this.draftList.get(1), this.messagePub));
		// Image paths of a draft are stored joined by '*'
		String[] split = ((String) this.messagePub.draftContents.get(((String) this.draftList.get(1)).toString())).split("\\*");
		// Missing files are skipped. For each existing path the bitmap is added, its upload starts
		// and the path is recorded in selectedPaths, so adapter and path order match.
		for (int i2 = 0; i2 < split.length; i2++) {
			if (new File(split[i2]).exists()) {
				this.messagePub.photoAdapter.addBitmap(BitmapFactory.decodeFile(split[i2]));
				this.messagePub.uploadImage(split[i2]);
				this.messagePub.selectedPaths.add(split[i2]);
			}
		}
	}
}
