/*
 * Handles item taps on the list whose footer is thirdFooterView, opening the tapped Post through
 * ToastUtil.openPost with its tid and author id.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.util.ToastUtil;

final class PersonalCenterWorksClickListener
  implements AdapterView.OnItemClickListener
{
  final PersonalCenter center;

  PersonalCenterWorksClickListener(PersonalCenter paramPersonalCenter)
  {
    this.center = paramPersonalCenter;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The footer row has no Post behind it, so it is skipped.
    if (paramView != this.center.thirdFooterView)
    {
      Post localPost = (Post)((Adapter)paramAdapterView.getAdapter()).getItem(paramInt);
      // A null item is ignored, so nothing opens.
      if (localPost != null)
        ToastUtil.openPost(paramView.getContext(), localPost.getTid(), localPost.getAuthorId());
    }
  }
}
