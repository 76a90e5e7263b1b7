/*
 * Opens LoginAction for the second book of a LocalBookShelfAdapter row, passing the template id
 * and name found at index 1 + position * 3 of the adapter's lists, and an empty cover_url.
 */
package com.tallania.tongshu.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.tallania.tongshu.ui.LoginAction;

final class TemplateSecondClickListener implements OnClickListener {
    final LocalBookShelfAdapter adapter;
    private final int position;

    TemplateSecondClickListener(LocalBookShelfAdapter shelfAdapter,
            int i) {
        adapter = shelfAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Bundle bundle;
        intent = new Intent(adapter.context, LoginAction.class);
        bundle = new Bundle();
        bundle.putString("tpl_id", (String) adapter.templateIds
                .get(1 + position * 3));
        bundle.putString("name", (String) adapter.templateNames.get(1 + position
                * 3));
        bundle.putString("cover_url", "");
        intent.putExtras(bundle);
        // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which startActivity needs when
        // adapter.context is not an Activity.
        intent.addFlags(0x10000000);
        adapter.context.startActivity(intent);
    }
}
