/*
 * Item-click listener for MyTopicStoreActivity's list. It opens the tapped PostItem's topic
 * through ToastUtil.openTopic, using the inner post's tid and author id.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.PostItem;
import com.tallania.tongshu.util.ToastUtil;

final class StoreItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyTopicStoreActivity activity;

  StoreItemClickListener(MyTopicStoreActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Position 0 and the footer row never open a topic, and neither does a null adapter item.
    if ((position != 0) && (view != this.activity.footerView))
    {
      PostItem postItem = (PostItem)((Adapter)parent.getAdapter()).getItem(position);
      if (postItem != null)
        ToastUtil.openTopic(this.activity, postItem.getPost().getTid(), postItem.getPost().getAuthorId());
    }
  }
}
