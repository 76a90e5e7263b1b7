/*
 * Builds a list screen with a back button, an empty-state panel with retry, three tab labels and a
 * pull-to-refresh list with a loading footer, backed by BookListAdapter over items holding Post
 * objects. TopicListHandler is given the list, adapter and footer views directly; the other
 * listeners receive only this activity and use its package-private fields. Loads go through
 * loadData, which may clear the list and then starts a TopicPostThread. updateItems merges a
 * CountResult into items and keeps pageIndex in step.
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
import com.tallania.tongshu.adapter.BookListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.CountResult;
import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.widget.LoadingDialog;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity extends BaseActivity {
   
   private TextView titleView;
   private ImageView backButton;
   private Button retryButton;
   
   LinearLayout emptyLayout;
   TextView emptyText;
   
   LinearLayout tabLayout;
   TextView tabOne;
   TextView tabTwo;
   TextView tabThree;
   
   ArrayList items = new ArrayList();
   BookListAdapter adapter;
   PullToRefreshListView listView;
   View footerView;
   TextView footerText;
   ProgressBar footerProgress;
   Handler handler;
   int page = 1;
   /**
    * Next page for appends: updateItems resets it to 1 on a full reload and raises it by at most
    * one per append.
    */
   int pageIndex = 1;
   
   LoadingDialog loadingDialog;
   AppContext appContext;

   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_topic);
      
      appContext = (AppContext) this.getApplication();
      loadingDialog = new LoadingDialog(this);
      backButton = (ImageView) findViewById(R.id.app_back);
      titleView = (TextView) findViewById(R.id.app_title_text);
      backButton.setOnClickListener(new MyTopicBackClickListener(this));
      titleView.setText(R.string.me_topic);
      
      emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
      emptyText = (TextView) findViewById(R.id.empty_text);
      retryButton = (Button) findViewById(R.id.refresh);
      retryButton.setOnClickListener(new MyTopicRefreshClickListener(this));
      
      footerView = getLayoutInflater().inflate(R.layout.footer, null);
      footerText = (TextView) footerView.findViewById(R.id.loading_text);
      footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
      
      adapter = new BookListAdapter(this, items, this.inflater);
      listView = (PullToRefreshListView) findViewById(R.id.genres_list);
      listView.setVisibility(View.VISIBLE);
      listView.addFooterView(footerView);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new TopicItemClickListener(this));
      listView.setOnItemLongClickListener(new TopicItemLongClickListener(this));
      listView.setOnScrollListener(new TopicScrollListener(this));
      listView.setOnRefreshListener(new TopicLoadMoreListener(this));
      
      // Built only after the list, adapter and footer views exist, because it is given those
      // objects directly.
      handler = new TopicListHandler(this, listView, adapter, footerText, footerProgress);
      // Nothing is added to items before this point, so the first load always runs: page and
      // pageIndex both 1, action code 1, and 5 as the last argument.
      if (items.isEmpty()) {
         loadData(page, pageIndex, handler, 1, 5);
      }
      
      tabLayout = (LinearLayout) findViewById(R.id.my_topic_tab_layout);
      tabOne = (TextView) findViewById(R.id.my_topic_tab_one);
      tabTwo = (TextView) findViewById(R.id.my_topic_tab_two);
      tabThree = (TextView) findViewById(R.id.my_topic_tab_three);
      
      // Tab listeners are attached after the first load has started; tabOne, tabTwo and tabThree
      // send codes 1, 2 and 3.
      tabOne.setOnClickListener(createTabListener(tabOne, 1));
      tabTwo.setOnClickListener(createTabListener(tabTwo, 2));
      tabThree.setOnClickListener(createTabListener(tabThree, 3));
   }
   
   private View.OnClickListener createTabListener(TextView tabView, int tab) {
      return new TopicTabClickListener(this, tabView, tab);
   }
   
   // Maps a result code to its message text.
   static String getErrorMessage(MyTopicActivity activity, int code) {
      // For example, -14 gives network_not_connected; any unlisted code returns the empty string.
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
   
   final void loadData(int game, int pageIndex, Handler topicHandler, int action, int pkg) {
      if (emptyLayout.getVisibility() == View.VISIBLE) {
         emptyLayout.setVisibility(View.GONE);
         listView.setVisibility(View.VISIBLE);
      }

      // Action 4 empties the list and shows the footer spinner with the loading text before the
      // thread starts, so old rows are not shown during the reload.
      if (action == 4) {
         items.clear();
         footerProgress.setVisibility(View.VISIBLE);
         footerText.setText(R.string.pd_load_data);
         adapter.notifyDataSetChanged();
      }
      
      // The thread gets game, pageIndex, action and pkg as received; the pageIndex field is not
      // touched here.
      new TopicPostThread(this, game, pageIndex, action, pkg, topicHandler).start();
   }
   
   // Replaces the list on load/refresh; appends topics not yet listed when scrolling.
   @SuppressWarnings("unchecked")
   static void updateItems(MyTopicActivity activity, int pageCount, Object data, int action) {
      // For actions 1 to 4, data must be a CountResult or the cast throws. Any other action leaves
      // items and pageIndex unchanged.
      switch (action) {
         // Only items and pageIndex change here; this method does not notify the adapter.
         case 1:
         case 2:
         case 4: {
            CountResult topicList = (CountResult) data;
            // On a full reload the list restarts from page 1 with exactly the posts received.
            activity.pageIndex = 1;
            activity.items.clear();
            activity.items.addAll(topicList.getPosts());
            break;
         }
         case 3: {
            CountResult topicList = (CountResult) data;
            // The page advances while it is at most pageCount. With pageIndex 2 and pageCount 2 it
            // becomes 3; at 3 it stays.
            if (activity.pageIndex <= pageCount) {
               activity.pageIndex++;
            }
            // With a non-empty list, an incoming post is added only if no listed item has the same
            // tid. Because items grows inside the loop, a tid repeated within one batch is also
            // added only once. The cost is incoming count times list size.
            if (activity.items.size() > 0) {
               for (Post topic : (List<Post>) topicList.getPosts()) {
                  boolean exists = false;
                  for (Object item : activity.items) {
                     if (topic.getTid() == ((Post) item).getTid()) {
                        exists = true;
                        break;
                     }
                  }
                  if (!exists) {
                     activity.items.add(topic);
                  }
               }
               break;
            }
            // An empty list takes every incoming post as it is, with no tid check.
            activity.items.addAll(topicList.getPosts());
            break;
         }
         default:
            break;
      }
   }
   
}
