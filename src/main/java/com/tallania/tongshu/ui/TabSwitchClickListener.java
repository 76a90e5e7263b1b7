/*
 * Switches the user centre between the works tab and the collection tab: after resetting the
 * activity's state, the clicked tab's list is loaded and shown and its button disabled and
 * recoloured, while the other tab's list is hidden and its button re-enabled.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class TabSwitchClickListener implements View.OnClickListener {
	TabSwitchClickListener(final MainActivity activity,
			final android.widget.Button clickedTab) {
		this.activity = activity;
		this.button = clickedTab;
	}

	final public void onClick(final View arg0) {
		this.activity.resetState();
		// Tabs are compared by reference, so a button matching neither tab hides both lists.
		if (this.button == this.activity.userWorksTab) {
			this.activity.loadUserWorks(1, this.activity.userWorksHandler);
			this.activity.userWorksListView.setVisibility(View.VISIBLE);
			this.activity.userWorksTab.setTextColor(-1);
			this.activity.userWorksTab.setEnabled(false);
		} else {
			this.activity.userWorksListView.setVisibility(View.GONE);
			this.activity.userWorksTab.setTextColor(-7829368);
			this.activity.userWorksTab.setEnabled(true);
		}
		if (this.button == this.activity.collectTab) {
			this.activity.refreshData(this.activity.collectHandler);
			this.activity.collectListView.setVisibility(View.VISIBLE);
			this.activity.collectTab.setTextColor(-1);
			this.activity.collectTab.setEnabled(false);
		} else {
			this.activity.collectListView.setVisibility(View.GONE);
			this.activity.collectTab.setTextColor(-7829368);
			this.activity.collectTab.setEnabled(true);
		}
	}

	private final com.tallania.tongshu.ui.MainActivity activity;
	private final android.widget.Button button;
}
