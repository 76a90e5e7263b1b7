package com.umeng.common.ufp;

import android.content.Context;

/**
 * Stand-in for the Umeng SDK's short-named resource finder: b(name) gives an id, g(name) a layout.
 */
public final class c {

	private final ResourceFinder finder;

	private c(ResourceFinder finder) {
		this.finder = finder;
	}

	public static c a(Context context) {
		return new c(ResourceFinder.getInstance(context));
	}

	public final int b(String name) {
		return finder.id(name);
	}

	public final int g(String name) {
		return finder.layout(name);
	}
}
