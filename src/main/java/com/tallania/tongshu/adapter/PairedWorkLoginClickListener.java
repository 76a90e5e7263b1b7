/*
 * Opens LoginAction for one work when a preview cover is tapped, passing the stored template id
 * and cover URL with an empty name. The adapter's context is cast to Activity, so it must be one,
 * and the intent is started without extra flags.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.ui.LoginAction;

final class PairedWorkLoginClickListener implements View.OnClickListener {
	final PairedWorkAdapter adapter;
	private final String coverUrl;
	private final String tplId;

	PairedWorkLoginClickListener(PairedWorkAdapter adapter, String tplId, String CoverUrl) {
		this.adapter = adapter;
		this.tplId = tplId;
		this.coverUrl = CoverUrl;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent((Activity) this.adapter.context, LoginAction.class);
		Bundle localBundle = new Bundle();
		localBundle.putString("tpl_id", new StringBuilder(String.valueOf(this.tplId)).toString());
		localBundle.putSerializable("name", "");
		localBundle.putString("cover_url", this.coverUrl);
		intent.putExtras(localBundle);
		this.adapter.context.startActivity(intent);
	}
}
