/*
 * On long press, starts the delete flow only when the app context's user type is 2. It builds a
 * DeletePostHandler and a DeletePostThread for the pressed post, then hands the unstarted thread
 * to UIHelper.showConfirm along with the activity's progress dialog.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.common.UIHelper;

final class DeletePostLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity activity;

    DeletePostLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final boolean onItemLongClick(AdapterView adapterview, View view, int i, long l) {
        if (activity.appContext.getUserType() == 2) {
            Post post = (Post) ((Adapter) adapterview.getAdapter()).getItem(i);
            if (post == null) {
                return false;
            }
            DeletePostHandler deletepostHandler = new DeletePostHandler(this, post);
            DeletePostThread deletepostThread = new DeletePostThread(this, post, deletepostHandler);
            UIHelper.showConfirm(activity, "管理员删除帖子", activity.progressDialog, deletepostThread);
        }
        // Returns false in every branch, including after the confirm is shown and for a null item,
        // so the long press is never reported as consumed.
        return false;
    }
}
