/*
 * Close listener for the login screen: sets result code 1 and finishes.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class LoginDismissListener implements View.OnClickListener {
	final Login login;
	LoginDismissListener (Login login) {
		this.login = login;
	}
	@Override
	public final void onClick(View arg0) {
		login.setResult(1);
		login.finish();
	}
}
