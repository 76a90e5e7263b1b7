/*
 * Switches the top-level section of PersonalCenter among three layouts by comparing the layout
 * this listener was built with. The selected section gets tabIndex 0, 1 or 2. Its layout and two
 * text views are disabled, and its list becomes visible and the swipe target. Every other section
 * is re-enabled and its list hidden. A first page with action 4 is requested only when the
 * section's item list is empty, so a section that already loaded keeps its data.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.RelativeLayout;

final class TabSwitchListener implements View.OnClickListener {
	
	final PersonalCenter center;
	
	private final RelativeLayout tabLayout;

	TabSwitchListener(PersonalCenter personalCenter, RelativeLayout tabLayout) {
		this.center = personalCenter;
		this.tabLayout = tabLayout;
	}

	@Override
	public final void onClick(View v) {
		// Section one keeps the tab bar visible and shows whichever inner list currentTab names.
		if (tabLayout == center.tabLayoutOne) {
			center.tabIndex = 0;
			center.tabLayoutOne.setEnabled(false);
			center.fieldOneText.setEnabled(false);
			center.fieldFourText.setEnabled(false);
			center.tabBar.setVisibility(View.VISIBLE);
			
			// currentTab 2 shows secondListView and checks secondItems but loads through
			// fourthLoadHandler; currentTab 3 shows thirdListView and loads through
			// secondLoadHandler.
			if (center.currentTab == 2) {
				center.secondListView.setVisibility(View.VISIBLE);
				center.swipeLayout.setTargetView(center.secondListView);
				if (center.secondItems.size() == 0)
					center.requestPage(center.hisId, center.currentTab, 1, center.fourthLoadHandler, 4);			
			} else if (center.currentTab == 1) {
				center.firstListView.setVisibility(View.VISIBLE);
				center.swipeLayout.setTargetView(center.firstListView);
				if (center.firstItems.size() == 0)
					center.requestPage(center.hisId, center.currentTab, 1, center.firstLoadHandler, 4);			
			} else if (center.currentTab == 3) {
				center.thirdListView.setVisibility(View.VISIBLE);
				center.swipeLayout.setTargetView(center.thirdListView);
				if (center.thirdItems.size() == 0)
					center.requestPage(center.hisId, center.currentTab, 1, center.secondLoadHandler, 4);
			}
		} else {
			// Leaving section one hides the tab bar and all three inner lists.
			center.tabBar.setVisibility(View.GONE);
			center.firstListView.setVisibility(View.GONE);
			center.thirdListView.setVisibility(View.GONE);
			center.secondListView.setVisibility(View.GONE);
			center.tabLayoutOne.setEnabled(true);
			center.fieldOneText.setEnabled(true);
			center.fieldFourText.setEnabled(true);
		}
		
		// These blocks are not exclusive branches: a click on section two also runs the
		// section-one else arm above, hiding the inner lists before this list is shown.
		if (tabLayout == center.tabLayoutTwo) {
			center.tabIndex = 1;
			center.fourthListView.setVisibility(View.VISIBLE);
			center.swipeLayout.setTargetView(center.fourthListView);
			center.tabLayoutTwo.setEnabled(false);
			center.fieldTwoText.setEnabled(false);
			center.fieldFiveText.setEnabled(false);
			
			// Emptiness is judged on fourthItems, while the request goes through requestFifthPage
			// and fifthLoadHandler.
			if (center.fourthItems.size() == 0)
				PersonalCenter.requestFifthPage(center, center.hisId, 1, center.fifthLoadHandler, 4);
		} else {
			center.tabLayoutTwo.setEnabled(true);
			center.fieldTwoText.setEnabled(true);
			center.fieldFiveText.setEnabled(true);
			center.fourthListView.setVisibility(View.GONE);
		}
		
		if (tabLayout == center.tabLayoutThree) {
			center.tabIndex = 2;
			center.fifthListView.setVisibility(View.VISIBLE);
			center.swipeLayout.setTargetView(center.fifthListView);
			center.tabLayoutThree.setEnabled(false);
			center.fieldThreeText.setEnabled(false);
			center.fieldSixText.setEnabled(false);
			
			// Emptiness is judged on fifthItems, while the request goes through requestExtraPage
			// and extraLoadHandler.
			if (center.fifthItems.size() == 0)
				PersonalCenter.requestExtraPage(center, center.hisId, 1, center.extraLoadHandler, 4);
		} else {
			center.tabLayoutThree.setEnabled(true);
			center.fieldThreeText.setEnabled(true);
			center.fieldSixText.setEnabled(true);
			center.fifthListView.setVisibility(View.GONE);
		}		
	}
}
