/*
 * Shows a list of entries for the item given by the "drawerId" extra, using the same layout as the
 * drawer detail screen. onCreate wires the list, footer and listeners, creates HomeDetailHandler,
 * and loads page 1 with action 1. loadData swaps the loading layout for the list and starts a
 * HomeDetailLoadThread. The static helpers showHeader and disableLoadMore let the handler and
 * listeners change the cover, the title text and the loadMore flag.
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
import com.tallania.tongshu.adapter.TemplateListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.Profile;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class HomeDetail extends BaseActivity {

	AppContext appContext;
	Handler handler;

	PullToRefreshListView listView;
	LinearLayout loadingLayout;
	ImageView coverImage;
	TextView authorText;
	private TextView titleView;
	TextView emptyText;

	View footerView;
	TextView footerText;
	ProgressBar footerProgress;

	private Button retryButton;
	private ImageView backButton;
	String drawerId;
	private String author;

	/**
	 * Backing list for the adapter; the load results are written into it.
	 */
	List<TemplateItem> items = new ArrayList<TemplateItem>();

	View headerView;

	TemplateListAdapter adapter;

	int page = 1; // 加载页数
	/**
	 * Cleared by disableLoadMore; nothing here sets it back to true.
	 */
	boolean loadMore = true;

	/**
	 * 显示头部的封面和标题
	 */
	static void showHeader(HomeDetail detail, Profile info) {
		// Loads the profile's list photo into coverImage through BaseActivity's imageLoader.
		detail.imageLoader.displayImage(info.getListPhoto(), detail.coverImage);
		detail.authorText.setText(info.getTitle());
	}

	static void disableLoadMore(HomeDetail detail) {
		detail.loadMore = false;
	}

	/**
	 * 启动加载线程
	 */
	public final void loadData(String drawerId, int page, Handler handler,
			int action) {
		// The list is only shown instead of the loading layout when that layout is visible, for
		// example after an error followed by retry.
		if (this.loadingLayout.getVisibility() == View.VISIBLE) {
			this.loadingLayout.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
		}
		new HomeDetailLoadThread(this, drawerId, page, action, handler).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drawer_detail_main);
		appContext = (AppContext) getApplication();

		drawerId = this.getIntent().getStringExtra("drawerId");
		author = this.getIntent().getStringExtra("author");

		backButton = (ImageView) findViewById(R.id.drawer_detail_backBtn);
		backButton.setOnClickListener(new HomeDetailFinishListener(this));

		titleView = (TextView) findViewById(R.id.drawer_detail_title);
		titleView.setText(author);

		// coverImage and authorText are found inside this inflated header layout.
		headerView = View.inflate(this, R.layout.drawer_detail_pig_layout,
				null);
		coverImage = (ImageView) headerView.findViewById(R.id.coverImgView);
		authorText = (TextView) headerView.findViewById(R.id.titleText2);

		loadingLayout = (LinearLayout) findViewById(R.id.drawer_detail_loadMessage);
		emptyText = (TextView) findViewById(R.id.load_message_text);
		retryButton = (Button) findViewById(R.id.load_retry_button);
		retryButton.setOnClickListener(new HomeDetailReloadListener(this));

		footerView = getLayoutInflater().inflate(R.layout.listview_footer_view,
				null);
		footerText = (TextView) footerView.findViewById(R.id.footerText);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footerProgress);

		adapter = new TemplateListAdapter(this, items, imageLoader);

		listView = (PullToRefreshListView) findViewById(R.id.drawer_detail_listview);
		// The footer is added before setAdapter, the order that older ListView versions require.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HomeDetailItemClickListener(this));
		listView.setOnScrollListener(new HomeDetailScrollListener(this));
		listView.setOnRefreshListener(new HomeDetailReloadCallback(this));

		handler = new HomeDetailHandler(this);

		// The first load always asks for page 1 with action 1, whatever the page field holds.
		loadData(drawerId, 1, handler, 1);
	}
}
