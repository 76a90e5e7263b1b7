/*
 * Loads the next batch of books when a scroll-state change finds the footer as the last visible
 * row and the list tag at 1. Both callbacks go to the activity's list view first, so its own
 * scroll handling still runs.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class BookScrollListener implements AbsListView.OnScrollListener
{
	final MyBookActivity activity;
	
	BookScrollListener(MyBookActivity paramMyBookActivity)
	{
		this.activity = paramMyBookActivity;
	}

	@Override
	public final void onScroll(AbsListView paramAbsListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.activity.listView.onScroll(paramAbsListView, firstVisibleItem,  visibleItemCount, totalItemCount);
	}

	@Override
	public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
	{
		this.activity.listView.onScrollStateChanged(paramAbsListView, paramInt);
		
		if (this.activity.items.size() == 0)
			return;
		
		boolean loadFinish = false;
		try
		{
			// Any exception from the position lookup is ignored, leaving loadFinish false.
			if (paramAbsListView.getPositionForView(this.activity.footerView) == paramAbsListView.getLastVisiblePosition())
				loadFinish = true;
		}
		catch (Exception localException)
		{
			// ignore
		}
		
		int state = StringUtils.toInt((Object)this.activity.listView.getTag());
		if ((loadFinish) && (state == 1))
		{
			// Setting tag 2 keeps later scroll events from starting a second load until
			// BookHandler writes a new tag.
			this.activity.listView.setTag(Integer.valueOf(2));
			this.activity.footerText.setText(R.string.load_ing);
			this.activity.footerProgress.setVisibility(View.VISIBLE);
			this.activity.loadData(this.activity.page, this.activity.handler, 3);
		}
		
	}

}
