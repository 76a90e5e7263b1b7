/*
 * Opens PhotoActivity for a tapped album, handing it the album at the tapped position and the
 * activity's current selected count.
 */
package com.tallania.tongshu.photo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoAlbumActivity activity;

	AlbumItemClickListener(final PhotoAlbumActivity activity2) {
		activity = activity2;
	}

	public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
		final Intent intent = new Intent(this.activity, PhotoActivity.class);
		// The position indexes activity.albums directly, and the element must be Serializable for
		// this cast to succeed.
		intent.putExtra("album", (Serializable)activity.albums.get(n));
		intent.putExtra("selectedNum", activity.selectedNum);
		activity.startActivity(intent);
	}
}
