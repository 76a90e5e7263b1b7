/*
 * Feeds speech recognition results into MessagePub's content editor. Each result string is parsed
 * into plain words by SpeechResultParser and appended to the text, and the cursor moves to the
 * end. Errors are ignored.
 */
package com.tallania.tongshu.ui;

import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tallania.tongshu.util.SpeechResultParser;

final class SpeechRecognizerDialogListener implements RecognizerDialogListener {

	final MessagePub messagePub;

	SpeechRecognizerDialogListener(MessagePub messagePub) {
		this.messagePub = messagePub;
	}

	public final void onResult(RecognizerResult recognizerResult, boolean z) {
		String parseWords = SpeechResultParser.parseWords(recognizerResult.getResultString());
		this.messagePub.contentEdit.append(parseWords);
		this.messagePub.contentEdit.setSelection(this.messagePub.contentEdit.length());
	}

	public final void onError(SpeechError speechError) {
	}
}
