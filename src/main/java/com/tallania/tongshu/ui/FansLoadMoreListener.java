/*
 * Pull-to-refresh handler that reloads the fans list from page 1 as request type 2, which
 * FansHandler treats as a full replace.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

final class FansLoadMoreListener implements OnRefreshListener
{
	final MyFansActivity activity;
	
	FansLoadMoreListener(MyFansActivity paramMyFansActivity)
	{
		this.activity = paramMyFansActivity;
	}

	@Override
	public final void onRefresh()
	{
		this.activity.loadData(1, this.activity.handler, 2);
	}

}
