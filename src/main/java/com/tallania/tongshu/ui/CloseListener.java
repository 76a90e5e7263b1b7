/*
 * Finishes the PersonalCenter activity whenever the widget reports that it was closed.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnCloseListener;

final class CloseListener implements OnCloseListener {
	
	final PersonalCenter center;
	
	CloseListener(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}

	@Override
	public final void onClose() {
		center.finish();		
	}
}
