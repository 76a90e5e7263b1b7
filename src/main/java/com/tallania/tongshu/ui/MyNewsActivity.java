/*
 * Builds a list screen with a back button, an empty-state panel with retry, three tab labels and a
 * pull-to-refresh list with a loading footer, backed by NewsAdapter over items. Each tab listener
 * gets its own view and a tab code. All listeners and the NewsLoadHandler receive this activity,
 * so they can reach package-private state such as page, currentTab and hasMore. onCreate reads the
 * user id from AppContext, wires everything and starts the first load through loadData. That
 * method hides the empty panel and launches a NewsLoadThread. getErrorMessage turns numeric result
 * codes into string resources.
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

import com.baidu.mobstat.StatService;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.NewsAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.widget.LoadingDialog;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;

public class MyNewsActivity extends BaseActivity {
   
   private ImageView backButton;
   LinearLayout emptyLayout;
   TextView emptyText;
   private Button retryButton;
   
   LinearLayout tabLayout;
   TextView tabAll;
   TextView tabSecond;
   TextView tabThird;

   PullToRefreshListView listView;
   NewsAdapter adapter;
   ArrayList items = new ArrayList();
   View footerView;
   TextView footerText;
   ProgressBar footerProgress;
   
   LoadingDialog loadingDialog;
   
   int page = 1;
   int currentTab = 0;
   boolean hasMore = true;
   
   int userId;
   String userName;
   int mode;
   
   AppContext appContext;
   Handler handler;
   
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_zone_news);
      
      appContext = (AppContext) getApplication();
      loadingDialog = new LoadingDialog(this);
      userId = appContext.getUid();
      userName = appContext.getPassword();
      
      backButton = (ImageView) findViewById(R.id.my_zone_news_back_button);
      backButton.setOnClickListener(new NewsCloseClickListener(this));
      
      emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
      emptyText = (TextView) findViewById(R.id.empty_text);
      retryButton = (Button) findViewById(R.id.refresh);
      retryButton.setOnClickListener(new NewsRetryClickListener(this));
      
      tabLayout = (LinearLayout) findViewById(R.id.my_zone_news_tab_layout);
      tabAll = (TextView) findViewById(R.id.my_zone_news_tab_all);
      tabSecond = (TextView) findViewById(R.id.my_zone_news_tab_second);
      tabThird = (TextView) findViewById(R.id.my_zone_news_tab_third);
      // Tab codes do not follow screen position: the first tab sends 0, the second 6 and the third
      // 1.
      tabAll.setOnClickListener(createTabListener(tabAll, 0));
      tabSecond.setOnClickListener(createTabListener(tabSecond, 6));
      tabThird.setOnClickListener(createTabListener(tabThird, 1));
      // The first tab starts disabled to match currentTab 0 and the first load below; a disabled
      // view receives no clicks, so the active tab cannot be picked again.
      tabAll.setEnabled(false);
      
      footerView = getLayoutInflater().inflate(R.layout.footer, null);
      footerText = (TextView) footerView.findViewById(R.id.loading_text);
      footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
      adapter = new NewsAdapter(this, items, inflater);
      
      listView =  (PullToRefreshListView) findViewById(R.id.my_zone_news_list);
      // The footer goes in before setAdapter, as older ListView versions require.
      listView.addFooterView(footerView);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new NewsItemClickListener(this));
      listView.setOnItemLongClickListener(new NewsLongClickListener(this));
      listView.setOnScrollListener(new NewsScrollListener(this));
      listView.setOnRefreshListener(new NewsLoadMoreListener(this));
      
      handler = new NewsLoadHandler(this);
      // First load: tab 0 taken from currentTab, page 1, action code 1.
      loadData(currentTab, 1, handler, 1);
   }
   
   private View.OnClickListener createTabListener(TextView tabView, int tab) {
      return new NewsTabClickListener(this, tabView, tab);
   }
   
   // Maps a result code to its message text.
   static String getErrorMessage(MyNewsActivity activity, int code) {
      // Each listed code maps to one string resource. For example, -5 gives
      // social_err_user_pwd_wrong and 0 gives social_err_system_busy. Any unlisted code, positive
      // ones included, returns the empty string.
      String message = "";
      switch (code) {
         case -14:
            message = activity.getString(R.string.network_not_connected);
            break;
         case -8:
            message = activity.getString(R.string.social_err_already_followed);
            break;
         case -7:
            message = activity.getString(R.string.social_err_not_allowed);
            break;
         case -6:
            message = activity.getString(R.string.social_err_target_missing);
            break;
         case -5:
            message = activity.getString(R.string.social_err_user_pwd_wrong);
            break;
         case -4:
            message = activity.getString(R.string.social_err_user_missing);
            break;
         case -3:
            message = activity.getString(R.string.social_err_user_id_empty);
            break;
         case -2:
            message = activity.getString(R.string.social_err_user_pwd_empty);
            break;
         case 0:
            message = activity.getString(R.string.social_err_system_busy);
            break;
         default:
            break;
      }
      return message;
   }
   
   final void loadData(int tab, int page, Handler newsHandler, int action) {
      // The empty panel is swapped back for the list before the new load starts.
      if (emptyLayout.getVisibility() == View.VISIBLE) {
         emptyLayout.setVisibility(View.GONE);
         listView.setVisibility(View.VISIBLE);
      }
      // The load runs on its own thread with tab and page passed in; the page and currentTab
      // fields are not changed here.
      new NewsLoadThread(this, page, tab, action, newsHandler).start();
   }
   
   
   @Override
   protected void onResume() {
      super.onResume();
      // Reports the resume to Baidu's StatService analytics after the superclass step.
      StatService.onResume(this);
   }

}
