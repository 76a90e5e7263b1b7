/*
 * Appends each speech-recognizer result to ReplayActivity's input field. SpeechResultParser turns
 * the result JSON into plain words, which are appended, and the cursor moves to the end. The
 * last-result flag is not used, and errors are ignored.
 */
package com.tallania.tongshu.ui;

import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tallania.tongshu.util.SpeechResultParser;

final class RecognizerResultListener implements RecognizerDialogListener {
    final ReplayActivity activity;
    RecognizerResultListener(ReplayActivity replayactivity) {
        super();
        activity = replayactivity;
    }
    
	@Override
	public final void onError(SpeechError e) {

	}
	
	@Override
	public final void onResult(RecognizerResult recognizerresult, boolean flag) {
	    String json = recognizerresult.getResultString();
		String result = SpeechResultParser.parseWords(json);
		activity.inputEdit.append(result);
		activity.inputEdit.setSelection(activity.inputEdit.length());
	}
}
