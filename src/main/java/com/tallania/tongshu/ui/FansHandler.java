/*
 * Merges a ChapterStatus page, posted by FansLoadThread, into MyFansActivity's item list and
 * updates the footer on the UI thread. A non-negative what is the page count. A value of -1 shows
 * the network error text, and any other negative shows the not-connected text, hiding the list
 * behind the empty layout. Request types 1, 2 and 4 in arg1 rebuild the list from scratch, and 3
 * appends. The tag written to the list view (1 more, 3 full, 4 empty) is what FansScrollListener
 * checks before paging.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.ChapterStatus;
import com.tallania.tongshu.model.BookDetail;

import java.util.Iterator;
import java.util.List;

final class FansHandler extends Handler
{
	final MyFansActivity activity;
	
	FansHandler(MyFansActivity paramMyFansActivity)
	{
		this.activity = paramMyFansActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		if (paramMessage.what >= 0)
		{
			ChapterStatus localBookList = (ChapterStatus)paramMessage.obj;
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
				// With a page count of 2, page 1 becomes 2 and stays on load more. The next append
				// makes it 3, and 2 < 3 sets the full state.
				if (this.activity.page <= paramMessage.what)
					this.activity.page = this.activity.page + 1;
				if (this.activity.items.size() > 0)
				{
					// An item whose getCount matches any held item, including ones added earlier
					// in this loop, is not added again.
					for (BookDetail localCached1 : (List<BookDetail>)localBookList.getList())
					{
						boolean bool = false;
						Iterator<BookDetail> localIterator = this.activity.items.iterator();
						while (localIterator.hasNext())
						{
							BookDetail localCached2 = (BookDetail)localIterator.next();
							if (localCached1.getCount() != localCached2.getCount())
								continue;
							bool = true;
							break;
						}
						if (!bool)
							this.activity.items.add(localCached1);
					}
					break;
				}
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
