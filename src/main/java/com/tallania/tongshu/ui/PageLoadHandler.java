/*
 * Applies a recommend-page load result to the main screen. The loading view is always hidden and
 * the header reset to the top. A what of 1 records the refresh time, shows the list, passes the
 * page's ads and post lists to applyRecommend and replaces listData with its sections. For a
 * logged-in user, it also updates the new-message badge and broadcasts the count. A what of -1
 * shows the network error text; any other value shows the no-network text.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.RecommendPage;

import java.util.Date;
import java.util.List;

final class PageLoadHandler extends Handler {
	final MainActivity activity;

	PageLoadHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		activity.loadingView.setVisibility(View.GONE);
		Log.i("hello", "" + message.what);
		System.out.print(message.what);
		if (message.what == 1) {
			// The Date wrapper does not change the value, which equals System.currentTimeMillis().
			activity.lastRefreshMillis = new Date(System.currentTimeMillis()).getTime();
			activity.listView.setVisibility(View.VISIBLE);
			RecommendPage recpage = (RecommendPage) message.obj;
			List topAds = recpage.getTopAds();
			recpage.getFeatured();
			recpage.getBanner();
			recpage.getHeadlines();
			activity.applyRecommend(topAds, recpage.getRecommendPosts(),
					recpage.getYuerPosts(), recpage.getMidAds());
			activity.listData.clear();
			activity.listData.addAll(recpage.getSections());
			activity.categoryAdapter.notifyDataSetChanged();
			if (activity.appContext.isLoggedIn()) {
				String newmsgsize = activity.appContext.getPref("user.newmsgsize");
				// The stored count must be an integer string, because it is parsed below. "0"
				// hides the badge, while "5" shows 5 and sends 5 as both reviewCount and msgCount.
				if (!newmsgsize.equals("0")) {
					MainActivity.newMsgBadge.setText(newmsgsize);
					MainActivity.newMsgBadge.setVisibility(View.VISIBLE);
				} else {
					MainActivity.newMsgBadge.setVisibility(View.GONE);
				}
				int unread = Integer.parseInt(newmsgsize);
				activity.sendBroadcast(new Intent("com.tallania.tongshu.action.APPWIDGET_UPDATE")
						.putExtra("reviewCount", unread).putExtra("msgCount", unread));
			}
		} else if (message.what == -1) {
			activity.emptyText.setText(activity.getResources().getString(
					R.string.net_err));
			activity.emptyView.setVisibility(View.VISIBLE);

		} else {
			activity.emptyText.setText(activity.getResources().getString(
					R.string.no_network));

			activity.emptyView.setVisibility(View.VISIBLE);
		}
		activity.listView.resetHeader();
		activity.listView.setSelection(0);
	}
}
