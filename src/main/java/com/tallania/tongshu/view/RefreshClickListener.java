/*
 * Click handler for a BookShelfPullToRefreshListView: it shows the loading state and then calls
 * onRefresh, unless the list's headerState equals 4, in which case the click is ignored.
 */
package com.tallania.tongshu.view;

import android.view.View;

final class RefreshClickListener
    implements android.view.View.OnClickListener
{

    private RefreshClickListener(BookShelfPullToRefreshListView listView) {
        this.listView = listView;
    }

    RefreshClickListener(BookShelfPullToRefreshListView listView, byte b) {
        this(listView);
    }

    @Override
    public final void onClick(View view)
    {
        if (listView.headerState != 4) {
            listView.showLoading();
            listView.onRefresh();
        }
    }

    final BookShelfPullToRefreshListView listView;
}
