/*
 * Receives DeleteTopicThread's code in what. It dismisses the loading dialog, then either removes
 * the topic and refreshes the adapter on code 1 or shows MyTopicActivity.getErrorMessage's text
 * for the code.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.util.ToastUtil;

final class DeleteTopicHandler extends Handler
{
  final TopicItemLongClickListener outer;
  private final Post item;

  DeleteTopicHandler(TopicItemLongClickListener outer, Post item)
  {
    this.outer = outer;
    this.item = item;
  }

  @Override
  public final void handleMessage(Message message)
  {
    if (this.outer.activity.loadingDialog != null)
      this.outer.activity.loadingDialog.dismiss();
    // Only 1 is success; -1 and any other code end in the toast.
    if (message.what != 1)
    {
      ToastUtil.showToast(this.outer.activity, MyTopicActivity.getErrorMessage(this.outer.activity, message.what));
    }
    else
    {
      this.outer.activity.items.remove(this.item);
      this.outer.activity.adapter.notifyDataSetChanged();
    }
  }
}
