/*
 * Handles a click on one of the channel image buttons: it resets the activity's state, disables
 * the clicked button among typeButton1 to typeButton3 while enabling the others, stores its type
 * id as the activity's worksType and starts a works load for the current page with 4 as the fourth
 * argument.
 */
package com.tallania.tongshu.ui;

import android.view.View;

final class ChannelTabClickListener implements View.OnClickListener {
	ChannelTabClickListener(final MainActivity activity,
			final android.widget.ImageButton channelTab, final int typeId) {
		this.activity = activity;

		this.button = channelTab;
		this.index = typeId;
	}

	final public void onClick(final View arg0) {
		this.activity.resetState();
		// Buttons are compared by reference with the activity's fields, so a button that is none
		// of the three leaves all three enabled.
		if (this.button == this.activity.typeButton1) {
			this.activity.typeButton1.setEnabled(false);
		} else {
			this.activity.typeButton1.setEnabled(true);
		}
		if (this.button == this.activity.typeButton2) {
			this.activity.typeButton2.setEnabled(false);
		} else {
			this.activity.typeButton2.setEnabled(true);
		}
		if (this.button == this.activity.typeButton3) {
			this.activity.typeButton3.setEnabled(false);
		} else {
			this.activity.typeButton3.setEnabled(true);
		}
		// The last loadWorks argument is chosen from the type id, e.g. 1 gives 7, 100 gives 5, 4
		// gives 8 and 6 gives 16; an id with no branch only sets worksType and loads nothing.
		this.activity.worksType = this.index;
		if (this.activity.worksType == 1) {
			this.activity.loadWorks(this.activity.worksType, this.activity.worksPage,
					this.activity.worksAdapter, 4, 7);
		} else if (this.activity.worksType == 100) {
			this.activity.loadWorks(this.activity.worksType, this.activity.worksPage,
					this.activity.worksAdapter, 4, 5);
		} else if (this.activity.worksType == 1) {
			this.activity.loadWorks(this.activity.worksType, this.activity.worksPage,
					this.activity.worksAdapter, 4, 6);
		} else if (this.activity.worksType == 4) {
			this.activity.loadWorks(this.activity.worksType, this.activity.worksPage,
					this.activity.worksAdapter, 4, 8);
		} else if (this.activity.worksType == 5) {
			this.activity.loadWorks(this.activity.worksType, this.activity.worksPage,
					this.activity.worksAdapter, 4, 9);
		} else if (this.activity.worksType == 6) {
			this.activity.loadWorks(this.activity.worksType, this.activity.worksPage,
					this.activity.worksAdapter, 4, 16);
		}
	}

	private final com.tallania.tongshu.ui.MainActivity activity;
	private final android.widget.ImageButton button;
	private final int index;
}
