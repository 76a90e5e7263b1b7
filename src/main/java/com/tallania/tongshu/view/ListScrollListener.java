/*
 * Starts loading the next page when the list settles with its footer as the last visible row. The
 * list view's tag acts as a load state. Only state 1 starts a load, which sets the tag to 2 and
 * shows progress until ListDataHandler sets it back to 1 or to 3. State 2 therefore blocks
 * repeated loads while one is in flight.
 */
package com.tallania.tongshu.view;

import android.view.View;
import android.widget.AbsListView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.StringUtils;

final class ListScrollListener
    implements AbsListView.OnScrollListener
{

    ListScrollListener(ChannelFragment channelFg) {
        this.fg = channelFg;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        fg.listView.onScrollStateChanged(absListView, scrollState);
        if (fg.dataList.size() != 0) {
            int scrollEnd = 0;
            try {
                // Any exception from the position lookup leaves scrollEnd at 0, so no load starts.
                if (absListView.getPositionForView(fg.footerView) == absListView.getLastVisiblePosition())
                    scrollEnd = 1;
            } catch (Exception exception) {
                // treated as not scrolled to the end
            }
            int curLvDataState = StringUtils.toInt(this.fg.listView.getTag());
            System.out.println((new StringBuilder("curLvDataState===")).append(curLvDataState)
                                       .append(",first===").append(this.fg.isFirstPage).toString());

            if (scrollEnd != 0 && curLvDataState == 1) {
                fg.listView.setTag(Integer.valueOf(2));
                fg.footerText.setText(R.string.load_ing);
                fg.footerProgress.setVisibility(View.VISIBLE);
                // After a mode 1 or 2 load, pageNumber is 1, so the first append requests page 2;
                // later appends use the page number ListDataHandler has already advanced.
                if (fg.isFirstPage) {
                    fg.pageNumber = 1 + fg.pageNumber;
                    fg.isFirstPage = false;
                }
                fg.loadData(fg.channelId, fg.pageNumber,
                        fg.pageSize, 3);
            }
        }
    }

    final ChannelFragment fg;
}
