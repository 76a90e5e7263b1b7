package com.taobao.munion.listener;

import java.util.List;

/**
 * Told when a paging loader has loaded a page; both hooks do nothing by default.
 */
public abstract class LoadListener<T> {

	public void onLoaded(List<T> items) {
	}

	public void onFailed() {
	}
}
