/*
 * Retry click that reloads the fans list from page 1 as request type 2, replacing the current
 * items.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class FansRetryClickListener implements View.OnClickListener
{
	final MyFansActivity activity;
	
	FansRetryClickListener(MyFansActivity paramMyFansActivity)
	{
		this.activity = paramMyFansActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.loadData(1, this.activity.handler, 2);
	}

}
