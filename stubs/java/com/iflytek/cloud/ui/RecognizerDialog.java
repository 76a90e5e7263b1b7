// Stand-in for the iFlytek speech SDK's recognizer dialog (com.iflytek.cloud.ui.RecognizerDialog).
// There is no speech input here: show() opens a plain dialog and then reports a "no speech" error,
// unless a test has queued a recognised text with queueRecognizedText, which is delivered as the
// result JSON instead.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.HashMap;

public class RecognizerDialog extends Dialog {
	public static final int ERROR_NO_SPEECH = 2;

	private static final ArrayDeque<String> queuedTexts = new ArrayDeque<String>();

	private final HashMap<String, String> parameters = new HashMap<String, String>();
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context) {
		super(context);
		setTitle("语音输入");
		TextView prompt = new TextView(context);
		prompt.setText("请说话…");
		prompt.setPadding(40, 40, 40, 40);
		setContentView(prompt);
	}

	/** For tests only: the next show() delivers this text as if it had been spoken. */
	public static void queueRecognizedText(String text) {
		queuedTexts.add(text);
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		super.show();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				finishSession(queuedTexts.poll());
			}
		});
	}

	private void finishSession(String text) {
		if (isShowing()) {
			dismiss();
		}
		if (listener == null) {
			return;
		}
		if (text == null) {
			listener.onError(new SpeechError(ERROR_NO_SPEECH, "没有检测到说话"));
			return;
		}
		try {
			JSONObject word = new JSONObject().put("w", text);
			JSONObject entry = new JSONObject().put("cw", new JSONArray().put(word));
			JSONObject json = new JSONObject().put("ws", new JSONArray().put(entry));
			listener.onResult(new RecognizerResult(json.toString()), true);
		} catch (JSONException e) {
			listener.onError(new SpeechError(ERROR_NO_SPEECH, e.getMessage()));
		}
	}
}
