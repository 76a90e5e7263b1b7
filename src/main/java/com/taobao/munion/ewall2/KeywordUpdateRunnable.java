/*
 * Sets the wall fragment's search box to a keyword. MmuQueryUrlFilter posts it through
 * runOnUiThread.
 */
package com.taobao.munion.ewall2;

final class KeywordUpdateRunnable implements Runnable {

	final MmuQueryUrlFilter outer;
	final String keyword;

	KeywordUpdateRunnable(MmuQueryUrlFilter urlFilter, String key) {
		this.outer = urlFilter;
		this.keyword = key;
	}

	@Override
	public final void run() {
		outer.fragment.mMainView.setSearchKeyword(keyword);
	}
}
