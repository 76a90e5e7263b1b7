package com.umeng.common.ufp.b;

/**
 * Stand-in for the Umeng SDK's action-name helper: names the action a class stands for.
 */
public final class a {

	public static String a(Class cls) {
		return cls == null ? "" : cls.getSimpleName();
	}
}
