/*
 * Pull-to-refresh hook that reloads page 1 of the fragment's channel with request mode 2, which
 * ListDataHandler treats as a full replacement of the list.
 */
package com.tallania.tongshu.view;

import com.tallania.tongshu.widget.OnRefreshListener;

final class ListRefreshListener
    implements OnRefreshListener
{

    ListRefreshListener(ChannelFragment channelFg) {
        this.fg = channelFg;
    }

    @Override
    public final void onRefresh() {
        fg.loadData(fg.channelId, 1, fg.pageSize, 2);
    }

    final ChannelFragment fg;
}
