/*
 * Opens LoginAction for the TemplateItem bound to a row of TemplateListAdapter. It passes the
 * template's page as "tpl_id", its name and its thumbnail URL as "cover_url", the same keys
 * DrawerLoginClickListener uses.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.ui.LoginAction;

final class TemplateClickListener implements View.OnClickListener {
	final TemplateListAdapter adapter;
	private final TemplateItem template;

	TemplateClickListener(TemplateListAdapter adp, TemplateItem tempItem) {
		adapter = adp;
		template = tempItem;
	}

	public final void onClick(View view) {
		// The adapter's context is cast to Activity, so the adapter must be built with an
		// Activity.
		Intent intent = new Intent((Activity) adapter.context, LoginAction.class);
		Bundle bundle = new Bundle();
		bundle.putString("tpl_id", (new StringBuilder()).append(template.getPage()).toString());
		bundle.putSerializable("name", template.getTemplateName());
		bundle.putString("cover_url", template.getThumbImg());
		intent.putExtras(bundle);
		adapter.context.startActivity(intent);
	}
}
