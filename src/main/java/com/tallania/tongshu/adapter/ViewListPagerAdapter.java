/*
 * Pages through a fixed list of ready-made views, adding each one to the ViewPager when its page
 * is created and removing it when the page is destroyed. The view itself serves as the page's key
 * object, so isViewFromObject is an identity check.
 */
package com.tallania.tongshu.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewListPagerAdapter extends PagerAdapter
{
  private List views;

  public ViewListPagerAdapter(List paramList)
  {
    this.views = paramList;
  }

  /**
   * Removes the same view that instantiateItem added for this position, so the list must not be
   * reordered while pages are attached.
   */
  public final void destroyItem(View paramView, int paramInt, Object paramObject) {
    ((ViewPager)paramView).removeView((View)this.views.get(paramInt));
  }

  public final int getCount() {
    return this.views.size();
  }

  /**
   * Keeps the base answer, which treats every page as unchanged, so the pager never rebuilds
   * existing pages after notifyDataSetChanged.
   */
  public final int getItemPosition(Object paramObject) {
    return super.getItemPosition(paramObject);
  }

  /**
   * Attaches the view for this position and returns it as the key that isViewFromObject compares
   * against.
   */
  public final Object instantiateItem(View paramView, int paramInt) {
    ((ViewPager)paramView).addView((View)this.views.get(paramInt));

    return this.views.get(paramInt);
  }

  public final boolean isViewFromObject(View paramView, Object paramObject) {
    return paramView == paramObject;
  }
}
