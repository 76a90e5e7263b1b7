/*
 * Applies a WonderLoadThread result to MessageWonderActivity's post list on the UI thread. what
 * holds the page count or a negative error code, obj holds the CountResult or the exception, and
 * arg1 holds the action. Actions 1, 2 and 4 replace postList from page 1, and action 3 appends.
 * The list tag set here is the load state WonderScrollListener reads: 1 allows another page load,
 * and 3 means everything is loaded.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.BookListAdapter;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.CountResult;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

final class WonderListHandler extends Handler {

	final MessageWonderActivity activity;

	private final BookListAdapter adapter;

	private final PullToRefreshListView listView;

	private final ProgressBar footerProgress;

	private final TextView footerText;

	WonderListHandler(MessageWonderActivity messageWonderActivity, PullToRefreshListView pullToRefreshListView, BookListAdapter bookListAdapter, TextView textView, ProgressBar progressBar) {
		super();
		this.activity = messageWonderActivity;
		this.listView = pullToRefreshListView;
		this.adapter = bookListAdapter;
		this.footerText = textView;
		this.footerProgress = progressBar;
	}

	public final void handleMessage(Message message) {
		if (message.what >= 0) {
			if (message.arg1 == 4 || message.arg1 == 1 || message.arg1 == 2) {
				this.activity.pageIndex = 1;
				this.activity.postList.clear();
				this.activity.postList.addAll(((CountResult) message.obj).getItems());
			} else if (message.arg1 == 3) {
				this.activity.postList.addAll(((CountResult) message.obj).getItems());
			}
			Log.i("msg.what", new StringBuilder(String.valueOf(message.what)).toString());
			Log.i("pageIndex", new StringBuilder(String.valueOf(this.activity.pageIndex)).toString());
			// what below pageIndex means the last page is already shown. For example, page count 3
			// with pageIndex 4 gives tag 3 and load_full, while pageIndex 3 keeps tag 1.
			if (message.what < this.activity.pageIndex) {
				this.listView.setTag(Integer.valueOf(3));
				this.adapter.notifyDataSetChanged();
				this.footerText.setText(R.string.load_full);
			} else {
				this.listView.setTag(Integer.valueOf(1));
				this.adapter.notifyDataSetChanged();
				this.footerText.setText(R.string.load_more);
			}
		} else if (message.what == -1) {
			// Errors set tag 1 again, so a later scroll to the footer can retry.
			this.listView.setTag(Integer.valueOf(1));
			this.footerText.setText(R.string.load_error);
			((AppException) message.obj).showToast(this.activity);
		} else if (message.what == -14) {
			this.listView.setTag(Integer.valueOf(1));
			this.footerText.setText(R.string.load_error);
			ToastUtil.showToastRes(this.activity, (int) R.string.network_not_connected);
		}
		// A failed append gives back the page WonderScrollListener moved to, so the next scroll
		// asks for it again.
		if (message.what < 0 && message.arg1 == 3) {
			this.activity.pageIndex = this.activity.pageIndex - 1;
		}
		this.footerProgress.setVisibility(View.GONE);
		// Only non-append results stamp the refresh time and reset the scroll to the top.
		if (message.arg1 != 3) {
			this.listView.showStatus(new StringBuilder(String.valueOf(this.activity.getString(R.string.pull_to_refresh_update))).append(new Date().toLocaleString()).toString());
			this.listView.setSelection(0);
		}
	}
}
