/*
 * Opens the favorites list for the activity's current favoriteType when the alert button is
 * clicked, handing the built URL to WakeupHelper.
 */
package com.taobao.munion.ewall;

import android.view.View;

import com.taobao.munion.net.WakeupHelper;

final class FavoriteClickListener implements View.OnClickListener {

	private final EWallHandler eWallHandler;

	FavoriteClickListener(EWallHandler eWallHandler) {
		this.eWallHandler = eWallHandler;
	}

	@Override
	public final void onClick(View v) {

		final StringBuilder b = new StringBuilder();

		b.append("http://favorite.shop.example");

		b.append("/collect_list.htm?type=")
			.append(eWallHandler.activity.favoriteType);

		final String url = b.toString();

		// The URL is only passed to wakeApp when shouldWake accepts it for this activity.
		if (WakeupHelper.shouldWake(url, this.eWallHandler.activity)) {
			WakeupHelper.wakeApp(url, this.eWallHandler.activity, new Object[0]);
		}

	}

}
