/*
 * Bridges the response to the password request to PwdDialogHandler by filling one prepared Message
 * and sending it through dialog.handler.
 */
package com.tallania.tongshu.ui;

import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.net.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class PwdResultCallback implements ResponseCallback {
    final RegisterPwdDiaolog dialog;
    private final Message message;

    PwdResultCallback(RegisterPwdDiaolog registerpwddiaolog, Message message1) {
        super();
        dialog = registerpwddiaolog;
        message = message1;
    }

    @Override
    public final void onFailure(Exception exception) {
        // 0 marks a transport failure, kept apart from every server code.
        message.what = 0;
        dialog.handler.sendMessage(message);
    }

    @Override
    public final void onSuccess(Object result) {
        String resultString = (String)result;
        Log.i("RegisterPwdDiaolog result", resultString);
        try {
            JSONObject jsonObject = new JSONObject(resultString);
            // The response's msg field becomes the code; for example {"msg":"-5"} gives what = -5.
            // A missing field or invalid JSON gives -1 instead.
            message.what = Integer.parseInt(jsonObject.getString("msg"));
        } catch (JSONException exception) {
            message.what = -1;
            exception.printStackTrace();
        }
        dialog.handler.sendMessage(message);
    }
}
