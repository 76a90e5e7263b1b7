/*
 * Applies a status-list result posted by AttentionLoadThread to MyAttentionActivity's shared item
 * list, page counter and footer on the UI thread. Message.what carries the page count. A value of
 * -1 means a load error, and any other negative value means no network. arg1 is the request type:
 * 1, 2 and 4 replace the list, and 3 appends to it. The tag then written on the list view is the
 * footer state that AttentionScrollListener reads: 1 means more to load, 3 all loaded and 4 empty.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.ChapterListResult;

import java.util.ArrayList;
import java.util.Iterator;

final class AttentionHandler extends Handler
{
	final MyAttentionActivity activity;
	
	AttentionHandler(MyAttentionActivity paramMyAttentionActivity)
	{
		this.activity = paramMyAttentionActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		if (paramMessage.what >= 0)
		{
			ChapterListResult localBookList = (ChapterListResult)paramMessage.obj;
			switch (paramMessage.arg1)
			{
			case 1:
			case 2:
			case 4:
				this.activity.page = 1;
				this.activity.items.clear();
				this.activity.items.addAll(localBookList.getList());
				break;
			case 3:
				// The counter advances only while it is at most the page count. With 3 pages, page
				// 2 becomes 3 and the footer stays on load more. The next append makes it 4, and 3
				// < 4 marks the list full.
				if (this.activity.page <= paramMessage.what)
					this.activity.page = this.activity.page + 1;
				if (this.activity.items.size() > 0)
				{
					// A new item is skipped when any held item has the same getCount. Items added
					// earlier in this loop are scanned too, so repeats within one page are also
					// dropped.
					for (BookDetail localCached1 : (ArrayList<BookDetail>)localBookList.getList())
					{
						Iterator<BookDetail> iter = this.activity.items.iterator();
						boolean duplicated = false;
						while (iter.hasNext())
						{
							BookDetail cached = (BookDetail)iter.next();
							if (localCached1.getCount() == cached.getCount())
							{
								duplicated = true;
								break;
							}
						}
						if (!duplicated)
						{
							this.activity.items.add(localCached1);
						}
					}
					break;
				}
				// An empty list takes the whole page without that check.
				this.activity.items.addAll(localBookList.getList());
				break;
			default:
				break;
			}
			if (this.activity.items.size() == 0)
			{
				this.activity.listView.setTag(Integer.valueOf(4));
				this.activity.adapter.notifyDataSetChanged();
				this.activity.footerText.setText(R.string.load_empty);
			}
			else if (paramMessage.what < this.activity.page)
			{
				this.activity.listView.setTag(Integer.valueOf(3));
				this.activity.adapter.notifyDataSetChanged();
				this.activity.footerText.setText(R.string.load_full);
			}
			else if (paramMessage.what >= this.activity.page)
			{
				this.activity.listView.setTag(Integer.valueOf(1));
				this.activity.adapter.notifyDataSetChanged();
				this.activity.footerText.setText(R.string.load_more);
			}
			this.activity.footerProgress.setVisibility(View.GONE);
			// Appends keep the scroll position; only a replace jumps back to the top.
			if (paramMessage.arg1 != 3)
				this.activity.listView.setSelection(0);
		}
		else
		{
			if (paramMessage.what == -1)
				this.activity.emptyText.setText(this.activity.getResources().getString(R.string.net_err));
			else
				this.activity.emptyText.setText(this.activity.getResources().getString(R.string.network_not_connected));
			this.activity.listView.setVisibility(View.GONE);
			this.activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

}
