/*
 * Converts a network response into a result code on a Message for the join view's handler:
 * onSuccess parses the string as JSON and copies its integer msg field into what, and onFailure
 * sets what to -1.
 */
package com.tallania.tongshu.view;

import android.os.Message;

import com.tallania.tongshu.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class JoinActionCallback
    implements ResponseCallback {

    JoinActionCallback(JoinActionView joinView, Message message) {
        this.joinView = joinView;
        this.message = message;
    }

    @Override
    public final void onFailure(Exception exception) {
        message.what = -1;
        joinView.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(Object data) {
        String str = (String)data;
        try {
            JSONObject josnObject = new JSONObject(str);
            // getInt throws before sendMessage is reached, so the fallback to onFailure still
            // sends the message only once.
            int i = josnObject.getInt("msg");
            message.what = i;
            joinView.handler.sendMessage(message);
        } catch (JSONException jsonException) {
            // On a JSONException the failure code is sent to the handler.
            jsonException.printStackTrace();
            onFailure(jsonException);
        }
    }

    final JoinActionView joinView;
    private final Message message;
}
