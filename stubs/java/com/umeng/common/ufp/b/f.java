package com.umeng.common.ufp.b;

/**
 * Stand-in for the Umeng SDK's class that names the wake action; only its class object is used.
 */
public final class f {
}
