/*
 * Pull-to-refresh listener for ChupinDetail that refetches page 1 with action 2, which
 * DataLoadHandler treats as a full reload.
 */
package com.tallania.tongshu.ui;

import com.tallania.tongshu.widget.OnRefreshListener;

// Referenced classes of package com.tallania.tongshu.ui:
//            ChupinDetail

final class RetryListener
    implements OnRefreshListener
{

    RetryListener(ChupinDetail chupindetail)
    {
        detail = chupindetail;
    }

    @Override
    public final void onRefresh()
    {
        detail.fetchPage(detail.drawerId, 1, detail.handler, 2);
    }

    final ChupinDetail detail;
}
