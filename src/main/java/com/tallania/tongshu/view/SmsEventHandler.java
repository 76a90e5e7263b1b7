/*
 * Reacts to SMS SDK events. Only when result is -1 does it read country and phone strings from the
 * event data, which must then be a HashMap, and pass them to the Login screen's submitUserInfo.
 * Any other result is ignored.
 */
package com.tallania.tongshu.view;

import com.tallania.tongshu.ui.Login;

import cn.smssdk.EventHandler;

import java.util.HashMap;

final class SmsEventHandler
    extends EventHandler
{

    SmsEventHandler(Login joinView) {
        this.joinView = joinView;
    }

    @Override
    public final void afterEvent(int event, int result, Object data)
    {
        if(result == -1)
        {
            HashMap hashMap = (HashMap)data;
            String country = (String)hashMap.get("country");
            String phone = (String)hashMap.get("phone");
            joinView.submitUserInfo(country, phone);
        }
    }

    final Login joinView;
}
