/*
 * Response callback for the password check in EditPwdDialog that turns the server reply into a
 * code on a prepared Message and sends it to the dialog's handler. A request failure sends -2 and
 * an unparsable JSON reply sends -3. Otherwise the integer in the "msg" field becomes what.
 */
package com.tallania.tongshu.ui;

import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class EditPwdCallback implements ResponseCallback {
	final EditPwdDialog dialog;
	/**
	 * The Message is supplied by the caller, and this callback only fills in what before sending
	 * it.
	 */
	private final Message message;

	EditPwdCallback(EditPwdDialog paramEditPwdDialog,
			Message paramMessage) {
		this.dialog = paramEditPwdDialog;
		this.message = paramMessage;
	}

	public final void onFailure(Exception paramException) {
		this.message.what = -2;
		this.dialog.handler.sendMessage(message);
	}

	public final void onSuccess(Object paramObject) {
		String str = (String) paramObject;
		try {
			JSONObject localJSONObject = new JSONObject(str);
			this.message.what = Integer.parseInt(localJSONObject
					.getString("msg"));
			Log.i("result", str);
		} catch (JSONException localJSONException) {
			this.message.what = -3;
			localJSONException.printStackTrace();
		}
		this.dialog.handler.sendMessage(message);
	}
}
