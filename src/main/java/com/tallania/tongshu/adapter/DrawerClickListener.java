/*
 * Opens the DrawerDetail screen for one drawer profile. It holds the page number and the author
 * name that DrawerListAdapter passed in when it bound a cover image.
 */
package com.tallania.tongshu.adapter;

import android.view.View;

import com.tallania.tongshu.ui.DrawerDetail;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class DrawerClickListener implements View.OnClickListener {
	final DrawerListAdapter adapter;
	private final int drawerId;
	private final String author;

	DrawerClickListener(DrawerListAdapter adp, int id, String auth) {
		adapter = adp;
		drawerId = id;
		author = auth;
	}

	/**
	 * Both values go in as string extras, the id converted with String.valueOf, and the adapter's
	 * activity starts the screen.
	 */
	public final void onClick(View view) {
		ToastUtil.startActivity(adapter.activity, DrawerDetail.class,
				new NameValuePair[] {
						new BasicNameValuePair("drawerId", String
								.valueOf(drawerId)),
						new BasicNameValuePair("author", author) });
	}
}
