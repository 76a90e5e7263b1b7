/*
 * Implements Logger by passing each tag and message straight to android.util.Log and returning its
 * result.
 */
package com.tallania.tongshu.photo;

import android.util.Log;

public final class AndroidLogger implements Logger
{
    @Override
    public final int debug(final String s, final String s2) {
        return Log.d(s, s2);
    }
    
    @Override
    public final int info(final String s, final String s2) {
        return Log.i(s, s2);
    }
}
