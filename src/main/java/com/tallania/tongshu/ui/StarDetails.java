/*
 * Shows a star's picture and description above a pull-to-refresh list of templates that is filled
 * page by page. onCreate reads drawerId and author from the intent, builds the header, the
 * empty-retry panel and the footer, attaches them and the adapter to the list, and requests page 1
 * through loadPage. loadPage hides the empty panel if it is showing and starts a
 * StarDetailsLoadThread that reports to the given handler. page and hasMore are package-visible
 * paging state; getPageTotal only clears hasMore.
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

public class StarDetails extends BaseActivity {

	private ImageView backButton;
	private TextView titleView;
	PullToRefreshListView listView;

	View headerView;
	ImageView headerImage;
	TextView headerText;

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

	/**
	 * Computes no total; it always sets hasMore to false.
	 */
	void getPageTotal() {
		hasMore = false;
	}

	String drawerId;
	private String author;
	
	AppContext appContext;

	// Fills the list header with the star's picture and description
	void showStarInfo(Profile info) {
		this.imageLoader.displayImage(info.getListPhoto(), this.headerImage);
		this.headerText.setText(info.getExperience());
	}

	/**
	 * The page parameter shadows the page field, so this method never changes the field. Each call
	 * starts a new thread, and calls made during a load are not blocked.
	 */
	public final void loadPage(String category_id, int page, Handler handler,
			int status_file) {
		if (this.emptyLayout.getVisibility() == View.VISIBLE) {
			this.emptyLayout.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
		}
		new StarDetailsLoadThread(this, category_id, page, status_file, handler)
				.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_layout_star_details);
		appContext = (AppContext) getApplication();
		 drawerId = getIntent().getStringExtra("drawerId");
		 author = getIntent().getStringExtra("author");

		this.backButton = ((ImageView) findViewById(R.id.back_button));
		this.backButton.setOnClickListener(new StarDetailsBackListener(this));

		this.titleView = ((TextView) findViewById(R.id.tital_bar_text));
		this.titleView.setText(author);
		this.headerView = View.inflate(this,
				R.layout.activity_layout_star_details_header, null);
		this.headerImage = ((ImageView) this.headerView
				.findViewById(R.id.drawer_profile));
		this.headerText = ((TextView) this.headerView
				.findViewById(R.id.drawer_description));

		this.emptyLayout = ((LinearLayout) findViewById(R.id.ll_empty_retry));
		this.emptyText = ((TextView) findViewById(R.id.tv_empty_retry));
		this.retryButton = ((Button) findViewById(R.id.btn_empty_retry));
		this.retryButton.setOnClickListener(new StarDetailsRefreshListener(
				this));

		this.footerView = getLayoutInflater().inflate(
				R.layout.layout_list_view_footer, null);
		this.footerText = ((TextView) this.footerView
				.findViewById(R.id.tv_footer_loading));
		this.footerProgress = ((ProgressBar) this.footerView
				.findViewById(R.id.pb_footer_loading));

		this.listAdapter = new TemplateListAdapter(this, this.items, this.imageLoader);
		this.listView = ((PullToRefreshListView) findViewById(R.id.star_details_list));
		// The header and footer are added before setAdapter, which ListView required before API
		// 19.
		this.listView.addHeaderView(this.headerView);
		this.listView.addFooterView(this.footerView);
		this.listView.setAdapter(this.listAdapter);
		this.listView.setOnItemClickListener(new StarDetailsItemClickListener(
				this));
		this.listView.setOnScrollListener(new StarDetailsScrollListener(this));
		this.listView.setOnRefreshListener(new StarDetailsRetryListener(this));
		this.loadHandler = new StarDetailsHandler(this);
		// The first load uses drawerId as the category with page 1 and status 1.
		loadPage(this.drawerId, 1, this.loadHandler, 1);
	}
}
