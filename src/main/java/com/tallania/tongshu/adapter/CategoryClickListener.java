/*
 * Handles taps on a category's more link by routing on the section's page id. Some ids switch
 * pages inside MainActivity, and some start DrawerActivity or ChubanActivity with the section
 * title as the name extra. Any other id opens HomeDetail through ToastUtil.startActivity.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tallania.tongshu.ui.ChubanActivity;
import com.tallania.tongshu.ui.DrawerActivity;
import com.tallania.tongshu.ui.HomeDetail;
import com.tallania.tongshu.ui.MainActivity;
import com.tallania.tongshu.util.ToastUtil;

import org.apache.http.message.BasicNameValuePair;

final class CategoryClickListener implements View.OnClickListener {
    private final int catalogId;
    private final String name;
    final CategoryAdapter adapter;

    CategoryClickListener(CategoryAdapter adapter, int catalogId, String name) {
        this.adapter = adapter;
        this.catalogId = catalogId;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        Log.i("catalogid", new StringBuilder(String.valueOf(catalogId)).toString());
        // Ids 28, 100000 and -1 cast the adapter's context to MainActivity, so they require the
        // adapter to be built with that activity.
        if (catalogId == 28) {
            ((MainActivity) adapter.context).showCatalogPage();
        } else if (catalogId == 100000) {
            ((MainActivity) adapter.context).showMorePage();
        } else if (catalogId == 10) {
            Intent intent = new Intent((Activity) adapter.context, DrawerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else if (catalogId == 13) {
            Intent intent = new Intent((Activity) adapter.context, ChubanActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", name);
            intent.putExtras(bundle);
            adapter.context.startActivity(intent);
        } else if (catalogId == -1) {
            Intent intent2 = new Intent("TOYUEDU");
            ((MainActivity) adapter.context).showYueduPage();
        } else {
            // Unmatched ids pass the id as drawerId and the section title as author; for example,
            // id 7 sends drawerId "7".
            ToastUtil.startActivity((Activity) adapter.context, HomeDetail.class, new BasicNameValuePair("drawerId", String.valueOf(catalogId)), new BasicNameValuePair("author", name));
        }
    }
}
