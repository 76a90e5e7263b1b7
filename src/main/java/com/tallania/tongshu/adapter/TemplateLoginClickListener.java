/*
 * Starts LoginAction for WorkGridAdapter when the view it is set on is clicked. It passes the
 * template id and cover URL with an empty name as extras, and starts the activity from the
 * adapter's context cast to Activity.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.ui.LoginAction;

final class TemplateLoginClickListener implements View.OnClickListener
{

	final WorkGridAdapter adapter;
	private final String tplId;
	private final String coverUrl;

	TemplateLoginClickListener(WorkGridAdapter paramAdapter, String paramString1, String paramString2) {
		this.adapter = paramAdapter;
		this.tplId = paramString1;
		this.coverUrl = paramString2;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent((Activity)this.adapter.context, LoginAction.class);
		Bundle localBundle = new Bundle();
		// Appending an empty string turns a null id into the text "null" rather than a missing
		// extra.
		localBundle.putString("tpl_id", this.tplId + "");
		localBundle.putSerializable("name", "");
		localBundle.putString("cover_url", this.coverUrl);
		intent.putExtras(localBundle);
		this.adapter.context.startActivity(intent);
	}
}
