/*
 * Shows the posts of one catalog, taken from the intent, in a pull-to-refresh list with a loading
 * footer. Click, long-click, scroll and refresh listeners each hold this activity.
 * WonderListHandler is given the list, adapter and footer views, so it can apply each loaded page.
 * loadPosts starts a WonderLoadThread that reports to the handler it is passed. The first page is
 * requested at the end of onCreate.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.BookListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.util.ToastUtil;
import com.tallania.tongshu.widget.LoadingDialog;
import com.tallania.tongshu.widget.PullToRefreshListView;
import com.tallania.tongshu.widget.SildingFinishLinearLayout;

import java.util.ArrayList;

/**
 * 某一分类的帖子列表：下拉刷新、滚动到底加载下一页，管理员长按删除
 */
public class MessageWonderActivity extends BaseActivity {

	AppContext appContext;
	LoadingDialog loadingDialog;

	ArrayList postList = new ArrayList();
	BookListAdapter postAdapter;
	PullToRefreshListView listView;
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	Handler listHandler;

	int catalog;
	/**
	 * Starts at 1, the page that onCreate requests first.
	 */
	int pageIndex = 1;
	int filter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_wonder_activity);
		appContext = (AppContext) getApplication();

		// Both catalog and action fall back to 1 when the intent lacks the extra.
		catalog = getIntent().getIntExtra("catalog", 1);
		int action = getIntent().getIntExtra("action", 1);

		SildingFinishLinearLayout finishLayout = (SildingFinishLinearLayout) findViewById(R.id.message_wonder_layout);
		finishLayout.setOnSildingFinishListener(new MessageWonderFinishListener(this));

		ImageView backButton = (ImageView) findViewById(R.id.message_wonder_back);
		backButton.setOnClickListener(ToastUtil.finish(this));

		loadingDialog = new LoadingDialog(this);

		footerView = getLayoutInflater().inflate(R.layout.footer, null);
		footerText = (TextView) footerView.findViewById(R.id.loading_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);

		postAdapter = new BookListAdapter(this, postList, imageLoader);
		listView = (PullToRefreshListView) findViewById(R.id.message_wonder_listview);
		// addFooterView runs before setAdapter, because older ListView versions throw when a
		// footer is added after the adapter.
		listView.addFooterView(footerView);
		listView.setAdapter(postAdapter);
		listView.setOnItemClickListener(new WonderItemClickListener(this));
		listView.setOnItemLongClickListener(new WonderItemLongClickListener(this));
		listView.setOnScrollListener(new WonderScrollListener(this));
		listView.setOnRefreshListener(new WonderRefreshListener(this));
		finishLayout.setTouchView(listView);

		// The handler has to exist before loadPosts runs, because the thread is given it to
		// deliver the result.
		listHandler = new WonderListHandler(this, listView, postAdapter, footerText, footerProgress);
		// action 2 (after publishing) bypasses the cached first page
		loadPosts(catalog, 1, listHandler, action);
	}

	/**
	 * 启动加载线程：action 1/2/4 替换列表，3 追加
	 */
	final void loadPosts(int catalog, int page, Handler handler, int action) {
		// Each call starts its own thread and does not check for a load already running. The
		// result goes to the handler passed in, not always to listHandler.
		new WonderLoadThread(this, action, catalog, page, handler).start();
	}
}
