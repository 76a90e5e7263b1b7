/*
 * Shows one drawer's profile header above a paged list of templates. onCreate builds the header
 * and footer around a PullToRefreshListView and calls fetchPage for page 1. fetchPage starts a
 * FetchThread whose results go to DataLoadHandler. showHeader fills the header from a Profile, and
 * stopLoadMore ends paging. items, page and hasMore are the paging state, shared with the scroll,
 * refresh and item listeners.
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
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ChupinDetail extends BaseActivity {
	private TextView titleView;
	TextView nameView, errorText;
	ImageView coverImage;
	private ImageView backButton;
	LinearLayout loadingLayout;

	PullToRefreshListView listView;
	Handler handler;
	TemplateListAdapter adapter;

	private Button retryButton;
	String drawerId;
	private String author;
	View footerView, headerView;
	TextView footerText;
	ProgressBar footerProgress;
	List items = new ArrayList();
	int page = 1;
	AppContext appContext;
	boolean hasMore = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chupin_detail);
		appContext = (AppContext) getApplication();
		drawerId = getIntent().getStringExtra("drawerId");
		author = getIntent().getStringExtra("author");
		backButton = (ImageView) findViewById(R.id.title_button_left);
		backButton.setOnClickListener(new ChupinDetailBackClickListener(this));
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText(author);
		headerView = View.inflate(this, R.layout.chupin_detail_header, null);
		coverImage = (ImageView) headerView
				.findViewById(R.id.chupin_detail_cover);
		nameView = (TextView) headerView.findViewById(R.id.chupin_detail_name);
		// The field named loadingLayout holds the error layout, and errorText is that layout's
		// message.
		loadingLayout = (LinearLayout) findViewById(R.id.error_layout);
		errorText = (TextView) findViewById(R.id.network_error_text);
		retryButton = (Button) findViewById(R.id.refresh_button);
		retryButton.setOnClickListener(new ChupinRefreshClickListener(this));
		footerView = getLayoutInflater().inflate(R.layout.list_footer_view,
				null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		// imageLoader comes from BaseActivity; the adapter shares it with showHeader.
		adapter = new TemplateListAdapter(this, items, imageLoader);
		listView = (PullToRefreshListView) findViewById(R.id.chupin);
		// The header is added before setAdapter, so the positions reported to the item listener
		// count the header rows too.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ChupinItemClickListener(this));
		listView.setOnScrollListener(new ChupinDetailScrollListener(this));
		listView.setOnRefreshListener(new RetryListener(this));
		handler = new DataLoadHandler(this);
		fetchPage(drawerId, 1, handler, 1);
	}

	public final void fetchPage(String drawerId, int page, Handler handler,
			int state) {
		// If the error panel is showing, it is hidden and the list is shown again before each
		// fetch, so a retry clears the error display.
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			loadingLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		// state goes to the thread and on to the handler so the handler can merge the results; the
		// first load uses 1.
		FetchThread t = new FetchThread(this, drawerId, page, state, handler);
		t.start();
	}

	static void showHeader(ChupinDetail detail, Profile info) {
		// The cover is loaded asynchronously from the profile's list photo URL; the name is set at
		// once.
		detail.imageLoader.displayImage(info.getListPhoto(), detail.coverImage);
		detail.nameView.setText(info.getName());
	}

	/**
	 * Only this sets hasMore to false; DataLoadHandler sets it back on a full reload.
	 */
	static void stopLoadMore(ChupinDetail detail) {
		detail.hasMore = false;
	}
}
