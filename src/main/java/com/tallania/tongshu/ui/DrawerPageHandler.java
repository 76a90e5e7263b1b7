/*
 * Handler that applies DrawerLoadThread results to DrawerActivity, hiding the content layout
 * first. A non-negative what is the total page count. The result is handed to
 * DrawerActivity.applyLoadResult with the mode and page size. The list tag and footer are then set
 * to 3 and "full" when the current page is past the total, and otherwise to 1 and "more". -1 and
 * -14 show the error layout and a toast, and reset the tag to 1 so a later scroll can retry.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

final class DrawerPageHandler extends Handler {
	final DrawerActivity activity;
	/**
	 * These views are passed in at construction, so the handler updates the same list, adapter,
	 * footer label and footer spinner that the activity built.
	 */
	private final PullToRefreshListView listView;
	private final BaseAdapter adapter;
	private final TextView footerText;
	private final ProgressBar progressBar;

	DrawerPageHandler(DrawerActivity paramDrawerActivity,
			PullToRefreshListView paramPullToRefreshListView,
			BaseAdapter paramBaseAdapter, TextView paramTextView,
			ProgressBar paramProgressBar) {
		this.activity = paramDrawerActivity;
		this.listView = paramPullToRefreshListView;
		this.adapter = paramBaseAdapter;
		this.footerText = paramTextView;
		this.progressBar = paramProgressBar;
	}

	public final void handleMessage(Message paramMessage) {
		this.activity.contentLayout.setVisibility(View.GONE);
		if (paramMessage.what >= 0) {
			DrawerActivity.applyLoadResult(this.activity, paramMessage.obj,
					paramMessage.arg1, paramMessage.arg2);
			Log.i("DrawerActivity totalPageIndex",
					new StringBuilder(String.valueOf(paramMessage.what))
							.toString());
			Log.i("DrawerActivity pageIndex", new StringBuilder(
					String.valueOf(this.activity.page)).toString());
			// For example, a total of 3 pages with page 4 gives tag 3 and the full text, while
			// page 3 gives tag 1 and the more text.
			if (paramMessage.what < this.activity.page) {
				this.listView.setTag(Integer.valueOf(3));
				this.adapter.notifyDataSetChanged();
				this.footerText.setText(R.string.load_full);
			} else {
				this.listView.setTag(Integer.valueOf(1));
				this.adapter.notifyDataSetChanged();
				this.footerText.setText(R.string.load_more);
			}
		} else if (paramMessage.what == -1) {
			this.activity.errorLayout.setVisibility(View.VISIBLE);
			this.activity.emptyText.setText(R.string.error_view_load_error_click_to_refresh);
			// Tag 1 after an error lets DrawerScrollListener start a new load the next time the
			// list is scrolled to the footer.
			this.listView.setTag(Integer.valueOf(1));
			this.footerText
					.setText(R.string.error_view_load_error_click_to_refresh);
			((AppException) paramMessage.obj).showToast(this.activity);
		} else if (paramMessage.what == -14) {
			this.activity.errorLayout.setVisibility(View.VISIBLE);
			this.activity.emptyText.setText(R.string.error_view_load_error_click_to_refresh);
			this.listView.setTag(Integer.valueOf(1));
			this.footerText
					.setText(R.string.error_view_load_error_click_to_refresh);
			ToastUtil.show(this.activity, R.string.notice_noNetWork);
		}
		// The footer spinner is hidden whatever the value of what.
		this.progressBar.setVisibility(View.GONE);
		// Mode 3 is a scroll append. Other modes are refreshes, which stamp the refresh time and
		// scroll back to the top.
		if (paramMessage.arg1 != 3) {
			this.listView.showStatus(new StringBuilder(String
					.valueOf(this.activity.getString(R.string.load_more_last_refresh)))
					.append(new Date().toLocaleString()).toString());
			this.listView.setSelection(0);
		}
	}
}
