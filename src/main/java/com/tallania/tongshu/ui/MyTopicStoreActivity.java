/*
 * Builds a list screen with a back button, an empty-state panel with retry and a pull-to-refresh
 * list with a loading footer, backed by WorkListAdapter over items. It inflates the same layout
 * resource as MyFansActivity, so that layout must hold every id looked up here. The listeners and
 * the TopicStoreHandler receive this activity. loadData hides the empty panel if needed and starts
 * a TopicLoadThread.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.WorkListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;

public class MyTopicStoreActivity extends BaseActivity {
   
   private TextView titleView;
   private ImageView backButton;
   private Button retryButton;
   
   LinearLayout emptyLayout;
   TextView emptyText;
   
   ArrayList items = new ArrayList();
   WorkListAdapter adapter;
   PullToRefreshListView listView;
   View footerView;
   TextView footerText;
   ProgressBar footerProgress;
   
   Handler handler;
   int page = 1;
   
   AppContext appContext;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_fans);
      
      appContext = (AppContext) getApplication();
      
      backButton = (ImageView) findViewById(R.id.app_back);
      backButton.setOnClickListener(new StoreBackClickListener(this));
      titleView = (TextView) findViewById(R.id.app_title_text);
      titleView.setText(R.string.me_topic_store);
      
      emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
      emptyText = (TextView) findViewById(R.id.empty_text);
      retryButton = (Button) findViewById(R.id.refresh);
      retryButton.setOnClickListener(new StoreRefreshClickListener(this));
      
      footerView = getLayoutInflater().inflate(R.layout.footer, null);
      footerText = (TextView) footerView.findViewById(R.id.loading_text);
      footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
      
      adapter = new WorkListAdapter(this, items, this.inflater);
      listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
      listView.addFooterView(footerView);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new StoreItemClickListener(this));
      listView.setOnScrollListener(new StoreScrollListener(this));
      listView.setOnRefreshListener(new StoreLoadMoreListener(this));
      
      handler = new TopicStoreHandler(this);
      
      // Action 1 and page 1. This loadData takes action first and page last, the reverse of
      // MyFansActivity.loadData.
      loadData(1, handler, 1);
   }
   
   final void loadData(int action, Handler topicStoreHandler, int page) {
      // The empty panel is swapped back for the list before loading.
      if (emptyLayout.getVisibility() == View.VISIBLE) {
         emptyLayout.setVisibility(View.GONE);
         listView.setVisibility(View.VISIBLE);
      }
      // Arguments reach TopicLoadThread in the order received: activity, action, page, handler.
      new TopicLoadThread(this, action, page, topicStoreHandler).start();
   }

}
