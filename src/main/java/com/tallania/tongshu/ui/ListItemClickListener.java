/*
 * Opens the template for a tapped row of the main list, skipping position 0 and the footer view.
 * Unlike the bottom-list listener, it also requires a non-zero tid, so a post with tid 0 never
 * reaches openTemplate.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.common.UIHelper;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    ListItemClickListener(MainActivity activity1) {
        activity = activity1;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        if (i != 0 && view != activity.footerView) {
            Post post = (Post) ((Adapter) adapterView.getAdapter()).getItem(i);
            if (post != null && post.getTid() != 0) {
                UIHelper.openTemplate(view.getContext(), post.getTid(), post.getAuthorId());
            }
        }
    }
}
