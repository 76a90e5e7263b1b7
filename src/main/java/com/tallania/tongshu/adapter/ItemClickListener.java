/*
 * Opens one item of an ItemAdapter according to its open type, reading id, cover, link and type
 * from the adapter's lists at this listener's position. Type 0 starts LoginAction with the id as
 * tpl_id, an empty name and the cover. Type 1 opens the book through ToastUtil.startBookActivity,
 * type 2 loads the link in BookWebView, and type 3 hands the link to ACTION_VIEW; other types do
 * nothing.
 */
package com.tallania.tongshu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tallania.tongshu.ui.BookWebView;
import com.tallania.tongshu.ui.LoginAction;
import com.tallania.tongshu.util.ToastUtil;

final class ItemClickListener implements View.OnClickListener {
    private final int position;
    final ItemAdapter owner;

    ItemClickListener(ItemAdapter itemAdapter, int position) {
        this.owner = itemAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Writes the position and list size to standard output. The next print reads openTypes and
        // links at this position, so both lists need an entry there even for types that use no
        // link.
        System.out.println("positionXXXX" + position + "idList" + owner.links.size());
        System.out.println("opentypeList" + (owner.openTypes.get(position)) + "linkList" + (String) owner.links.get(position) + "asdasda");
        if (((Integer) owner.openTypes.get(position)).intValue() == 0) {
            Intent intent = new Intent((Activity) owner.context, LoginAction.class);
            Bundle bundle = new Bundle();
            // Concatenating with an empty string turns the Integer id into text; for example, 42
            // becomes "42".
            bundle.putString("tpl_id", "" + owner.ids.get(position));
            bundle.putSerializable("name", "");
            bundle.putString("cover_url", (String) owner.covers.get(position));
            intent.putExtras(bundle);
            owner.context.startActivity(intent);
        } else if (((Integer) owner.openTypes.get(position)).intValue() == 1) {
            ToastUtil.startBookActivity((Activity) owner.context, ((Integer) owner.ids.get(position)).intValue(), owner.sourceInfo.getCatalogInfo());

        } else if (((Integer) owner.openTypes.get(position)).intValue() == 2) {
            Intent intent = new Intent((Activity) owner.context, BookWebView.class);
            Bundle bundle = new Bundle();
            bundle.putString("webUrl", (String) owner.links.get(position));
            intent.putExtras(bundle);
            owner.context.startActivity(intent);


        } else if (((Integer) owner.openTypes.get(position)).intValue() == 3) {
            Intent intent = new Intent();
            intent.setData(Uri.parse((String) owner.links.get(position)));
            intent.setAction(Intent.ACTION_VIEW);
            owner.context.startActivity(intent);
        }
    }
}
