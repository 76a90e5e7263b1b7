package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.model.MyStore;
import com.tallania.tongshu.model.ProductInfo;

/**
 * Shows the counts of the opened user centre and then opens its works tab. On error the error
 * view is shown instead.
 */
final class UserInfoHandler extends Handler {
	final MainActivity activity;

	UserInfoHandler(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if (msg.what >= 0) {
			ProductInfo profile = ((MyStore) msg.obj).getProfile();
			activity.userInfoText.setText("帖子 " + profile.getPubDate() + "  关注 " + profile.getPrice()
					+ "  粉丝 " + profile.getDescription());
			activity.userWorksTab.performClick();
		} else {
			activity.userLoadingView.setVisibility(View.GONE);
			activity.userErrorView.setVisibility(View.VISIBLE);
			activity.userErrorText.setText(MainActivity.getErrorMessage(activity, msg.what));
		}
	}
}
