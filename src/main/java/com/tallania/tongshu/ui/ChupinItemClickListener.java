/*
 * Item-click listener for the ChupinDetail list that checks the clicked position and view against
 * the screen's header and footer views.
 */
package com.tallania.tongshu.ui;

import android.view.View;
import android.widget.AdapterView;

// Referenced classes of package com.tallania.tongshu.ui:
//            ChupinDetail

final class ChupinItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    ChupinItemClickListener(ChupinDetail chupindetail)
    {
        detail = chupindetail;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if(i != 0 && view != detail.footerView && view == detail.headerView) {}
    }

    final ChupinDetail detail;
}
