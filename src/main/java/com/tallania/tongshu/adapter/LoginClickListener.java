/*
 * Opens LoginAction for one template, passing its id as tpl_id plus its name and cover URL as
 * extras, with the adapter's activity as both the intent's context and the starter.
 */
package com.tallania.tongshu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.ui.LoginAction;

final class LoginClickListener implements View.OnClickListener {
    final SectionAdapter adapter;
    private final String name;
    private final String coverUrl;
    private final String tplId;

    LoginClickListener(SectionAdapter sectionAdapter, String tplId, String name, String coverUrl) {
        this.adapter = sectionAdapter;
        this.tplId = tplId;
        this.name = name;
        this.coverUrl = coverUrl;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, LoginAction.class);
        Bundle bundle = new Bundle();
        // Appending an empty string leaves a String id unchanged, except that null becomes the
        // text "null".
        bundle.putString("tpl_id", tplId + "");
        bundle.putSerializable("name", name);
        bundle.putString("cover_url", coverUrl);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
