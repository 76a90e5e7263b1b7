/*
 * Receives recognizer dialog results for ReplayDialogQuick, parses each result string into words,
 * appends them to inputEdit and moves the cursor to the end; errors are ignored.
 */
package com.tallania.tongshu.ui;

import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.tallania.tongshu.util.SpeechResultParser;

final class VoiceResultListener implements RecognizerDialogListener {
	final ReplayDialogQuick owner;

	VoiceResultListener(ReplayDialogQuick replaydialogquick) {
		super();
		owner = replaydialogquick;
	}

	public final void onError(SpeechError speecherror) {

	}

	public final void onResult(RecognizerResult recognizerresult, boolean flag) {
		// Every callback appends, whatever the flag says, so partial results accumulate in order.
		String s = SpeechResultParser.parseWords(recognizerresult.getResultString());
		owner.inputEdit.append(s);
		owner.inputEdit.setSelection(owner.inputEdit.length());// 设置光标位置
	}
}
