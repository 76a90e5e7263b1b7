/*
 * Keeps tab buttons and pages in step, index by index.
 */
package com.tallania.tongshu.ui;

import android.view.View;

/* 个人主页的标签: 第 n 个标签按钮不可再点, 只显示第 n 页
*/
final class TabController {

	private final View[] tabs;
	private final View[] pages;

	TabController(View[] tabs, View[] pages) {
		this.tabs = tabs;
		this.pages = pages;
	}

	final void switchTab(int tab) {
		for (int i = 0; i < tabs.length; i++) {
			// tab is 1-based: switchTab(2) disables tabs[1] and shows only pages[1]. pages must be
			// at least as long as tabs.
			tabs[i].setEnabled(i != tab - 1);
			pages[i].setVisibility(i == tab - 1 ? View.VISIBLE : View.GONE);
		}
	}

	final void selectTab(int tab) {
		switchTab(tab);
	}
}
