/*
 * Opens ModelerDetail when the avatar it is set on is tapped. It sends the item id as a decimal
 * string under "drawerId" and the name under "author" via ToastUtil.openActivity, using
 * ChupinGridAdapter's context cast to Activity.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.view.View;

import com.tallania.tongshu.ui.ModelerDetail;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class ModelerDetailClickListener implements View.OnClickListener
{

	final ChupinGridAdapter adapter;
	private final int drawerId;
	private final String author;

	ModelerDetailClickListener(ChupinGridAdapter paramAdapter, int paramInt, String paramString) {
		this.adapter = paramAdapter;
		this.drawerId = paramInt;
		this.author = paramString;
	}

	public final void onClick(View paramView) {
		// The receiving screen gets both values as strings and must parse drawerId back into a
		// number.
		ToastUtil.openActivity((Activity)this.adapter.context, ModelerDetail.class, new BasicNameValuePair[] { new BasicNameValuePair("drawerId", String.valueOf(this.drawerId)), new BasicNameValuePair("author", this.author) });
	}
}
