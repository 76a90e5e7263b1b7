/*
 * Static helpers that map resource names to integer ids through Resources.getIdentifier, in the
 * context's own package. init keeps the application context; before init is called, the SdkConfig
 * context is used.
 */
package com.taobao.munion.resource;

import android.content.Context;

import com.taobao.munion.common.SdkConfig;

/**
 * Looks up the app's resources by name.
 */
public final class ResourceLookup {

	private static Context context;

	public static void init(Context ctx) {
		context = ctx.getApplicationContext();
	}

	private static int find(String name, String type) {
		Context ctx = context != null ? context : SdkConfig.getInstance().getContext();
		// getIdentifier returns 0 when no resource has that name and type; if both contexts are
		// null, this line throws a NullPointerException.
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	public static int getId(String name) {
		return find(name, "id");
	}

	public static int getResId(String name) {
		return find(name, "id");
	}

	public static int getViewId(String name) {
		return find(name, "id");
	}

	public static int getLayoutId(String name) {
		return find(name, "layout");
	}

	public static int getDimenId(String name) {
		return find(name, "dimen");
	}

	public static int getDrawableId(String name) {
		return find(name, "drawable");
	}
}
