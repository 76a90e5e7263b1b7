/*
 * Handler that reacts to EditPwdCallback's result codes. It stops the loading animation, hides the
 * loading view and shows a toast for each code. Code 1 also opens LoginAction with the dialog's
 * works id, name, cover URL and shelf flag, then closes the dialog.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class EditPwdHandler extends Handler {
	final EditPwdDialog dialog;

	EditPwdHandler(EditPwdDialog paramEditPwdDialog) {
		this.dialog = paramEditPwdDialog;
	}

	public final void handleMessage(Message paramMessage) {
		this.dialog.loadingAnimation.stop();
		this.dialog.loadingView.setVisibility(View.GONE);
		switch (paramMessage.what) {
		// -3 and -2 are the callback's parse and request failures, and 0 is the reply's "msg"
		// value for a wrong password.
		case -3:
			Toast.makeText(this.dialog, "解析错误", Toast.LENGTH_LONG).show();
			break;
		case -2:
			Toast.makeText(this.dialog, "请求失败", Toast.LENGTH_LONG).show();
			break;
		case 0:
			Toast.makeText(this.dialog, "输入密码不正确", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(this.dialog, "验证成功", Toast.LENGTH_LONG).show();
			Intent localIntent = new Intent(this.dialog, LoginAction.class);
			Bundle localBundle = new Bundle();
			// The works id is sent as its decimal string under "tpl_id".
			localBundle.putString("tpl_id",
					new StringBuilder(String.valueOf(this.dialog.worksId))
							.toString());
			localBundle.putString("name", this.dialog.name);
			localBundle.putString("cover_url", this.dialog.coverUrl);
			localBundle.putBoolean("bMyshelf", this.dialog.isMyShelf);
			localIntent.putExtras(localBundle);
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.dialog.startActivity(localIntent);
			this.dialog.finish();
			break;
		// Any other code only hides the loading state and shows no toast.
		default:
			break;
		}
		super.handleMessage(paramMessage);
	}
}
