/*
 * Handles the user-points response for MyMunionFragment. On success it copies the nick, the points
 * and an avatar URL from result.item into LoginHelper's stored user info, then asks the fragment
 * to redraw its user view. A missing result or item changes nothing, and a failure is only logged.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.taobao.munion.net.RequestCallback;
import com.taobao.munion.net.RequestError;
import com.taobao.munion.net.ResponseData;
import com.taobao.munion.util.LoginHelper;

import org.json.JSONObject;

final class PointResponseHandler extends RequestCallback
{
    final MyMunionFragment host;

    public PointResponseHandler(MyMunionFragment owner, Fragment fragment)
    {
        super(fragment);
        host = owner;
    }

    @Override
    public final void onSuccess(ResponseData response)
    {
        JSONObject result = response.getJsonObject("result");
        if(result != null)
        {
            JSONObject item = result.optJSONObject("item");
            if(item != null)
            {
                // optString yields an empty string for absent keys, so missing fields are stored
                // as empty.
                String point = item.optString("generalpoint");
                String userId = item.optString("userid");
                String newPoint = item.optString("newpoint");
                Log.d("munion.log", (new StringBuilder("jifenbaoPoint = ")).append(point).append("jifenbaoNew = ").append(newPoint).toString());
                // The avatar URL comes from a template whose ${userId} placeholder is replaced by
                // the user id; for example, id 42 gives userId=42 in the query.
                LoginHelper.saveUserInfo(item.optString("usernick"), "http://avatar-cdn.example/avatar/getAvatar.do?userId=${userId}&width=160&height=160&type=sns".replace("${userId}", userId), point, newPoint);
                host.refreshUserView();
            }
        }
    }

    @Override
    public final void onFailure(RequestError error)
    {
        Log.d("munion.log", "failed");
    }
}
