/*
 * Handler that receives ContactLoadThread's result on the Contact screen. It dismisses the
 * progress dialog, replaces the stored contacts for the user's uid and redisplays them.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.ChapterListResult;
import com.tallania.tongshu.util.ToastUtil;

final class ContactMessageHandler extends Handler {
	final Contact contact;

	ContactMessageHandler(Contact paramContact) {
		this.contact = paramContact;
	}

	public final void handleMessage(Message paramMessage) {
		this.contact.progressDialog.dismiss();
		// A what above 0 is a non-empty total and -1 carries an AppException. Any other value,
		// including 0, shows a fixed error toast.
		if (paramMessage.what > 0) {
			ChapterListResult localBookContentResult = (ChapterListResult) paramMessage.obj;
			// The old rows for this uid are deleted first, and the new ones are saved only if the
			// delete reports success.
			if (this.contact.database.deleteContacts(this.contact.uid)) {
				this.contact.database.saveContacts(this.contact.uid,
						localBookContentResult);
				this.contact.showContacts();
			} else
				ToastUtil.show(this.contact, "删除数据错误");
		} else if (paramMessage.what == -1) {
			((AppException) paramMessage.obj).showToast(this.contact);
		} else {
			ToastUtil.show(this.contact, "获取数据错误");
		}
	}
}
