/*
 * Opens the template whose page number is stored in the recommended entry at the tapped view's id,
 * with the current uid as the second argument. The view id must be a valid index into
 * recommendPosts.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.model.ImageUploadResult;
import com.tallania.tongshu.common.UIHelper;

import java.util.List;

final class TplOpenClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final List<ImageUploadResult> recommendPosts;

    TplOpenClickListener(MainActivity activity1, List<ImageUploadResult> list) {
        activity = activity1;
        recommendPosts = list;
    }

    public final void onClick(View view) {
        UIHelper.openTemplate(activity, ((ImageUploadResult) recommendPosts.get(view.getId())).getPage(), activity.appContext.getUid());
    }
}
