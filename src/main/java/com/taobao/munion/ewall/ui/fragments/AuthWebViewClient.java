/*
 * Intercepts URLs in WebAuthFragment's web view and turns a redirect to the auth target host into
 * a result on the fragment's AuthBridge. URLs on other hosts return false and are left to default
 * handling, while a matched URL returns true. The owner's handler must be set before any URL
 * loads.
 */
package com.taobao.munion.ewall.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import com.taobao.munion.ewall.EWallContainerActivity;
import com.taobao.munion.webview.DefaultUrlHandler;

final class AuthWebViewClient extends DefaultUrlHandler
{
    final WebAuthFragment owner;

    AuthWebViewClient(WebAuthFragment webauthfragment, Context context)
    {
        super(context, (byte)0);
        owner = webauthfragment;
    }

    @Override
    public final boolean handleUrl(String url)
    {
        boolean ret = false;
        // Only the target host is handled; for example, a login page on another host falls through
        // with false.
        if(owner.handler.isTargetHost(url))
        {
            Bundle bundle = owner.handler.parseAuthCode(url);
            if(bundle == null)
            {
                owner.handler.onFailure();
            } else
            {
                String error = bundle.getString("error");
                String error_code = bundle.getString("error_code");
                // Success needs both error fields to be absent; access_denied closes the flow, and
                // any other error cancels it.
                if(error == null && error_code == null)
                {
                    // the code is exchanged for the user token before the page closes
                    ((EWallContainerActivity) owner.getActivity()).requestToken(bundle.getString("code"));
                    owner.handler.notifyVerified();
                } else
                if("access_denied".equals(error))
                    owner.handler.onClose();
                else
                {
                    // the error code must be numeric when present; a malformed one throws
                    if(error_code != null)
                        Integer.parseInt(error_code);
                    owner.handler.onCancel();
                }
            }
            ret = true;
        }
        return ret;
    }
}
