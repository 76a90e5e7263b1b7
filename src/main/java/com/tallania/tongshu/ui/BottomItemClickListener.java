/*
 * Opens the template for a tapped row in the activity's list. Position 0 and the extra footer view
 * are skipped, and a row whose adapter item is null does nothing; otherwise the post's tid and
 * author id go to UIHelper.openTemplate.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.common.UIHelper;

final class BottomItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    BottomItemClickListener(MainActivity activity1) {
        activity = activity1;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (i != 0 && view != activity.extraFooterView) {
            Post post = (Post) ((Adapter) adapterview.getAdapter()).getItem(i);
            if (post != null) {
                UIHelper.openTemplate(view.getContext(), post.getTid(), post.getAuthorId());
            }
        }
    }
}
