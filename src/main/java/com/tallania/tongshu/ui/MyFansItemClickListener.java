/*
 * Passes the tapped fan row's getCount value to ToastUtil.showUserProfile, with the activity as
 * the context.
 */
package com.tallania.tongshu.ui;

import android.content.Context;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.util.ToastUtil;

final class MyFansItemClickListener implements AdapterView.OnItemClickListener
{
	final MyFansActivity activity;
	
	MyFansItemClickListener(MyFansActivity paramMyFansActivity)
	{
		this.activity = paramMyFansActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int position, long id)
	{
		// Row 0 and the footer view are skipped, as is a row whose adapter item is null.
		if ((position != 0) && (paramView != this.activity.footerView))
		{
			BookDetail localCached = (BookDetail)((Adapter)paramAdapterView.getAdapter()).getItem(position);
			if (localCached != null)
				ToastUtil.showUserProfile((Context)this.activity, localCached.getCount());
		}
	}

}
