/*
 * Click handler that BookListAdapter installs on every row's cover; the clicked view's tag holds
 * that row's Post.
 */
package com.tallania.tongshu.adapter;

import android.view.View;

final class CoverClickListener implements View.OnClickListener {
    final BookListAdapter adapter;

    CoverClickListener(BookListAdapter bookListAdapter) {
        this.adapter = bookListAdapter;
    }

    @Override
    public void onClick(View v) {
        v.getTag();
    }
}
