/*
 * Lists templates for one id in a pull-to-refresh list that loads page by page. onCreate reads
 * tmlId, url and title from the intent, sets the title bar, builds the empty-retry panel and
 * footer, attaches the footer and the adapter to the list, and requests page 1. loadPage hides the
 * empty panel if it is showing and starts a TmlLoadThread that reports to the given handler. page
 * and hasMore are package-visible paging state.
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
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class TmlActivity extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	PullToRefreshListView listView;

	private Button retryButton;
	LinearLayout emptyLayout;
	TextView emptyText;

	List items = new ArrayList();
	TemplateListAdapter listAdapter;

	Handler loadHandler;

	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	int page = 1;
	boolean hasMore = true;

	// Clears hasMore after the first extra page; from then on TmlHandler advances page itself.
	void getPageTotal() {
		hasMore = false;
	}

	String tmlId;
	String url;
	
	AppContext appContext;

	/**
	 * The page parameter shadows the page field, so this method never changes the field. Each call
	 * starts a new thread, even while an earlier load is still running.
	 */
	public final void loadPage(String category_id, int page, Handler handler,
			int status_file) {
		if (this.emptyLayout.getVisibility() == View.VISIBLE) {
			this.emptyLayout.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
		}
		new TmlLoadThread(this, category_id, page, status_file, handler)
				.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_layout_tml_main);
		appContext = (AppContext) getApplication();
		 tmlId = getIntent().getStringExtra("tmlId");
		 url = getIntent().getStringExtra("url");

		this.backButton = ((ImageView) findViewById(R.id.back_button));
		this.backButton.setOnClickListener(new TmlBackListener(
				this));

		this.titleView = ((TextView) findViewById(R.id.tital_bar_text));
		this.titleView.setText(getIntent().getStringExtra("title"));

		this.emptyLayout = ((LinearLayout) findViewById(R.id.ll_empty_retry));
		this.emptyText = ((TextView) findViewById(R.id.tv_empty_retry));
		this.retryButton = ((Button) findViewById(R.id.btn_empty_retry));
		this.retryButton.setOnClickListener(new TmlRefreshListener(
				this));

		this.footerView = getLayoutInflater().inflate(
				R.layout.layout_list_view_footer, null);
		this.footerText = ((TextView) this.footerView
				.findViewById(R.id.tv_footer_loading));
		this.footerProgress = ((ProgressBar) this.footerView
				.findViewById(R.id.pb_footer_loading));

		this.listAdapter = new TemplateListAdapter(this, this.items, this.imageLoader);
		this.listView = ((PullToRefreshListView) findViewById(R.id.tml_main_listview));
		// The footer is added before setAdapter, which ListView required before API 19.
		this.listView.addFooterView(this.footerView);
		this.listView.setAdapter(this.listAdapter);
		this.listView
				.setOnItemClickListener(new TmlItemClickListener(
						this));
		this.listView
				.setOnScrollListener(new TmlScrollListener(this));
		this.listView
				.setOnRefreshListener(new TmlRetryListener(this));
		this.loadHandler = new TmlHandler(this);
		// The first load uses tmlId as the category with page 1 and status 1.
		loadPage(this.tmlId, 1, this.loadHandler, 1);
	}
}
