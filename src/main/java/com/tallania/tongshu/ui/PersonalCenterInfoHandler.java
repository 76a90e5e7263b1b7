/*
 * Receives PersonalCenterInfoThread's message on the handler's thread and picks a branch from the
 * sign of what.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ProductInfo;

/**
 * Fills the header of the personal centre from PersonalCenterInfoThread's result.
 */
final class PersonalCenterInfoHandler extends Handler {

	final PersonalCenter center;

	PersonalCenterInfoHandler(PersonalCenter center) {
		this.center = center;
	}

	@Override
	public final void handleMessage(Message msg) {
		// what is 1 or 0 for the follow state, with the profile in obj; -1 carries the
		// AppException in obj instead.
		if (msg.what >= 0) {
			PersonalCenter.showUserInfo(center, (ProductInfo) msg.obj, msg.what);
		} else {
			((AppException) msg.obj).showToast(center);
		}
	}
}
