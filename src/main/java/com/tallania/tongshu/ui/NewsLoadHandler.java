/*
 * Handles each NewsLoadThread result for MyNewsActivity. Message.what is a code, obj a ListResult
 * and arg1 the request mode. It either replaces or appends the activity's items. It then sets
 * activity.mode and the footer text, which NewsScrollListener reads before loading further pages.
 * Negative codes switch the screen to the empty layout with an error text.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.model.ListResult;

import java.util.Iterator;

final class NewsLoadHandler extends Handler
{
  final MyNewsActivity activity;

  NewsLoadHandler(MyNewsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    // Non-negative codes carry a ListResult. Negative ones (-1 for a thrown AppException, -14 for
    // no network) leave obj unread.
    if (message.what >= 0)
    {
      ListResult listResult = (ListResult)message.obj;
      switch (message.arg1)
      {
      // Modes 1, 2 and 4 replace the list: page restarts at 1 and the stored new-message count is
      // zeroed. hasMore is set again, so the next footer load advances page once.
      case 1:
      case 2:
      case 4:
        this.activity.page = 1;
        this.activity.hasMore = true;
        this.activity.items.clear();
        this.activity.items.addAll(listResult.getList());
        this.activity.appContext.savePref("user.newmsgsize", "0");
        break;
      // Mode 3 appends. Page advances only while it does not exceed what. For example, page 2 with
      // what 5 becomes 3, but page 6 with what 5 stays 6.
      case 3:
        if (this.activity.page <= message.what)
        {
          MyNewsActivity newsActivity = this.activity;
          newsActivity.page = (1 + newsActivity.page);
        }
        if (this.activity.items.size() > 0)
        {
          // append only the items that are not in the list yet
          Iterator newIterator = listResult.getList().iterator();
          while (newIterator.hasNext())
          {
            BookResult newItem = (BookResult)newIterator.next();
            boolean exists = false;
            Iterator oldIterator = this.activity.items.iterator();
            while (oldIterator.hasNext())
            {
              BookResult oldItem = (BookResult)oldIterator.next();
              // Items match by getId. A new item is added only when no existing item shares its
              // id, so each pass compares every new item with every old one.
              if (newItem.getId() != oldItem.getId())
                continue;
              exists = true;
            }
            if (exists)
              continue;
            this.activity.items.add(newItem);
          }
        }
        else
        {
          this.activity.items.addAll(listResult.getList());
        }
        break;
      }
      // Mode 4 means empty and 3 means what is below page, so no more to load. Mode 1 means
      // another page may be fetched, which NewsScrollListener requires before loading.
      if (this.activity.items.size() == 0)
      {
        this.activity.mode = 4;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.footerText.setText(R.string.load_empty);
      }
      else if (message.what < this.activity.page)
      {
        this.activity.mode = 3;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.footerText.setText(R.string.load_full);
      }
      else if (message.what >= this.activity.page)
      {
        this.activity.mode = 1;
        this.activity.adapter.notifyDataSetChanged();
        this.activity.footerText.setText(R.string.load_more);
      }
      this.activity.footerProgress.setVisibility(View.GONE);
      // Only appends (mode 3) keep the scroll position; every other mode jumps back to the first
      // row.
      if (message.arg1 != 3)
        this.activity.listView.setSelection(0);
    }
    else
    {
      // -1 shows the network-error text; any other negative code, such as -14, shows the
      // not-connected text.
      if (message.what == -1)
      {
        this.activity.emptyText.setText(this.activity.getResources().getString(R.string.net_err));
      }
      else
      {
        this.activity.emptyText.setText(this.activity.getResources().getString(R.string.network_not_connected));
      }
      this.activity.listView.setVisibility(View.GONE);
      this.activity.emptyLayout.setVisibility(View.VISIBLE);
    }
  }
}
