/*
 * Opens a post when its cover is tapped, taking the PostItem from the tapped view's tag and
 * passing its thread id and author id to ToastUtil.openPost.
 */
package com.tallania.tongshu.adapter;

import android.view.View;

import com.tallania.tongshu.model.PostItem;
import com.tallania.tongshu.util.ToastUtil;

final class WorkListClickListener implements View.OnClickListener {
	final WorkListAdapter adapter;

	WorkListClickListener(WorkListAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View paramView)
  {
    PostItem localPostItem = (PostItem)paramView.getTag();
    
    ToastUtil.openPost(paramView.getContext(), localPostItem.getPost().getTid(), localPostItem.getPost().getAuthorId());
  }

}
