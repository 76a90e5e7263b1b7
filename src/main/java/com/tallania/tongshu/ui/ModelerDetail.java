/*
 * Shows one modeler's profile as a list header with cover image and name, above a paged,
 * pull-to-refresh list of templates. The modeler id and the author title come from the intent.
 * loadData starts a ModelerDetailLoadThread that reports to the given handler. The static helpers
 * let other classes fill the header with a Profile and turn off paging.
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

/**
 * 模特的作品列表: 头部显示模特头像和名字, 下面是模板列表
 */
public class ModelerDetail extends BaseActivity {
	private TextView titleView;
	TextView nameView, footerText, errorText;
	ImageView coverImage;
	private ImageView backButton;
	LinearLayout errorLayout;

	PullToRefreshListView listView;
	Handler listHandler;
	TemplateListAdapter itemAdapter;

	private Button retryButton;
	String modelerId;
	private String author;
	View footerView, headerView;
	ProgressBar footerProgress;
	List itemList = new ArrayList();
	/**
	 * The page count starts at 1, matching the first loadData call.
	 */
	int pageIndex = 1;
	AppContext appContext;
	/**
	 * Starts true. updatePaging is the only code here that changes it, and it only sets it to
	 * false.
	 */
	boolean pagingEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chupin_detail);
		appContext = (AppContext) getApplication();
		// getStringExtra returns null when the "drawerId" extra is missing, and that null is then
		// passed on to loadData.
		modelerId = getIntent().getStringExtra("drawerId");
		author = getIntent().getStringExtra("author");
		backButton = (ImageView) findViewById(R.id.title_button_left);
		backButton.setOnClickListener(new ModelerDetailCloseListener(this));
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText(author);
		headerView = View.inflate(this, R.layout.chupin_detail_header, null);
		coverImage = (ImageView) headerView
				.findViewById(R.id.chupin_detail_cover);
		nameView = (TextView) headerView.findViewById(R.id.chupin_detail_name);
		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		errorText = (TextView) findViewById(R.id.network_error_text);
		retryButton = (Button) findViewById(R.id.refresh_button);
		retryButton.setOnClickListener(new ModelerDetailRefreshClickListener(this));
		footerView = getLayoutInflater().inflate(R.layout.list_footer_view,
				null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		itemAdapter = new TemplateListAdapter(this, itemList, imageLoader);
		listView = (PullToRefreshListView) findViewById(R.id.chupin);
		// The header takes a list position ahead of the first template. Positions the list reports
		// therefore do not equal itemList indexes.
		listView.addHeaderView(headerView);
		// The header and footer are both added before setAdapter, as older ListView versions
		// require.
		listView.addFooterView(footerView);
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(new ModelerDetailItemClickListener(this));
		listView.setOnScrollListener(new ModelerDetailScrollListener(this));
		listView.setOnRefreshListener(new ModelerDetailRefreshListener(this));
		listHandler = new ModelerDetailHandler(this);
		// The handler is created just above because the load thread needs it to report the result.
		loadData(modelerId, 1, listHandler, 1);
	}

	/**
	 * 在后台线程加载一页, 结果交给 h
	 */
	final void loadData(String id, int page, Handler h, int action) {
		// This step runs only when an error is showing. It lets a retry bring the list back before
		// the new fetch, and otherwise the views are left as they are.
		if (errorLayout.getVisibility() == View.VISIBLE) {
			errorLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		new ModelerDetailLoadThread(this, id, page, action, h).start();
	}

	/**
	 * Loads the profile's list photo into the header cover through imageLoader and sets the header
	 * name.
	 */
	static void showProfile(ModelerDetail detail, Profile profile) {
		detail.imageLoader.displayImage(profile.getListPhoto(), detail.coverImage);
		detail.nameView.setText(profile.getName());
	}

	/**
	 * Only clears the flag and never sets it back to true, so paging stays off once this has been
	 * called.
	 */
	static void updatePaging(ModelerDetail detail) {
		detail.pagingEnabled = false;
	}
}
