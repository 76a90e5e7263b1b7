/*
 * Shows the details for one school. The title comes from Intent extras, a list header holds the
 * school logo and address, and a pull-to-refresh list shows TemplateItem entries with a loading
 * footer. Loads run on SchoolDetailLoadThread, which is given this activity, the school id, the
 * page, an action code and the handler. Listener and handler classes are constructed with the
 * activity and share its package-visible state (items, hasMore, page, footer views). onCreate
 * starts the first load for page 1.
 */
package com.tallania.tongshu.ui;

import android.content.Intent;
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
import com.tallania.tongshu.model.School;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class SchoolDetail extends BaseActivity {
	String schoolId;
	private String schoolName;
	private ImageView backButton;
	private TextView titleView;
	View headerView;
	ImageView schoolLogo;
	TextView schoolAddress;	
	TextView loadingText;
	ProgressBar loadingBar;
	AppContext appContext;
	
	PullToRefreshListView listView;
	TemplateListAdapter adapter;
	/**
	 * The adapter is built over this same list instance.
	 */
	List<TemplateItem> items = new ArrayList<TemplateItem>();
	View footerView;
	Handler handler;	
	LinearLayout emptyLayout;
	TextView emptyText;	
	private Button retryButton;
	
	/**
	 * Starts true; disableLoadMore is the only place here that clears it.
	 */
	boolean hasMore = true;
	int page = 1;

	// Fills the list header with the school's logo and address.
	void showSchoolInfo(School info) {
		// The logo URL comes from getPhoto and the address text from getExperience.
		imageLoader.displayImage(info.getPhoto(), schoolLogo);
		schoolAddress.setText(info.getExperience());
	}

	void disableLoadMore() {
		hasMore = false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.school_detail);
		appContext = (AppContext) this.getApplication();
		Intent intent = getIntent();
		schoolId = intent.getStringExtra("schoolId");
		schoolName = intent.getStringExtra("schoolName");
	
	
		backButton = (ImageView) findViewById(R.id.detail_back);
		backButton.setOnClickListener(new SchoolDetailBackClickListener(this));
		
		titleView = (TextView) findViewById(R.id.detail_title);
		titleView.setText(schoolName);		
		
		// The header is inflated with no parent and attached later through addHeaderView.
		headerView = View.inflate(this, R.layout.school_detail_list_head, null);
		schoolLogo = (ImageView) headerView.findViewById(R.id.detail_school_logo);
		schoolAddress = (TextView) headerView.findViewById(R.id.detail_school_address);

		emptyLayout = (LinearLayout) findViewById(R.id.pull_to_refresh_empty);
		emptyText = (TextView) findViewById(R.id.pull_to_refresh_empty_text);
		retryButton = (Button) findViewById(R.id.pull_to_refresh_empty_retry);
		retryButton.setOnClickListener(new SchoolDetailRefreshClickListener(this));
		
		footerView = getLayoutInflater().inflate(R.layout.listview_footer,	null);
		loadingText = (TextView) footerView.findViewById(R.id.pulllist_loading_text);
		loadingBar = (ProgressBar) footerView.findViewById(R.id.pulllist_loading_bar);
		adapter = new TemplateListAdapter(SchoolDetail.this, items,imageLoader );
		
		listView = (PullToRefreshListView) findViewById(R.id.detail_listView);
		// The header and footer are added to the list before setAdapter is called.
		listView.addHeaderView(headerView);
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SchoolDetailItemClickListener(this));
		listView.setOnScrollListener(new SchoolDetailScrollListener(this));
		listView.setOnRefreshListener(new SchoolDetailRetryListener(this));
	
		handler = new SchoolDetailHandler(this);
		// The first load requests page 1 with action code 1, using the handler created just above.
		loadSchools(schoolId, 1, handler, 1);		
	}
	
	/**
	 * Every call starts a new SchoolDetailLoadThread; nothing here stops overlapping loads. It
	 * uses the handler passed in, not the field.
	 */
	public final void loadSchools(String schoolid, int requestPage, 
			Handler handler, final int action) {	
		// After a failed load has shown the empty view, a new load switches back to the list so
		// that the results or the retry state appear there.
		if (emptyLayout.getVisibility() == View.VISIBLE) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		
		new SchoolDetailLoadThread(this, schoolid, requestPage, action, handler).start();
	}
}
