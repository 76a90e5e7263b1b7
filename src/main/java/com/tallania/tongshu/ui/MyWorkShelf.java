/*
 * Shows a grid of shelf items through ShelfGridAdapter and fills it from a WorkShelfLoadTask run
 * on a new thread started in onCreate. The WorkShelfHandler and the refresh and scroll listeners
 * all receive this activity and share its package-private lists and page counter.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ShelfGridAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.view.BookShelfPullToRefreshListView;

import java.util.ArrayList;

public class MyWorkShelf extends Activity implements View.OnClickListener {

   private ImageView backButton;
   
   ArrayList shelfItems = new ArrayList();
   ArrayList pendingItems = new ArrayList();
   ArrayList cachedItems = new ArrayList();
   int page = 1;
   ShelfGridAdapter adapter;
   
   BookShelfPullToRefreshListView listView;
   
   AppContext appContext;
   int userId;
   String userName;
   int mode;
   
   /**
    * Created with this activity during field initialization, before onCreate runs.
    */
   Handler handler = new WorkShelfHandler(this);
   
   @Override  
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.app_back:
            finish();
            break;
      }
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Must come before setContentView, because Android rejects window features requested after
      // the content is set.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_my_work_shelf);
     
      listView = (BookShelfPullToRefreshListView) findViewById(R.id.bookshelf_pull_refresh_grid);
      backButton = (ImageView) findViewById(R.id.app_back);

      appContext = (AppContext) getApplication();
      userId = appContext.getUid();
      userName = appContext.getPassword();
      
      // Only shelfItems backs the adapter.
      adapter = new ShelfGridAdapter(this, shelfItems);
      listView.setAdapter(adapter);
      // The load starts before the back button and list listeners are attached.
      new Thread(new WorkShelfLoadTask(this)).start();
      
      backButton.setOnClickListener(this);
      listView.setRefreshListener(new WorkShelfRefreshListener(this));
      listView.setOnScrollListener(new WorkShelfScrollListener(this));
   }//End OnCreate.
}
