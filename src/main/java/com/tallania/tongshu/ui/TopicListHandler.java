/*
 * Handler for MyTopicActivity's topic loads, built with the list view, adapter, footer text and
 * progress bar it updates. A non-negative what is first applied to the items. Then the list tag
 * and footer text record the new state, which TopicScrollListener reads before loading more. A
 * negative what replaces the list with the error layout.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.Date;

final class TopicListHandler extends Handler
{
  final MyTopicActivity activity;
  private final PullToRefreshListView listView;
  private final BaseAdapter adapter;
  private final TextView footerText;
  private final ProgressBar progressBar;

  TopicListHandler(MyTopicActivity activity, PullToRefreshListView listView, BaseAdapter adapter, TextView footerText, ProgressBar progressBar)
  {
    this.activity = activity;
    this.listView = listView;
    this.adapter = adapter;
    this.footerText = footerText;
    this.progressBar = progressBar;
  }

  @Override
  public final void handleMessage(Message message)
  {
    if (message.what >= 0)
    {
      MyTopicActivity topicActivity = this.activity;
      int what = message.what;
      Object obj = message.obj;
      int requestMode = message.arg1;
      int type = message.arg2;
      // The result goes to MyTopicActivity.updateItems first, so the checks below read items after
      // that call.
      MyTopicActivity.updateItems(topicActivity, what, obj, requestMode);
      // Tag 4 means empty and 3 means what is below pageIndex. Tag 1 means another page may load.
      // For example, pageIndex 2 and what 1 give tag 3 and load_full.
      if (this.activity.items.size() == 0)
      {
        this.listView.setTag(Integer.valueOf(4));
        this.adapter.notifyDataSetChanged();
        this.footerText.setText(R.string.load_empty);
      }
      else if (message.what < this.activity.pageIndex)
      {
        this.listView.setTag(Integer.valueOf(3));
        this.adapter.notifyDataSetChanged();
        this.footerText.setText(R.string.load_full);
      }
      else
      {
        this.listView.setTag(Integer.valueOf(1));
        this.adapter.notifyDataSetChanged();
        this.footerText.setText(R.string.load_more);
      }
      // The footer spinner is hidden on every non-negative result.
      this.progressBar.setVisibility(View.GONE);
      // Loads other than appends (arg1 3) show a last-updated status with the current local time
      // and scroll back to the top.
      if (message.arg1 != 3)
      {
        this.listView.showStatus(this.activity.getString(R.string.pull_to_refresh_update) + new Date().toLocaleString());
        this.listView.setSelection(0);
      }
    }
    else
    {
      // -1 comes from a fetch that threw; any other negative code shows the not-connected text.
      if (message.what == -1)
      {
        this.activity.emptyText.setText(this.activity.getResources().getString(R.string.net_err));
      }
      else
      {
        this.activity.emptyText.setText(this.activity.getResources().getString(R.string.network_not_connected));
      }
      this.listView.setVisibility(View.GONE);
      this.activity.emptyLayout.setVisibility(View.VISIBLE);
    }
  }
}
