/*
 * Long-click listener on MyTopicActivity's list that lets a logged-in user delete a topic whose
 * author id equals appContext.getUid. A DeleteTopicThread that reports to a DeleteTopicHandler is
 * then given to a confirmation dialog that shares the activity's loading dialog.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.util.ToastUtil;

final class TopicItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final MyTopicActivity activity;

  TopicItemLongClickListener(MyTopicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
  {
    boolean handled;
    if ((position == 0) || (view == this.activity.footerView))
    {
      handled = false;
    }
    else
    {
      Post post = (Post)((Adapter)parent.getAdapter()).getItem(position);
      // A null item returns true, consuming the press without action. Position 0, the footer, a
      // logged-out user and another author's topic return false, so the press falls through.
      if (post == null)
        handled = true;
      else if (!this.activity.appContext.isLoggedIn())
      {
        handled = false;
      }
      else if (this.activity.appContext.getUid() != post.getAuthorId())
      {
        handled = false;
      }
      else
      {
        // only the author may delete the topic
        DeleteTopicHandler deleteHandler = new DeleteTopicHandler(this, post);
        DeleteTopicThread deleteThread = new DeleteTopicThread(this, post, deleteHandler);
        ToastUtil.showConfirmDialog(this.activity, "个人话题", this.activity.loadingDialog, deleteThread);
        handled = true;
      }
    }
    return handled;
  }
}
