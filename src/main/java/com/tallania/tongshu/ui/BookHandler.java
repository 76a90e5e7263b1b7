/*
 * Applies a book search result from BookLoadThread to MyBookActivity's rows, page counter and
 * footer on the UI thread. what is the result's total, compared directly against the page counter.
 * A value of -1 means a load error, and other negatives mean no network. arg1 1 or 2 replaces the
 * rows, and 3 appends them with no duplicate check. After a replace, the list scrolls to the top
 * and its time text is stamped with the current local time.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.ProductGrid;

import java.util.Date;

final class BookHandler extends Handler
{
	final MyBookActivity activity;
	
	BookHandler(MyBookActivity paramMyBookActivity)
	{
		this.activity = paramMyBookActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		if (paramMessage.what >= 0)
		{
			ProductGrid localBookList = (ProductGrid)paramMessage.obj;
			switch (paramMessage.arg1)
			{
			case 1:
			case 2:
				this.activity.page = 1;
				this.activity.items.clear();
				System.out.println("myBoolData.size()===" + this.activity.items.size() + "&&&&list.getBookList()===" + localBookList.getRows().size());
				this.activity.items.addAll(localBookList.getRows());
				break;
			case 3:
				// The counter advances only while it does not exceed what. With a total of 2 and
				// page 2, page becomes 3, and 2 < 3 sets tag 3, all loaded.
				if (this.activity.page <= paramMessage.what)
					this.activity.page = this.activity.page + 1;
				this.activity.items.addAll(localBookList.getRows());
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
			else
			{
				this.activity.listView.setTag(Integer.valueOf(1));
				this.activity.adapter.notifyDataSetChanged();
				this.activity.footerText.setText(R.string.load_more);
			}
			this.activity.footerProgress.setVisibility(View.GONE);
			if (paramMessage.arg1 != 3)
			{
				this.activity.listView.setSelection(0);
				this.activity.listView.setTimeText(this.activity.getString(R.string.pull_to_refresh_update) + new Date().toLocaleString());
			}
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
