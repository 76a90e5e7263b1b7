/*
 * Applies the collection result that FetchListRunnable sends: a positive what replaces collectData
 * with the books in obj and marks the footer full, 0 marks it empty and -14 shows the error view;
 * the footer spinner is hidden and the refresh time stamped for every code.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.CollectBookList;

import java.util.Date;

final class ReviewResultHandler extends Handler {
	ReviewResultHandler(final MainActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(final Message msg) {
		// The whole collection comes in one response, so there is no paging and the footer reads
		// full after every positive result.
		if (msg.what > 0) {
			this.activity.collectData.clear();
			final CollectBookList bookList = (CollectBookList) msg.obj;
			this.activity.collectData.addAll(bookList.getBooks());
			this.activity.collectAdapter.notifyDataSetChanged();
			this.activity.userFooterText.setText(R.string.load_full);
		} else if (msg.what == 0) {
			this.activity.userFooterText.setText(R.string.load_empty);
		} else if (msg.what == -14) {
			this.activity.userErrorView.setVisibility(View.VISIBLE);
			this.activity.userErrorText.setText(R.string.load_error);
		}
		this.activity.userFooterProgress.setVisibility(View.GONE);
		this.activity.collectListView.showStatus(new StringBuilder(String
				.valueOf(this.activity.getString(R.string.pull_to_refresh_update))).append(
				new Date().toLocaleString()).toString());
		super.handleMessage(msg);
	}

	private final MainActivity activity;
}
