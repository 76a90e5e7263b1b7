/*
 * Stores a position derived from each scroll callback in shelf.mode.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;

final class WorkShelfScrollListener
  implements AbsListView.OnScrollListener
{
  final MyWorkShelf shelf;

  WorkShelfScrollListener(MyWorkShelf paramMyWorkShelf)
  {
    this.shelf = paramMyWorkShelf;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // First visible index plus visible count minus 2: first 10 with 5 visible gives 13, one before
    // the last visible index, 14.
    this.shelf.mode = (paramInt1 - 2 + paramInt2);
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
  }
}
