/*
 * Handles item taps on the list whose footer is fourthFooterView, opening the tapped BookDetail
 * with ToastUtil.openBook and its getCount value.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.util.ToastUtil;

final class PersonalCenterTopicsClickListener
  implements AdapterView.OnItemClickListener
{
  final PersonalCenter center;

  PersonalCenterTopicsClickListener(PersonalCenter paramPersonalCenter)
  {
    this.center = paramPersonalCenter;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The footer row has no BookDetail behind it, so it is skipped.
    if (paramView != this.center.fourthFooterView) {
      BookDetail localBookDetail = (BookDetail)((Adapter)paramAdapterView.getAdapter()).getItem(paramInt);
      // A null item is ignored, so nothing opens.
      if (localBookDetail != null)
        ToastUtil.openBook(this.center, localBookDetail.getCount());
    }
  }
}
