/*
 * Builds the user.* profile properties from a LoginInfo. Numeric uid, status and user type become
 * decimal strings, using the same key set as the default and guest profiles.
 */
package com.tallania.tongshu.app;

import com.tallania.tongshu.model.LoginInfo;

import java.util.Properties;

final class UserProperties extends Properties
{

    UserProperties(AppContext appcontext, LoginInfo loginInfo)
    {
    	appContext = appcontext;
    	// The text is plain decimal, so uid 42 is stored as "42".
    	setProperty("user.uid", (new StringBuilder(String.valueOf(loginInfo.getUid()))).toString());
    	// Properties rejects null values, so every string field of the LoginInfo used here must be
    	// non-null.
    	setProperty("user.name", loginInfo.getUsername());
    	setProperty("user.face", loginInfo.getAvatar());
    	setProperty("user.email", loginInfo.getEmail());
    	setProperty("user.pwd", loginInfo.getNickname());
    	setProperty("user.newmsgsize", (new StringBuilder(String.valueOf(loginInfo.getStatus()))).toString());
    	setProperty("user.type", (new StringBuilder(String.valueOf(loginInfo.getUserType()))).toString());
    }

    final AppContext appContext;
}
