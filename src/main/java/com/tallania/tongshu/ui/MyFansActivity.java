/*
 * Builds a list screen with a title bar and back button, an empty-state panel with a retry button,
 * and a pull-to-refresh list with a loading footer, backed by FansAdapter over the items list.
 * Each listener and the FansHandler is built with this activity, and its state fields are
 * package-private so other classes in this package can read and change them. onCreate wires the
 * views and then calls loadData, which brings the list back from the empty panel and starts a
 * FansLoadThread carrying the page, action code and handler.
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
import com.tallania.tongshu.adapter.FansAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.widget.LoadingDialog;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;

public class MyFansActivity extends BaseActivity {
   
   private TextView titleView;
   private ImageView backButton;
   private Button retryButton;
   
   LinearLayout emptyLayout;
   TextView emptyText;
   
   ArrayList items = new ArrayList();
   FansAdapter adapter;
   PullToRefreshListView listView;
   View footerView;
   TextView footerText;
   ProgressBar footerProgress;
   Handler handler;
   /**
    * Starts at 1; loadData takes its page as a parameter and neither reads nor updates this field.
    */
   int page = 1;
   
   private LoadingDialog loadingDialog;
   
   AppContext appContext;
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_fans);
      
      appContext = (AppContext) this.getApplication();
      loadingDialog = new LoadingDialog(this);
      
      backButton = (ImageView) findViewById(R.id.app_back);
      backButton.setOnClickListener(new FansCloseClickListener(this));
      
      titleView = (TextView) findViewById(R.id.app_title_text);
      titleView.setText(R.string.mine_fans);
      
      emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
      emptyText = (TextView) findViewById(R.id.empty_text);
      retryButton = (Button) findViewById(R.id.refresh);
      retryButton.setOnClickListener(new FansRetryClickListener(this));
      
      footerView = getLayoutInflater().inflate(R.layout.footer, null);
      footerText = (TextView) footerView.findViewById(R.id.loading_text);
      footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
      
      adapter = new FansAdapter(this, items, this.inflater);
      listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
      // The footer is added before setAdapter, which ListView requires on older Android versions.
      listView.addFooterView(footerView);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new MyFansItemClickListener(this));
      listView.setOnScrollListener(new FansScrollListener(this));
      listView.setOnRefreshListener(new FansLoadMoreListener(this));
      
      handler = new FansHandler(this);
      // First load: page 1, action code 1.
      loadData(1, handler, 1);
   }
   
   final void loadData(int page, Handler fansHandler, int action) {
      // If the empty panel is showing, it is swapped back for the list so the results of the new
      // load can be seen.
      if (emptyLayout.getVisibility() == View.VISIBLE) {
         emptyLayout.setVisibility(View.GONE);
         listView.setVisibility(View.VISIBLE);
      }
      new FansLoadThread(this, page, action, fansHandler).start();
   }

}
