/*
 * Collects the selected items of the shown album, in album order, and returns them as "fileNames"
 * through the album-list activity found in ActivityRegistry.
 */
package com.tallania.tongshu.photo;

import android.content.Intent;
import android.view.View;

import com.tallania.tongshu.app.ActivityRegistry;

import java.util.ArrayList;

final class PhotoConfirmListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoConfirmListener(final PhotoActivity activity2) {
		activity = activity2;
	}

	public final void onClick(final View view) {
		final ArrayList<Item> list = new ArrayList<Item>();
		for (int i = 0; i < this.activity.album.getItems().size(); ++i) {
			if (this.activity.album.getItems().get(i).isSelected()) {
				list.add(this.activity.album.getItems().get(i));
			}
		}

		final Intent intent = new Intent();
		intent.putParcelableArrayListExtra("fileNames", (ArrayList)list);
		// The result is set before that activity finishes, and it is looked up before being
		// removed from the registry; then this screen closes too.
		ActivityRegistry.getActivity("PhotoAlbumActivity").setResult(-1, intent);
		ActivityRegistry.getActivity("PhotoAlbumActivity").finish();
		ActivityRegistry.removeActivity("PhotoAlbumActivity");
		this.activity.finish();
	}
}
