package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.MyStore;

/**
 * Fetches the profile of the user whose centre is open (userId) off the UI thread; the profile
 * comes with the first page of that user's favourite posts.
 */
final class UserInfoLoadThread extends MainFetchThread {

	UserInfoLoadThread(final MainActivity activity, final Handler handler) {
		super(activity, 1, 1, handler);
	}

	@Override
	final void fetch(Message msg) throws AppException {
		MyStore store = activity.dataModel.fetchSummaryItem(activity.userId, 1);
		msg.what = store.getPages();
		msg.obj = store;
	}
}
