/*
 * Opens the tapped post from the second list through ToastUtil.openPost, using the post's tid and
 * author id.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.PostItem;
import com.tallania.tongshu.util.ToastUtil;

final class SecondListItemClickListener implements AdapterView.OnItemClickListener
{
    final MainActivity activity;

    SecondListItemClickListener(final MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View convertView, int position, long id)
    {
        if (position == 0 || convertView == activity.secondFooterView)
        {
            return;
        }
        // The item is looked up through the parent's own adapter at the clicked position; a null
        // item does nothing.
        PostItem postItem = (PostItem)((Adapter)parent.getAdapter()).getItem(position);
        if (postItem != null)
        {
            ToastUtil.openPost(activity, postItem.getPost().getTid(), postItem.getPost().getAuthorId());
        }
    }
}
