package com.tallania.tongshu.ui;

import android.view.View;

final class NewsRetryClickListener implements View.OnClickListener
{
	final MyNewsActivity activity;
	
	NewsRetryClickListener(MyNewsActivity paramMyNewsActivity)
	{
		this.activity = paramMyNewsActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		// Retries the current tab from page 1, as request type 2.
		this.activity.loadData(this.activity.currentTab, 1, this.activity.handler, 2);
	}

}
