/*
 * Opens LoginAction for one template chosen from the drawer list, passing its id, name and cover
 * URL as Bundle extras. It is built by DrawerListAdapter for each template thumbnail it shows.
 */
package com.tallania.tongshu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.ui.LoginAction;

final class DrawerLoginClickListener implements View.OnClickListener {
	final DrawerListAdapter adapter;
	private final String tplId;
	private final String name;
	private final String coverUrl;

	DrawerLoginClickListener(DrawerListAdapter adp, String s, String name,
			String coverUr) {
		adapter = adp;
		tplId = s;
		this.name = name;
		coverUrl = coverUr;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, LoginAction.class);
		Bundle bundle = new Bundle();
		// Appending to an empty StringBuilder turns a null tplId into the text "null" instead of a
		// null extra.
		bundle.putString("tpl_id", (new StringBuilder()).append(tplId)
				.toString());
		// The name is stored with putSerializable, unlike the other two extras; the value is still
		// a String.
		bundle.putSerializable("name", name);
		bundle.putString("cover_url", coverUrl);
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
