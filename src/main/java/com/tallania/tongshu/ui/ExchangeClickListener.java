/*
 * On each click builds a new ExchangeViewManager from the activity and its exchangeDataService and
 * adds a view of the activity's exchangeType, passing no further arguments.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.umeng.newxp.view.ExchangeViewManager;

final class ExchangeClickListener implements android.view.View.OnClickListener {
	ExchangeClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	final public void onClick(final View v) {
		final ExchangeViewManager manager = new ExchangeViewManager(this.activity, this.activity.exchangeDataService);
		manager.addView(this.activity.exchangeType, null, new Object[0]);
	}

	private final MainActivity activity;
}
