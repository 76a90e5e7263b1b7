package com.taobao.munion.actionbar;

import android.content.Context;
import android.view.View;

/**
 * The switch-wall mark shown beside the title when the slot has several walls; the title's own
 * click listener does the switching.
 */
public class SwitchWallAction extends ActionBarItem {

	public SwitchWallAction(Context context, View switchView, String slotId) {
		super(switchView);
	}

	@Override
	public void onClick(View v) {
	}
}
