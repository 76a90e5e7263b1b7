/*
 * Receives the outcome of the avatar request made for SettingActivity. A failure is logged and
 * sent to the settings handler as what 2. A reply is cast to String and passed, with this same
 * Message object, to an AvatarResultRunnable run through runOnUiThread.
 */
package com.tallania.tongshu.ui;

import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.net.ResponseCallback;

final class BookCoverCallback implements ResponseCallback {
    final SettingActivity activity;
    private final Message message;

    BookCoverCallback(final SettingActivity activity, final Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void onFailure(final Exception e) {
        Log.i("GetBookCoverInfo", e.toString());
        this.message.what = 2;
        this.activity.uiHandler.sendMessage(this.message);
    }

    @Override
    public final void onSuccess(final Object result) {
        final String response = (String) result;
        this.activity.runOnUiThread(new AvatarResultRunnable(this, response, this.message));
    }
}
