/*
 * Guest user profile: uid 0, user type 0, zero new messages, and empty name, face, email and
 * password entries, using the same keys as the other user property sets.
 */
package com.tallania.tongshu.app;

import java.util.Properties;

final class GuestUserProperties extends Properties
{

    GuestUserProperties(AppContext appcontext)
    {
    	context = appcontext;
    	setProperty("user.uid", "0");
    	setProperty("user.name", "");
    	setProperty("user.face", "");
    	setProperty("user.email", "");
    	setProperty("user.pwd", "");
    	setProperty("user.newmsgsize", "0");
    	setProperty("user.type", "0");
    }

    final AppContext context;
}
