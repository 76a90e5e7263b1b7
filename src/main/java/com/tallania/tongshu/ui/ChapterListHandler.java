/*
 * Applies a recommend-list result, in the form ChapterLoadThread sends, to the activity's
 * recommend list. A non-negative what is the page count and arg1 tells how the load started: 1, 2
 * and 4 replace the data, 3 appends the next page. The list tag and footer text then record empty,
 * full or more to load, which RecommendScrollListener reads; a negative what hides the list and
 * shows the error view.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.ChapterListResult;

import java.util.Date;

final class ChapterListHandler extends Handler {
	ChapterListHandler(final MainActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(final Message msg) {
		if (msg.what >= 0) {
			final ChapterListResult result = (ChapterListResult) msg.obj;
			switch (msg.arg1) {
			case 1:
			case 2:
			case 4:
				// After a replacing load page 1 is held, so the next page to fetch becomes 2.
				this.activity.recommendPage = 2;
				this.activity.recommendData.clear();
				this.activity.recommendData.addAll(result.getList());
				break;
			case 3:
				// The counter only advances while it has not passed the page count, e.g. with 3
				// pages it goes 2, 3, 4 and then stays at 4.
				if (this.activity.recommendPage <= msg.what) {
					final MainActivity mainActivity = this.activity;
					mainActivity.recommendPage = mainActivity.recommendPage + 1;
				}
				this.activity.recommendData.addAll(result.getList());
				this.activity.recommendAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			if (this.activity.recommendData.size() == 0) {
				this.activity.recommendListView.setTag(4);
				this.activity.recommendAdapter.notifyDataSetChanged();
				this.activity.recommendFooterText.setText(R.string.load_empty);
			} else if (msg.what < this.activity.recommendPage) {
				this.activity.recommendListView.setTag(3);
				this.activity.recommendAdapter.notifyDataSetChanged();
				this.activity.recommendFooterText.setText(R.string.load_full);
			} else if (msg.what >= this.activity.recommendPage) {
				this.activity.recommendListView.setTag(1);
				this.activity.recommendAdapter.notifyDataSetChanged();
				this.activity.recommendFooterText.setText(R.string.load_more);
			}
			this.activity.recommendFooterProgress.setVisibility(View.GONE);
			// Only a load-more request (arg1 3) keeps the scroll position and the old refresh
			// time.
			if (msg.arg1 != 3) {
				this.activity.recommendListView.showStatus(new StringBuilder(String.valueOf(this.activity.getString(R.string.pull_to_refresh_update)))
						.append(new Date().toLocaleString()).toString());
				this.activity.recommendListView.setSelection(0);
			}
		} else {
			// -1 is a failed request, -2 no logged-in uid, and any other negative code, such as
			// -14 for no network, gets the not-connected text.
			if (msg.what == -1) {
				this.activity.recommendErrorText.setText(this.activity.getResources().getString(R.string.net_err));
			} else if (msg.what == -2) {
				this.activity.recommendErrorText.setText(this.activity.getResources().getString(R.string.main_not_login));
			} else {
				this.activity.recommendErrorText.setText(this.activity.getResources().getString(R.string.network_not_connected));
			}
			this.activity.recommendListView.setVisibility(View.GONE);
			this.activity.recommendErrorView.setVisibility(View.VISIBLE);
		}
	}

	private final com.tallania.tongshu.ui.MainActivity activity;
}
