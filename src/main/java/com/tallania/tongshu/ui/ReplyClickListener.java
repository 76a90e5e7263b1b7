/*
 * When a logged-in user taps reply on the detail screen, opens Contact for a result. Otherwise it
 * starts Login through ToastUtil with no extra values.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
import android.view.View;

import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class ReplyClickListener implements View.OnClickListener {
    final MessageDetail host;

    ReplyClickListener(MessageDetail host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if (host.appContext.isLoggedIn()) {
            Intent ii = new Intent(host, Contact.class);
            // Request code 6 lets the host's result callback tell this result apart from the
            // others it starts.
            host.startActivityForResult(ii, 6);
        } else {
            ToastUtil.startActivity(host, Login.class,
                    new BasicNameValuePair[0]);
        }
    }
}
