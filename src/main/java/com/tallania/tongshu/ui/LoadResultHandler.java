/*
 * Applies a works-list result to the given list, adapter, footer text and progress bar. A
 * non-negative what is the page count: the activity's fillWorksData merges the data, then the list
 * tag and footer text say whether the list is empty, full or can load more. A negative what hides
 * the list and shows the activity's error view.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

final class LoadResultHandler extends Handler {
	private final MainActivity activity;
	private final PullToRefreshListView listView;
	private final BaseAdapter adapter;
	private final TextView statusText;
	private final ProgressBar progressBar;

	LoadResultHandler(final MainActivity activity,
			final PullToRefreshListView listView, final BaseAdapter adapter,
			final TextView statusText, final ProgressBar progressBar) {
		this.activity = activity;
		this.listView = listView;
		this.adapter = adapter;
		this.statusText = statusText;
		this.progressBar = progressBar;
	}

	public void handleMessage(Message msg) {
		if (msg.what >= 0) {
			this.activity.fillWorksData(msg.what, msg.obj, msg.arg1);
			if (activity.worksData.size() == 0) {
				listView.setTag(4);
				adapter.notifyDataSetChanged();
				statusText.setText(R.string.load_empty);
			} else if (msg.what < this.activity.worksPage) {
				listView.setTag(3);
				adapter.notifyDataSetChanged();
				statusText.setText(R.string.load_full);
			} else {
				listView.setTag(1);
				adapter.notifyDataSetChanged();
				statusText.setText(R.string.load_more);
			}

			progressBar.setVisibility(View.GONE);
			// arg1 3 is the load-more request from WorksScrollListener, which keeps the scroll
			// position and old refresh time; other loads jump back to the top.
			if (msg.arg1 != 3) {
				this.listView
						.showStatus(new StringBuilder(String
								.valueOf(this.activity
										.getString(R.string.pull_to_refresh_update))).append(
								new Date().toLocaleString()).toString());
				this.listView.setSelection(0);
			}

		} else {
			if (msg.what == -1) {
				activity.worksErrorText.setText(activity.getResources().getString(
						R.string.net_err));
			} else if (msg.what == -2) {
				activity.worksErrorText.setText(activity.getResources().getString(
						R.string.main_not_login));
			} else {
				this.activity.worksErrorText.setText(this.activity.getResources()
						.getString(R.string.network_not_connected));
			}

			listView.setVisibility(View.GONE);
			this.activity.worksErrorView.setVisibility(View.VISIBLE);

		}
	}
}
