// Stand-in for the iFlytek speech SDK's user login (com.iflytek.cloud.speech.SpeechUser).
// There is no speech service here: login checks only that an appid was given and reports to the listener.
package com.iflytek.cloud.speech;

import android.content.Context;

public class SpeechUser {
	public static final int ERROR_NO_APPID = 1;

	private static final SpeechUser user = new SpeechUser();

	public static SpeechUser getUser() {
		return user;
	}

	public void login(Context context, String userName, String password, String params, SpeechListener listener) {
		SpeechError error = null;
		if (params == null || !params.contains("appid=")) {
			error = new SpeechError(ERROR_NO_APPID, "no appid");
		}
		if (listener != null) {
			listener.onCompleted(error);
		}
	}
}
