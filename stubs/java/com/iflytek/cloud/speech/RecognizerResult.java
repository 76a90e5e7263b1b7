// Stand-in for the iFlytek speech SDK's recognition result (com.iflytek.cloud.speech.RecognizerResult).
package com.iflytek.cloud.speech;

public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	/** The result as JSON: {"ws":[{"cw":[{"w":"..."}]}]}. */
	public String getResultString() {
		return resultString;
	}
}
