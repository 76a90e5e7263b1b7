/*
 * Handles clicks on the first cover of a ShelfGridAdapter row: it reads the StringBundle at index
 * position * 3 of the adapter's items and hands its three texts to openEditPwd when
 * isChecked(position, 0) holds, otherwise to openLogin.
 */
package com.tallania.tongshu.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.tallania.tongshu.model.StringBundle;

final class LocalBookFirstClickListener implements OnClickListener {
    final ShelfGridAdapter adapter;
    private final int position;

    LocalBookFirstClickListener(ShelfGridAdapter gridAdapter, int i) {
        adapter = gridAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // Slot 0 of row 2, for example, reads items entry 6.
        if (adapter.isChecked(position, 0))
            adapter.openEditPwd(((StringBundle) adapter.items
                    .get(0 + position * 3)).text1,
                    ((StringBundle) adapter.items.get(0 + position * 3)).text2,
                    ((StringBundle) adapter.items.get(0 + position * 3)).text3);
        else
            adapter.openLogin(((StringBundle) adapter.items.get(0 + position
                    * 3)).text1,
                    ((StringBundle) adapter.items.get(0 + position * 3)).text2,
                    ((StringBundle) adapter.items.get(0 + position * 3)).text3);
    }
}
