/*
 * Scroll listener that pages in more ChupinDetail items when the list footer comes into view. The
 * list view's tag is a load flag shared with DataLoadHandler, which sets it back to 1 or to 3 once
 * a page arrives.
 */
package com.tallania.tongshu.ui;

import android.widget.AbsListView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

// Referenced classes of package com.tallania.tongshu.ui:
//            ChupinDetail

final class ChupinDetailScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    ChupinDetailScrollListener(ChupinDetail chupindetail)
    {
        detail = chupindetail;
    }

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int l)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // This runs on every scroll-state change, whatever the new state is, and an empty list
        // never starts a load.
        if(detail.items.size() != 0)
        {
            boolean flag = false;
            try
            {
                // Any exception from the position lookup leaves flag false, so no load starts.
                if(abslistview.getPositionForView(detail.footerView) == abslistview.getLastVisiblePosition())
                    flag = true;
            }
            catch(Exception exception) { }
            int j = StringUtils.toInt(detail.listView.getTag());
            // footer reached while idle: load the next page
            if(flag && j == 1)
            {
                // Tag 2 marks a load in progress, so further scroll events skip the fetch until
                // DataLoadHandler answers.
                detail.listView.setTag(Integer.valueOf(2));
                detail.footerText.setText(R.string.load_ing);
                detail.footerProgress.setVisibility(View.VISIBLE);
                if(detail.hasMore)
                {
                    detail.page = 1 + detail.page;
                    ChupinDetail.stopLoadMore(detail);
                }
                // Action 3 makes DataLoadHandler append the page instead of replacing the list.
                detail.fetchPage(detail.drawerId, detail.page, detail.handler, 3);
            }
        }
    }

    final ChupinDetail detail;
}
