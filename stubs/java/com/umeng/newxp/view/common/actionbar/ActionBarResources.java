package com.umeng.newxp.view.common.actionbar;

import android.content.Context;

import com.umeng.common.ufp.ResourceFinder;

/**
 * Stand-in for the Umeng ad SDK's action-bar resource lookup: the app's resources by name.
 */
public class ActionBarResources {

	private static ResourceFinder finder;

	public static void init(Context context) {
		finder = ResourceFinder.getInstance(context);
	}

	public static int layout(String name) {
		return finder.layout(name);
	}

	public static int id(String name) {
		return finder.id(name);
	}

	public static int drawable(String name) {
		return finder.drawable(name);
	}
}
