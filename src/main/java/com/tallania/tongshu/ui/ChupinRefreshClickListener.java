/*
 * Click listener that reloads the first page of the ChupinDetail list for the current drawerId.
 * Action 2 tells DataLoadHandler to clear the list and start again from page 1.
 */
package com.tallania.tongshu.ui;

import android.view.View;

// Referenced classes of package com.tallania.tongshu.ui:
//            ChupinDetail

final class ChupinRefreshClickListener
    implements android.view.View.OnClickListener
{

    ChupinRefreshClickListener(ChupinDetail chupindetail)
    {
        detail = chupindetail;
    }

    @Override
    public final void onClick(View view)
    {
        detail.fetchPage(detail.drawerId, 1, detail.handler, 2);
    }

    final ChupinDetail detail;
}
