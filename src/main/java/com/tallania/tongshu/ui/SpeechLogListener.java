/*
 * Speech listener for ReplayDialogQuick that only logs completion under tag "error", writing
 * "null" when no SpeechError is passed and "noNull" otherwise; data and event callbacks do
 * nothing.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

final class SpeechLogListener implements SpeechListener {
	final ReplayDialogQuick owner;

	SpeechLogListener(ReplayDialogQuick replaydialogquick) {
		super();
		owner = replaydialogquick;
	}

	public final void onCompleted(SpeechError e) {
		// 音频流识别完毕
		if (e == null)
			Log.i("error", "null");// 识别成功
		else
			Log.i("error", "noNull");
	}

	public final void onData(byte[] data) {

	}

	public final void onEvent(int eventType, Bundle params) {

	}
}
