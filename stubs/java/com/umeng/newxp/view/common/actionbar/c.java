package com.umeng.newxp.view.common.actionbar;

import android.content.Context;

/**
 * Stand-in for the Umeng ad SDK's short-named action-bar resource lookup: a(context) to set up,
 * i = layout, c = id, e = drawable, all by name.
 */
public final class c {

	public static void a(Context context) {
		ActionBarResources.init(context);
	}

	public static int i(String name) {
		return ActionBarResources.layout(name);
	}

	public static int c(String name) {
		return ActionBarResources.id(name);
	}

	public static int e(String name) {
		return ActionBarResources.drawable(name);
	}
}
