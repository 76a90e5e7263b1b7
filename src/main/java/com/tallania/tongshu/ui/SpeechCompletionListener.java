/*
 * Speech listener for MessagePub. It ignores events and data and only logs, under the tag "error",
 * whether completion reported a SpeechError or finished without one.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

final class SpeechCompletionListener implements SpeechListener {

	final MessagePub messagePub;

	SpeechCompletionListener(MessagePub messagePub) {
		this.messagePub = messagePub;
	}

	public final void onEvent(int i, Bundle bundle) {
	}

	public final void onData(byte[] bArr) {
	}

	public final void onCompleted(SpeechError speechError) {
		if (speechError == null) {
			Log.i("error", "null");
		} else {
			Log.i("error", "noNull");
		}
	}
}
