package com.taobao.munion.actionbar;

import android.view.View;

import com.taobao.munion.net.WakeupHelper;

/**
 * The "i-Taobao" shortcut: opens the Taobao app on its home page.
 */
public class ShortcutAction extends ActionBarItem {

	public ShortcutAction(View view) {
		super(view);
	}

	@Override
	public void onClick(View v) {
		WakeupHelper.wakeApp("http://m.taobao.com", v.getContext());
	}
}
