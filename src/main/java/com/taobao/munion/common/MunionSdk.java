/*
 * Performs one-time SDK setup: it initialises resource lookup, then waits for the application
 * context and passes it to the SdkConfig singleton.
 */
package com.taobao.munion.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.taobao.munion.resource.ResourceLookup;

/**
 * Munion SDK初始化入口
 */
public final class MunionSdk {

    /**
     * SDK初始化情况
     */
    private static boolean initialized;

    /**
     * SDK初始化
     */
    public static void init(Application application) {
        if (!initialized) {
            ResourceLookup.init(application);
            initContext(application);
            // The flag is set only after both steps return, so if either step throws, a later init
            // call tries again.
            initialized = true;
        }
    }

    /**
     * SDK是否已经初始化
     */
    public static boolean isInitialized() {
        return initialized;
    }

    private static synchronized void initContext(Application application) {
        Context context = application.getApplicationContext();
        // Blocks the calling thread, polling every 50 ms until a context exists. An interrupt is
        // only logged, and the loop keeps waiting.
        while (context == null) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Log.e("munion.log", "Wait preparing context");
            }
            context = application.getApplicationContext();
        }
        SdkConfig.getInstance().init(context);
    }
}
