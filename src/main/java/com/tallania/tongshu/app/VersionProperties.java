/*
 * Holds a single entry, localVerNum, with the given version as a decimal string, so 12 is stored
 * as "12".
 */
package com.tallania.tongshu.app;

import java.util.Properties;

final class VersionProperties extends Properties
{
    VersionProperties(AppContext appcontext,int currentVersion)
    {
    	appContext = appcontext;
    	setProperty("localVerNum", (new StringBuilder(String.valueOf(currentVersion))).toString());
    }

    final AppContext appContext;
}
