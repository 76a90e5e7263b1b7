/*
 * Turns the reply to an avatar request into a settings-handler message on the UI thread, where
 * BookCoverCallback hands it over. A msg field equal to exactly "1" sends what 3, then stores the
 * returned avatar through saveFace and as the "user.face" preference. Any other msg sends what 2.
 */
package com.tallania.tongshu.ui;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

final class AvatarResultRunnable implements Runnable {
    final BookCoverCallback callback;
    private final String json;
    private final Message message;

    AvatarResultRunnable(final BookCoverCallback callback, final String json, final Message message) {
        this.callback = callback;
        this.json = json;
        this.message = message;
    }

    public final void run() {
        // A null or empty reply sends no message at all. So does a reply without a msg key,
        // because the JSONException is only logged.
        if (this.json != null && !this.json.equals("")) {
            try {
                final JSONObject json = new JSONObject(this.json);
                if (json.getString("msg").equals("1")) {
                    this.message.what = 3;
                    this.callback.activity.uiHandler.sendMessage(this.message);
                    this.callback.activity.app.saveFace(json.getString("avatar"));
                    this.callback.activity.app.savePref("user.face", json.getString("avatar"));
                    return;
                }
                this.message.what = 2;
                this.callback.activity.uiHandler.sendMessage(this.message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
