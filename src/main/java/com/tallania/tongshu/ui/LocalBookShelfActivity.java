/*
 * Builds a shelf screen from locally stored templates. On creation it makes sure the shared
 * template database exists and copies each row's thumbnail URL, id and name into three lists. It
 * then hands those lists to an adapter on the pull-to-refresh list. When there are no rows, the
 * empty text is shown and becomes the view the sliding layout watches for the swipe-to-close
 * gesture; otherwise the list is. The back button, swipe, refresh and scroll each get a listener
 * object built with this activity, and a back press plays a zoom-out exit animation.
 */
package com.tallania.tongshu.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.LocalBookShelfAdapter;
import com.tallania.tongshu.database.TemplateDatabase;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.view.BookShelfPullToRefreshListView;
import com.tallania.tongshu.widget.SildingFinishLinearLayout;

import java.util.ArrayList;

//实体书架里 进入书架界面后
public class LocalBookShelfActivity extends BaseActivity {
	private ImageView backButton;
	private TextView emptyView ;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed() has finished the activity; 0 means the screen revealed
		// underneath gets no enter animation.
		overridePendingTransition(0, R.anim.zoom_out_center);
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_localbookshelf);

		backButton = (ImageView) findViewById(R.id.iv_book_shelf_back);
		backButton.setOnClickListener(new LocalBookShelfBackListener(this));

		BookShelfPullToRefreshListView mGridView= (BookShelfPullToRefreshListView) findViewById(R.id.lv_refresh);
		emptyView = (TextView) findViewById(R.id.empty_view);
		
		//存储 获取获取的模板绘本数据
		ArrayList<String> thumbimage_url = new ArrayList<String>();
		// The three lists are parallel: index i in each holds the same row's values, so the
		// adapter can pair them by position.
		ArrayList<String> templates_ids = new ArrayList<String>();
		ArrayList<String> templates_names = new ArrayList<String>();
		
		//向左滑动返回父窗体
		SildingFinishLinearLayout slidingFinishLinearLayout = (SildingFinishLinearLayout) findViewById(R.id.grid_bg_view);
		slidingFinishLinearLayout.setOnSildingFinishListener(new LocalBookShelfCloseListener(this));
		
		//从数据库中获取book 信息信息
		if (AppConfig.templateDatabase == null) {
			// The constructed object is not kept; the reference stored in AppConfig is the one
			// getInstance returns.
			new TemplateDatabase(this.getApplicationContext());
			AppConfig.templateDatabase = TemplateDatabase.getInstance(this.getApplicationContext());
		}
		
		Cursor cursor = AppConfig.templateDatabase.queryTemplates();
	
		// With zero rows the loop is skipped, so the adapter gets three empty lists.
		if(cursor.getCount() > 0)
		{
			emptyView.setVisibility(View.GONE);
			// 循环从本地存储记录值
			cursor.moveToFirst();
			// With 3 rows, rows 0, 1 and 2 are read, advancing after each; the last moveToNext
			// goes past the end, but nothing is read after it.
			for (int j = 0; j < cursor.getCount(); j++) {
				String url = cursor.getString(cursor.getColumnIndex("thumb_img"));
				String tpl_id = cursor.getString(cursor.getColumnIndex("templates_id"));
				String name = cursor.getString(cursor.getColumnIndex("templates_name"));
			
				
				thumbimage_url.add(url);
				templates_ids.add(tpl_id);
				templates_names.add(name);
				cursor.moveToNext();
			}
			// The visible view is the one that receives the swipe gesture.
			slidingFinishLinearLayout.setTouchView(mGridView);
		}else{
			slidingFinishLinearLayout.setTouchView(emptyView);
			emptyView.setVisibility(View.VISIBLE);
		}
		// Closed once the values are copied; the adapter gets only the lists, never the cursor.
		cursor.close();
		
		LocalBookShelfAdapter shelfAdapter = new LocalBookShelfAdapter(this.getApplicationContext(),thumbimage_url, templates_ids, templates_names);
		mGridView.setAdapter(shelfAdapter);
		mGridView.setRefreshListener(new LocalBookShelfRefreshListener(this, mGridView));
		mGridView.setOnScrollListener(new LocalBookShelfScrollListener(this));
	}
}
