/*
 * Shows a paged list of works under a name taken from the intent. loadPage starts a LoadPageThread
 * per call, and results return through ChubanResultHandler, which holds the list, adapter and
 * footer views. The type argument tells what kind of load it is: 2 is the first load and 1 the
 * retry button; 4 also clears first, and 3 appends the next page. items, page and hasMore form the
 * paging state that handleListData updates and that the scroll and refresh listeners work with.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.WorkGridAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.WorkList;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;

public class ChubanActivity extends Activity implements OnClickListener {
	Handler handler;
	PullToRefreshListView listView;
	private Button backButton;
	private TextView titleView;

	private WorkGridAdapter adapter;
	AppContext appContext;
	LinearLayout loadingLayout, errorLayout;
	TextView errorText;
	private Button retryButton;
	TextView footerText;
	ProgressBar footerProgress;
	View footerView;
	/**
	 * The adapter holds this same list object, so it is always changed in place and never
	 * reassigned.
	 */
	ArrayList items = new ArrayList();
	Boolean hasMore = true;
	private String name;
	/**
	 * Number of the last page merged into items.
	 */
	int page = 1;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chuban);
		appContext = (AppContext) getApplication();
		name = getIntent().getExtras().getString("name");
		loadingLayout = (LinearLayout) findViewById(R.id.chuban_loading_layout);
		errorLayout = (LinearLayout) findViewById(R.id.chuban_error_layout);
		errorText = (TextView) findViewById(R.id.chuban_error_text);
		retryButton = (Button) findViewById(R.id.chuban_refresh_button);
		loadingLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		retryButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.chuban_works);
		adapter = new WorkGridAdapter(this, items, imageLoader);
		titleView = (TextView) findViewById(R.id.chuban_title_view);
		backButton = (Button) findViewById(R.id.chuban_title_button_left);
		footerView = getLayoutInflater().inflate(R.layout.list_footer_view,
				null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		titleView.setText(name);
		// The footer is added only once, and before setAdapter, which older ListView versions
		// require.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
    listView.setAdapter(adapter);
		// The handler is created only after the list, adapter and footer views exist, since it is
		// given them.
		handler = new ChubanResultHandler(this, listView, adapter, footerText,
				footerProgress);

		/* 数据加载 */
		loadPage(1, handler, 2);
		backButton.setOnClickListener(this);
		listView.setOnScrollListener(new ChubanScrollListener(this));
		listView.setOnRefreshListener(new ChubanRetryListener(this));

	}

	/**
	 * p is the page to fetch, h receives the results, and type selects the load kind that the
	 * thread and handleListData act on.
	 */
	final void loadPage(int p, Handler h, int type) {

		// Types 1 and 4 empty the list at once and show the footer spinner with the refresh
		// message; types 2 and 3 leave the current items on screen while loading.
		if (4 == type || type == 1) {
			items.clear();
			adapter.notifyDataSetChanged();
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText(R.string.chuban_refresh_message);
		}
		// Each call starts a new thread, carrying the activity, type, page and handler.
		LoadPageThread loadThread = new LoadPageThread(this, type, p, h);
		loadThread.start();

	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.chuban_title_button_left:
			finish();
			break;
		
		case R.id.chuban_refresh_button:
			loadingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			// Retry always restarts from page 1 with type 1, clearing the list first.
			loadPage(1, handler, 1);
			break;
		}

	}

	/* 合并加载结果：动作 1、2、4 替换列表并回到第一页，动作 3 追加下一页 */
	static int handleListData(ChubanActivity activity, Object data, int action,
			int what) {
		// Only a what of 5 carries a WorkList; any other what changes nothing. Example: with page
		// 3 shown, action 3 and what 5 with 10 works appends them and sets page to 4, while action
		// 1 replaces all items and resets page to 1 and hasMore to true. The result is 0 in every
		// case.
		switch (action) {
		case 1:
		case 2:
		case 4:
			switch (what) {
			case 5: {
				WorkList list = (WorkList) data;
				// clear then addAll keeps the adapter's list object instead of swapping it.
				activity.items.clear();
				activity.items.addAll(list.items);
				activity.page = 1;
				activity.hasMore = true;
				return 0;
			}
			default:
				return 0;
			}
		case 3:
			switch (what) {
			case 5: {
				WorkList list = (WorkList) data;
				activity.items.addAll(list.items);
				activity.page++;
				return 0;
			}
			default:
				return 0;
			}
		default:
			break;
		}
		return 0;
	}
}
