/*
 * Applies FetchThread results to the ChupinDetail screen on the handler's thread. A non-negative
 * what is the profile total and arg1 is the action: 1 and 2 rebuild the list, and 3 appends
 * without duplicates. It then sets the list tag shared with ChupinDetailScrollListener, 1 while
 * more can load and 3 when full, and updates the footer. Negative values show an error instead.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Profile;
import com.tallania.tongshu.model.TemplateItem;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

// Referenced classes of package com.tallania.tongshu.ui:
//            ChupinDetail

final class DataLoadHandler extends Handler
{

    DataLoadHandler(ChupinDetail chupindetail)
    {
        detail = chupindetail;
    }

    @Override
    public final void handleMessage(Message message)
    {
        if(message.what >= 0)
        {
            Profile profile = (Profile)message.obj;
            switch(message.arg1)
            {
            // Actions 1 and 2 are full reloads: back to page 1, hasMore set again and the list
            // replaced.
            case 1:
            case 2:
                detail.page = 1;
                detail.hasMore = true;
                detail.items.clear();
                ChupinDetail.showHeader(detail, profile);
                detail.items.addAll(profile.getTemplates());
                break;
            case 3:
                // Page advances only while it is within the total: a total of 5 with page 4 makes
                // page 5, while page 6 stays 6.
                if(detail.page <= message.what)
                    detail.page = 1 + detail.page;
                if(detail.items.size() > 0)
                {
                    // append only items not already in the list
                    for(TemplateItem templateitem : (List<TemplateItem>)profile.getTemplates())
                    {
                        boolean flag = false;
                        Iterator iterator = detail.items.iterator();
                        while(iterator.hasNext())
                        {
                            TemplateItem templateitem1 = (TemplateItem)iterator.next();
                            // Duplicates are matched by getPage(); each new item scans the whole
                            // list, so 20 new against 100 existing costs up to 2000 comparisons.
                            if(templateitem.getPage() == templateitem1.getPage())
                            {
                                flag = true;
                                break;
                            }
                        }
                        if(!flag)
                            detail.items.add(templateitem);
                    }
                    break;
                }
                // An empty list takes every fetched item with no duplicate check.
                detail.items.addAll(profile.getTemplates());
                break;
            default:
                break;
            }
            // Tag 3 stops further scroll loads. With a total of 5, page 6 shows the full label,
            // while page 5 keeps tag 1 and the load-more label.
            if(message.what < detail.page)
            {
                detail.listView.setTag(Integer.valueOf(3));
                detail.adapter.notifyDataSetChanged();
                detail.footerText.setText(R.string.load_full);
            } else
            if(message.what >= detail.page)
            {
                detail.listView.setTag(Integer.valueOf(1));
                detail.adapter.notifyDataSetChanged();
                detail.footerText.setText(R.string.load_more);
            }
            detail.footerProgress.setVisibility(View.GONE);
            // Reloads scroll back to the top and end the pull-to-refresh with the update label
            // plus the current local time; appends keep the scroll position.
            if(message.arg1 != 3)
            {
                detail.listView.setSelection(0);
                detail.listView.onRefreshComplete((new StringBuilder(String.valueOf(detail.getString(R.string.pull_to_refresh_update)))).append((new Date()).toLocaleString()).toString());
            }
        } else
        {
            // FetchThread sends -1 for an AppException and -14 when there is no network. Any
            // negative value other than -1 gets the not-connected text.
            if(message.what == -1)
                detail.errorText.setText(detail.getResources().getString(R.string.net_err));
            else
                detail.errorText.setText(detail.getResources().getString(R.string.network_not_connected));
            detail.listView.setVisibility(View.GONE);
            detail.loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    final ChupinDetail detail;
}
