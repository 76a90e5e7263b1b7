package com.tallania.tongshu.widget;

/**
 * Called by PullToRefreshListView when the header is released far enough to refresh.
 */
public interface OnRefreshListener
{
    void onRefresh();
}
