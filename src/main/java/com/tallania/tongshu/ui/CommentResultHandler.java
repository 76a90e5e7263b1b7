/*
 * Applies a user-works page, in the form LoadBookListRunnable sends, to the activity's user-works
 * list: a positive what is the page count and arg1 the page number. Page 1 replaces the data and
 * later pages append; what 0 clears the list, -3 shows a missing-id message and -14 shows the
 * error view.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.UserWorkList;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

final class CommentResultHandler extends Handler {
	private final MainActivity activity;
	private final PullToRefreshListView listView;

	CommentResultHandler(final MainActivity activity,
			final PullToRefreshListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	public final void handleMessage(final Message msg) {
		this.activity.userLoadingView.setVisibility(View.GONE);
		if (msg.what > 0) {

			if(msg.arg1==1){
				this.activity.userWorksData.clear();
			}
			
			final UserWorkList workList = (UserWorkList) msg.obj;
			this.activity.userWorksData.addAll(workList.getWorks());
			this.activity.userWorksAdapter.notifyDataSetChanged();

			// Tag 2 means more pages remain and 1 that the last page is shown, e.g. with 3 pages,
			// page 2 gets tag 2 and page 3 gets tag 1.
			if (msg.what > this.activity.userWorksPage) {
				this.activity.userFooterText.setText(R.string.load_more);
				this.listView.setTag(2);
			} else {
				this.activity.userFooterText.setText(R.string.load_full);
				this.listView.setTag(1);
			}
		} else if (msg.what == 0) {
			this.activity.userWorksData.clear();
			this.activity.userWorksAdapter.notifyDataSetChanged();
			this.activity.userFooterText.setText(R.string.load_empty);

		}else if(msg.what==-3){
			this.activity.userFooterText.setText("用户id为空");
		}
		
		else if (msg.what == -14) {
			this.activity.userErrorView.setVisibility(View.VISIBLE);
			this.activity.userErrorText.setText(R.string.load_error);
		}
		
		// The footer spinner is hidden and the refresh time stamped for every result code.
		this.activity.userFooterProgress.setVisibility(View.GONE);
		this.listView.showStatus(new StringBuilder(String.valueOf(this.activity
				.getString(R.string.pull_to_refresh_update))).append(new Date().toLocaleString())
				.toString());
		super.handleMessage(msg);
	}
}
