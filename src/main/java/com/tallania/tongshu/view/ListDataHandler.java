/*
 * Applies a page-load result from LoadDataThread to a ChannelFragment. A non-negative what carries
 * the reported total, and obj holds the TemplateList. arg1 gives the request mode: 1 and 2 replace
 * the list and reset paging, and 3 appends unseen items. The list view's tag then becomes 3 when
 * what is below pageNumber and 1 otherwise. ListScrollListener starts another load only while the
 * tag is 1.
 */
package com.tallania.tongshu.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.model.TemplateList;
import com.tallania.tongshu.util.ToastUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

final class ListDataHandler extends Handler
{

    ListDataHandler(ChannelFragment channelFg) {
        fg = channelFg;
    }

	@Override
	public final void handleMessage(Message msg) {
        if (msg.what >= 0) {
        	boolean existItem;
            TemplateList templates = (TemplateList)msg.obj;
            switch(msg.arg1)
            {
	            case 1:
	            case 2:
	                fg.pageNumber = 1;
	                fg.isFirstPage = true;
	                fg.dataList.clear();
	                fg.dataList.addAll(templates.getTemplates());
	                break;
	
		        case 3:
		        	// Example: pageNumber 2 with a total of 5 becomes 3; pageNumber stops growing
		        	// once it exceeds the total.
		        	if(fg.pageNumber <= msg.what)
		        		fg.pageNumber++;
		        	if(fg.dataList.size() > 0)
		        	{
		        		TemplateItem ti;
		        		for (TemplateItem ti1 : (List<TemplateItem>) templates.getTemplates())
		        		{
		        			Iterator<TemplateItem> iterator1 = fg.dataList.iterator();
		        			do
		        			{
		        				if(!iterator1.hasNext())
		        				{
		        					existItem = false;
		        					break;
		        				}
		        				ti = iterator1.next();
		        				existItem = ti1.getPage() == ti.getPage();
		        			} while(!existItem);
		        			if(!existItem)
		        	            fg.dataList.add(ti1);
		        		}
		        	} else
		        	{
		                fg.dataList.addAll(templates.getTemplates());
		            }
		            break;

		        default:
		            break;
            }
            if(msg.what < fg.pageNumber)
            {
                fg.listView.setTag(Integer.valueOf(3));
                fg.adapter.notifyDataSetChanged();
                fg.footerText.setText(R.string.load_full);
            } else 
            if(msg.what >= fg.pageNumber)
            {
                fg.listView.setTag(Integer.valueOf(1));
                fg.adapter.notifyDataSetChanged();
                fg.footerText.setText(R.string.load_more);
            }
        } else
        if(msg.what == -1)
        {
            fg.listView.setTag(Integer.valueOf(1));
            fg.adapter.notifyDataSetChanged();
            fg.footerText.setText(R.string.load_error);
            ToastUtil.show(fg.context, "\u6570\u636E\u52A0\u8F7D\u9519\u8BEF");
        }
        fg.footerProgress.setVisibility(View.GONE);
        // Appends keep the scroll position, while reloads jump to the top and show a status text
        // with the current local time.
        if(msg.arg1 != 3)
        {
        	fg.listView.setSelection(0);
            fg.listView.showStatus((new StringBuilder("\u6700\u8FD1\u66F4\u65B0\uFF1A")).append((new Date()).toLocaleString()).toString());
        }
	}

    final ChannelFragment fg;
}
