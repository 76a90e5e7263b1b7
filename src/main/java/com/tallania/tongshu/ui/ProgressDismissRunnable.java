/*
 * Dismisses the progress dialog it was built with when run, so the dialog can be closed from a
 * posted task.
 */
package com.tallania.tongshu.ui;

import android.app.ProgressDialog;

final class ProgressDismissRunnable implements Runnable {

	final MessagePub messagePub;

	private final ProgressDialog progressDialog;

	ProgressDismissRunnable(MessagePub messagePub, ProgressDialog progressDialog) {
		this.messagePub = messagePub;
		this.progressDialog = progressDialog;
	}

	public final void run() {
		this.progressDialog.dismiss();
	}
}
