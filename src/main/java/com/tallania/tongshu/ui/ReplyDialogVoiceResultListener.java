/*
 * Receives recognizer dialog results for ReplyDialog, parses each result string into words,
 * appends them to replyEdit and moves the cursor to the end; errors are ignored.
 */
package com.tallania.tongshu.ui;

import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tallania.tongshu.util.SpeechResultParser;

final class ReplyDialogVoiceResultListener implements RecognizerDialogListener {
	final ReplyDialog owner;

	ReplyDialogVoiceResultListener(ReplyDialog replydialog) {
		super();
		owner = replydialog;
	}

	public final void onError(SpeechError speecherror) {

	}

	public final void onResult(RecognizerResult recognizerresult, boolean flag) {
		// Every callback appends, whatever the flag says, so partial results accumulate in order.
		String s = SpeechResultParser.parseWords(recognizerresult.getResultString());
		owner.replyEdit.append(s);
		owner.replyEdit.setSelection(owner.replyEdit.length());
	}
}
