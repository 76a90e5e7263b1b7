/*
 * Lists the signed-in user's own books on a shelf-style pull-to-refresh list with a loading
 * footer. The uid and password are read from AppContext into bookId and categoryId. loadData
 * starts a BookLoadThread that delivers to the given handler, which here is BookHandler. Scroll
 * and refresh listeners hold the activity to request further pages.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ImageRowAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.view.BookShelfPullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品: 用户自己做的书, 每行三本, 下拉刷新, 滚到底加载下一页
 */
public class MyBookActivity extends BaseActivity {
	AppContext appContext;
	/** 用户 uid */
	int bookId;
	/** 用户密码 */
	String categoryId;
	/**
	 * Starts at 1, the page requested by the first load.
	 */
	int page = 1;
	List items = new ArrayList();
	BaseAdapter adapter;
	BookShelfPullToRefreshListView listView;
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	TextView emptyText;
	LinearLayout emptyLayout;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_book);
		appContext = (AppContext) getApplication();
		bookId = appContext.getUid();
		// Both values are read once in onCreate. If the stored login changes later, this activity
		// still uses the old values.
		categoryId = appContext.getPassword();

		ImageView backButton = (ImageView) findViewById(R.id.title_button_left);
		backButton.setOnClickListener(new BookCloseClickListener(this));
		emptyLayout = (LinearLayout) findViewById(R.id.error_layout);
		emptyText = (TextView) findViewById(R.id.network_error_text);
		Button retryButton = (Button) findViewById(R.id.refresh_button);
		retryButton.setOnClickListener(new BookRetryClickListener(this));

		footerView = getLayoutInflater().inflate(R.layout.list_footer_view, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
		listView = (BookShelfPullToRefreshListView) findViewById(R.id.my_book_list);
		// The footer is added before setAdapter, because older ListView versions throw when it is
		// added later.
		listView.addFooterView(footerView);
		adapter = new ImageRowAdapter(this, items, imageLoader);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new BookScrollListener(this));
		listView.setRefreshListener(new BookLoadMoreListener(this));
		handler = new BookHandler(this);
		// The first load asks for page 1 with type 1. handler is set just above because the thread
		// reports to it.
		loadData(1, handler, 1);
	}

	/**
	 * 在后台线程加载第 page 页, 结果交给 h; 出错时隐藏的列表重新显示
	 */
	final void loadData(int page, Handler h, int type) {
		// When the empty layout is not visible, the views stay as they are.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		// page and type are handed unchanged to the thread, and the thread reports to h.
		new BookLoadThread(this, page, type, h).start();
	}
}
