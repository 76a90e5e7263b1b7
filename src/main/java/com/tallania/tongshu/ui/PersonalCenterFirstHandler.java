/*
 * Applies a page load's result to firstItems and the first list on the UI thread. A non-negative
 * what comes with a CountResult in obj and is compared to firstPage as the last page; -1 comes
 * with an AppException. arg1 1, 2 or 4 replaces the items from page 1, and 3 appends. The list's
 * tag then records the state the scroll listeners read: 1 more to load, 3 all loaded, 4 empty.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.CountResult;
import com.tallania.tongshu.model.Post;

import java.util.Iterator;

final class PersonalCenterFirstHandler extends Handler
{
  final PersonalCenter center;

  PersonalCenterFirstHandler(PersonalCenter paramPersonalCenter)
  {
    this.center = paramPersonalCenter;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    // The refresh button comes back on every outcome, success or failure.
    PersonalCenter.showRefreshButton(this.center);
    if (paramMessage.what >= 0)
    {
      CountResult localCountResult = (CountResult)paramMessage.obj;
      switch (paramMessage.arg1)
      {
      case 1:
      case 2:
      case 4:
        // A fresh load restarts paging at page 1 and updates the pagination from the result's
        // total and page size before replacing the items.
        this.center.firstPage = 1;
        this.center.updatePagination(localCountResult.getTotal(), localCountResult.getPageSize());
        this.center.firstItems.clear();
        this.center.firstItems.addAll(localCountResult.getPosts());
        break;
      case 3:
        // Example: firstPage 2 with what 5 becomes 3; firstPage 6 with what 5 stays 6.
        if (this.center.firstPage <= paramMessage.what)
        {
          PersonalCenter localPersonalCenter = this.center;
          localPersonalCenter.firstPage = (1 + localPersonalCenter.firstPage);
        }
        // An empty list takes the whole page as it is, without the duplicate check.
        if (this.center.firstItems.size() <= 0)
        {
          this.center.firstItems.addAll(localCountResult.getPosts());
          break;
        }
        // append only the posts that are not in the list yet
        Iterator localIterator = localCountResult.getPosts().iterator();
        // Each added post joins firstItems at once, so a tid repeated inside the same response is
        // added only once.
        while (localIterator.hasNext())
        {
          Post localPost = (Post)localIterator.next();
          Iterator localIterator2 = this.center.firstItems.iterator();
          boolean bool = false;
          while (localIterator2.hasNext())
          {
            Post localPost2 = (Post)localIterator2.next();
            if (localPost.getTid() == localPost2.getTid())
            {
              bool = true;
              break;
            }
          }

          if (bool)
            continue;
          this.center.firstItems.add(localPost);
        }
        break;
      default:
        break;
      }
      // Once firstPage passes what, every page is in: firstPage 6 and what 5 give tag 3 and
      // load_full.
      if (paramMessage.what < this.center.firstPage)
      {
        this.center.firstListView.setTag(Integer.valueOf(3));
        this.center.firstAdapter.notifyDataSetChanged();
        this.center.firstFooterLabel.setText(R.string.load_full);
      }
      else if (paramMessage.what >= this.center.firstPage)
      {
        this.center.firstListView.setTag(Integer.valueOf(1));
        this.center.firstAdapter.notifyDataSetChanged();
        this.center.firstFooterLabel.setText(R.string.load_more);
      }
    }
    else if (paramMessage.what == -1)
    {
      // A failure puts the tag back to 1 so the next scroll to the footer retries; other negative
      // values change neither tag nor items.
      this.center.firstListView.setTag(Integer.valueOf(1));
      this.center.firstFooterLabel.setText(R.string.load_error);
      ((AppException)paramMessage.obj).showToast(this.center);
    }

    // Checked after every outcome, so an empty adapter ends with tag 4 and the footer switched to
    // its empty text, even after an error.
    if (this.center.firstAdapter.getCount() == 0)
    {
      this.center.firstListView.setTag(Integer.valueOf(4));
      this.center.firstFooterSwitcher.setDisplayedChild(1);
      this.center.firstFooterText.setText("该用户没有发布任何话题");
    }
    else if (this.center.firstFooterSwitcher.getDisplayedChild() == 1)
    {
      this.center.firstFooterSwitcher.setDisplayedChild(0);
    }
    this.center.firstFooterProgress.setVisibility(View.GONE);
    // Appends keep the scroll position; the other modes jump back to the top.
    if (paramMessage.arg1 != 3)
      this.center.firstListView.setSelection(0);
  }
}
