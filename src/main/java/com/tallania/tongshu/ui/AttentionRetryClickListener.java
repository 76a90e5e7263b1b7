/*
 * The retry click reloads the attention list from page 1 as request type 2, replacing whatever the
 * list held.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class AttentionRetryClickListener implements View.OnClickListener
{
	final MyAttentionActivity activity;
	
	AttentionRetryClickListener(MyAttentionActivity paramMyAttentionActivity)
	{
		this.activity = paramMyAttentionActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.loadData(1, this.activity.handler, 2);
	}

}
