/*
 * Opens ChupinDetail when the view it is set on is clicked. It passes the stored id as a decimal
 * string under "drawerId" and the stored name under "author" through ToastUtil.openActivity, with
 * WorkGridAdapter's context cast to Activity.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.view.View;

import com.tallania.tongshu.ui.ChupinDetail;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class DrawerDetailClickListener implements View.OnClickListener
{

	final WorkGridAdapter adapter;
	private final int drawerId;
	private final String author;

	DrawerDetailClickListener(WorkGridAdapter paramAdapter, int paramInt, String paramString) {
		this.adapter = paramAdapter;
		this.drawerId = paramInt;
		this.author = paramString;
	}

	public final void onClick(View paramView) {
		// Both values travel as string name-value pairs, so the receiving screen must parse
		// drawerId back into a number.
		ToastUtil.openActivity((Activity)this.adapter.context, ChupinDetail.class,
				new BasicNameValuePair[] { new BasicNameValuePair("drawerId",
						String.valueOf(this.drawerId)),
						new BasicNameValuePair("author", this.author) });
	}
}
