/*
 * Opens the StarDetails screen when a brand avatar is tapped, handing ToastUtil.startActivity the
 * adapter's context cast to Activity plus two name-value pairs.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.view.View;

import com.tallania.tongshu.ui.StarDetails;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class StarDetailClickListener implements View.OnClickListener {
	final PairedWorkAdapter adapter;
	private final String author;
	private final int position;

	StarDetailClickListener(PairedWorkAdapter adapter, int brandId,
			String brandName) {
		this.adapter = adapter;
		this.position = brandId;
		this.author = brandName;
	}

	/**
	 * The brand id kept in position is sent as drawerId, and the brand name is sent as author.
	 */
	public final void onClick(View view) {
		ToastUtil.startActivity((Activity) this.adapter.context, StarDetails.class,
				new BasicNameValuePair("drawerId", String.valueOf(this.position)),
				new BasicNameValuePair("author", this.author));
	}
}
