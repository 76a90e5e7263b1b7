/*
 * Handles clicks on the third cover of a ShelfGridAdapter row: it reads the StringBundle at index
 * 2 + position * 3 of the adapter's items and hands its three texts to openEditPwd when
 * isChecked(position, 2) holds, otherwise to openLogin.
 */
package com.tallania.tongshu.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.tallania.tongshu.model.StringBundle;

final class LocalBookThirdClickListener implements OnClickListener {
    final ShelfGridAdapter adapter;
    private final int position;

    LocalBookThirdClickListener(ShelfGridAdapter gridAdapter, int i) {
        adapter = gridAdapter;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // Slot 2 of row 2, for example, reads items entry 8.
        if (adapter.isChecked(position, 2))
            adapter.openEditPwd(((StringBundle) adapter.items
                    .get(2 + position * 3)).text1,
                    ((StringBundle) adapter.items.get(2 + position * 3)).text2,
                    ((StringBundle) adapter.items.get(2 + position * 3)).text3);
        else
            adapter.openLogin(((StringBundle) adapter.items.get(2 + position
                    * 3)).text1,
                    ((StringBundle) adapter.items.get(2 + position * 3)).text2,
                    ((StringBundle) adapter.items.get(2 + position * 3)).text3);
    }
}
