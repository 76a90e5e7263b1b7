/*
 * Speech listener for ReplayActivity that only logs, on completion, whether a SpeechError was
 * reported, as "null" or "noNull" under the tag "error". The data and event callbacks do nothing.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;

final class VoiceListener implements SpeechListener {
    final ReplayActivity activity;
    VoiceListener(ReplayActivity replayactivity) {
        super();
        activity = replayactivity;
    }
    
    @Override
    public final void onCompleted(SpeechError s) {
        if (s == null) {
            Log.i("error", "null");
        }
        else{
            Log.i("error", "noNull");
        }
    }

    @Override
    public final void onData(byte[] arg0) {
    }

    @Override
    public final void onEvent(int arg0, Bundle arg1) {
    }

}
