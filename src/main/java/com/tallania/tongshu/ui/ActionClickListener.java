/*
 * Handles a click on MessageDetail: a logged-out user is sent to the Login screen, otherwise the
 * detail reloads only when its like or favorite count is nonzero.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class ActionClickListener implements android.view.View.OnClickListener {
   final MessageDetail owner;

    ActionClickListener(MessageDetail messagedetail)
    {
        super();
        owner = messagedetail;
    }

    @Override
    public final void onClick(View view)
    {
        // A logged-in click with both counts at zero does nothing.
        if(!owner.userManager.isLoggedIn())
            ToastUtil.startActivity(owner, com.tallania.tongshu.ui.Login.class, new BasicNameValuePair[0]);
        else
        if(owner.likes != 0 || owner.favorites != 0)
            owner.reload();
    }
}
