package com.umeng;

/**
 * Stand-in for the Umeng ad SDK's resource class: the same ids as the app's own R, as a library
 * R class carries in the merged app.
 */
public final class R {

	public static final class layout {
		public static final int munion_search_suggest_fragment = com.tallania.tongshu.R.layout.munion_search_suggest_fragment;
	}

	public static final class id {
		public static final int munion_search_edit = com.tallania.tongshu.R.id.munion_search_edit;
	}
}
