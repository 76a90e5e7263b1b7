/*
 * Applies a loaded page of stored topics to the activity's items, list tag and footer on the UI
 * thread. A non-negative what is the page count with a MyStore in obj; arg1 1, 2 or 4 replaces the
 * items from page 1, and 3 appends. A negative what hides the list and shows the empty layout with
 * an error text.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.MyStore;
import com.tallania.tongshu.model.PostItem;

import java.util.Iterator;

final class TopicStoreHandler extends Handler
{
  final MyTopicStoreActivity activity;

  TopicStoreHandler(MyTopicStoreActivity paramMyTopicStoreActivity)
  {
    this.activity = paramMyTopicStoreActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what >= 0)
    {
      MyStore localMyStore = (MyStore)paramMessage.obj;
      switch (paramMessage.arg1)
      {
      case 1:
      case 2:
      case 4:
        // A fresh load restarts paging at page 1 and replaces every item.
        this.activity.page = 1;
        this.activity.items.clear();
        this.activity.items.addAll(localMyStore.getPosts());
        break;
      case 3:
        // Example: page 3 with what 4 becomes 4; page 5 with what 4 stays 5, which the check below
        // reads as all pages loaded.
        if (this.activity.page <= paramMessage.what)
        {
          MyTopicStoreActivity localActivity = this.activity;
          localActivity.page = (1 + localActivity.page);
        }
        // An empty list takes the whole page without the duplicate check.
        if (this.activity.items.size() <= 0)
        {
          this.activity.items.addAll(localMyStore.getPosts());
          break;
        }
        // append only the posts that are not in the list yet
        Iterator localIterator = localMyStore.getPosts().iterator();
        // Items match on their Post's tid; each added item joins items at once, so a tid repeated
        // in one response is added only once.
        while (localIterator.hasNext())
        {
          PostItem localPostItem = (PostItem)localIterator.next();
          Iterator localIterator2 = this.activity.items.iterator();
          boolean bool = false;
          while (localIterator2.hasNext())
          {
            PostItem localPostItem2 = (PostItem)localIterator2.next();
            if (localPostItem.getPost().getTid() == localPostItem2.getPost().getTid())
            {
              bool = true;
              break;
            }
          }

          if (bool)
            continue;
          this.activity.items.add(localPostItem);
        }
        break;
      default:
        break;
      }
      // An empty result wins over the page check: tag 4 and load_empty even when what is below
      // page.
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
      // Appends keep the scroll position; the other modes jump back to the top.
      if (paramMessage.arg1 != 3)
        this.activity.listView.setSelection(0);
    }
    else
    {
      // -1 shows net_err; any other negative value shows network_not_connected.
      if (paramMessage.what == -1)
        this.activity.emptyText.setText(this.activity.getResources().getString(R.string.net_err));
      else
        this.activity.emptyText.setText(this.activity.getResources().getString(R.string.network_not_connected));
      this.activity.listView.setVisibility(View.GONE);
      this.activity.emptyLayout.setVisibility(View.VISIBLE);
    }
  }
}
