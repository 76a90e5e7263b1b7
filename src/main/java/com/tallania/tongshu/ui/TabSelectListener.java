/*
 * Switches among the three inner tab lists of PersonalCenter. The clicked button's list is shown
 * and made the swipe-refresh target, and its button is disabled, while the other lists are hidden
 * and their buttons enabled. The stored tabIndex then becomes currentTab. For index 1, 2 or 3,
 * page 1 is reloaded with action 4.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class TabSelectListener implements View.OnClickListener {
	
	final PersonalCenter center;
	
	private final int tabIndex;

	TabSelectListener(PersonalCenter personalCenter, int tabIndex) {
		this.center = personalCenter;
		this.tabIndex = tabIndex;
	}

	@Override
	public final void onClick(View v) {
		// The three buttons are checked independently, so a view that matches none of them hides
		// all three lists.
		if (v == center.tabButtonOne) {
			center.firstListView.setVisibility(View.VISIBLE);
			center.swipeLayout.setTargetView(center.firstListView);
			center.tabButtonOne.setEnabled(false);
		} else {
			center.firstListView.setVisibility(View.GONE);
			center.tabButtonOne.setEnabled(true);
		}
		
		if (v == center.tabButtonTwo) {
			center.secondListView.setVisibility(View.VISIBLE);
			center.swipeLayout.setTargetView(center.secondListView);
			center.tabButtonTwo.setEnabled(false);
		} else {
			center.secondListView.setVisibility(View.GONE);
			center.tabButtonTwo.setEnabled(true);
		}
		
		if (v == center.tabButtonThree) {
			center.thirdListView.setVisibility(View.VISIBLE);
			center.swipeLayout.setTargetView(center.thirdListView);
			center.tabButtonThree.setEnabled(false);
		} else {
			center.thirdListView.setVisibility(View.GONE);
			center.tabButtonThree.setEnabled(true);
		}
		
		center.currentTab = tabIndex;
		
		// Index 2 loads through fourthLoadHandler, 1 through firstLoadHandler and 3 through
		// secondLoadHandler; any other index requests nothing.
		if (center.currentTab == 2) { 
			center.requestPage(center.hisId, center.currentTab, 1, center.fourthLoadHandler, 4);
		} else if (center.currentTab == 1) {
			center.requestPage(center.hisId, center.currentTab, 1, center.firstLoadHandler, 4);
		} else if (center.currentTab == 3) {
			center.requestPage(center.hisId, center.currentTab, 1, center.secondLoadHandler, 4);
		}
	}
}
