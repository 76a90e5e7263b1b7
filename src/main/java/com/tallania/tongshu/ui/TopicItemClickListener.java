/*
 * Item-click listener for MyTopicActivity's list that opens the tapped Post's topic by tid and
 * author id through ToastUtil.openTopic, using the row's context.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.util.ToastUtil;

final class TopicItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyTopicActivity activity;

  TopicItemClickListener(MyTopicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // Position 0, the footer row and a null adapter item open nothing.
    if ((position != 0) && (view != this.activity.footerView))
    {
      Post post = (Post)((Adapter)parent.getAdapter()).getItem(position);
      if (post != null)
        ToastUtil.openTopic(view.getContext(), post.getTid(), post.getAuthorId());
    }
  }
}
