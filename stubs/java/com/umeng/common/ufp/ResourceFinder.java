package com.umeng.common.ufp;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK's resource finder: looks up the host app's resources by name.
 */
public class ResourceFinder {

	private static ResourceFinder instance;

	private Context context;

	private ResourceFinder(Context context) {
		this.context = context;
	}

	public static synchronized ResourceFinder getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceFinder(context.getApplicationContext());
		} else if (context != null) {
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	int find(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int layout(String name) {
		return find(name, "layout");
	}

	public int id(String name) {
		return find(name, "id");
	}

	public int drawable(String name) {
		return find(name, "drawable");
	}
}
