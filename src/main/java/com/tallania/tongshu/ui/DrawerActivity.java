/*
 * Shows a paged list of drawer entries with pull-to-refresh and a footer progress row. onCreate
 * builds the views, creates DrawerPageHandler and then calls loadData, which starts a
 * DrawerLoadThread for the requested page and action. applyLoadResult writes a finished load into
 * the shared items list and page counter. Actions 1, 2 and 4 replace the list and reset paging,
 * while action 3 appends the next page. The scroll and refresh listeners call back into this
 * activity to trigger further loads.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.DrawerListAdapter;
import com.tallania.tongshu.app.AppContext;
import com.tallania.tongshu.model.DrawerList;
import com.tallania.tongshu.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DrawerActivity extends Activity implements OnClickListener {

	PullToRefreshListView listView;

	/**
	 * Backing list handed to the adapter in onCreate; applyLoadResult and loadData change it in
	 * place.
	 */
	List items = new ArrayList();

	private DrawerListAdapter adapter;

	AppContext appContext;

	Handler handler;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	TextView emptyText;
	LinearLayout contentLayout;
	LinearLayout errorLayout;
	private Button backButton;
	private TextView titleView;

	private String name;
	private Button retryButton;
	/**
	 * Set to true again whenever a replacing load (action 1, 2 or 4) is applied.
	 */
	Boolean reloadPending = true;

	View footerView;
	TextView footerText;
	ProgressBar footerProgress;

	/**
	 * Last page merged into items: reset to 1 on a replacing load and raised by one on each
	 * appended page.
	 */
	int page = 1; // 加载页码

	/**
	 * 根据加载方式把结果写入列表数据
	 */
	static int applyLoadResult(DrawerActivity activity, Object result,
			int action, int what) {
		// Returns 0 on every path. The list only changes when what is 7; any other value leaves
		// items and page as they were.
		switch (action) {
		// Actions 1, 2 and 4 replace the whole list. For example, after pages 1 to 3 were shown, a
		// refresh result leaves only its rows and sets page back to 1.
		case 1:
		case 2:
		case 4:
			if (what == 7) {
				DrawerList drawerList = (DrawerList) result;
				activity.items.clear();
				activity.items.addAll(drawerList.getRows());
				activity.page = 1;
				activity.reloadPending = true;
			}
			return 0;
		// Action 3 appends the rows after the existing ones. With page at 2, a successful append
		// moves it to 3.
		case 3:
			if (what == 7) {
				DrawerList drawerList = (DrawerList) result;
				activity.items.addAll(drawerList.getRows());
				activity.page++;
				Log.i("handler scroll", "did");
			}
			return 0;
		default:
			break;
		}
		return 0;
	}

	/**
	 * 启动加载线程；刷新时先清空列表并显示加载提示
	 * 
	 * @param page
	 * @param handler
	 * @param action
	 */
	final void loadData(int page, Handler handler, int action) {

		// Only actions 4 and 1 empty the list and show the loading footer before the thread
		// starts. Action 2, used by onCreate and retry, keeps the current rows until the result
		// arrives.
		if (4 == action || action == 1) {
			items.clear();
			adapter.notifyDataSetChanged();
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText(R.string.prompt_loading);
		}

		new DrawerLoadThread(this, action, page, handler).start();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.drawer_backBtn:
			finish();
			break;
		// Retry swaps the error layout back for the content layout and reloads page 1 with action
		// 2.
		case R.id.retryButton:
			contentLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);
			loadData(1, handler, 2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.drawer_main);
		appContext = (AppContext) getApplication();

		Bundle bundle = this.getIntent().getExtras();
		// getExtras returns null when the starting intent has no extras, so callers must always
		// supply "name".
		name = bundle.getString("name");

		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
		errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
		emptyText = (TextView) findViewById(R.id.emptyText);
		retryButton = (Button) findViewById(R.id.retryButton);
		contentLayout.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		retryButton.setOnClickListener(this);

		backButton = (Button) findViewById(R.id.drawer_backBtn);
		titleView = (TextView) findViewById(R.id.drawer_title);

		listView = (PullToRefreshListView) findViewById(R.id.drawer_listview);

		adapter = new DrawerListAdapter(this, items, imageLoader);
		// 添加脚
		footerView = getLayoutInflater().inflate(R.layout.listview_footer_view,
				null);
		footerText = (TextView) footerView.findViewById(R.id.footerText);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.footerProgress);

		// 这里传name而不是id
		titleView.setText(name);

		// The footer is added only if the list has none yet, so there is never a second loading
		// row.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}

		listView.setAdapter(adapter);

		// The handler must exist before loadData below, because the load thread reports back
		// through it.
		handler = new DrawerPageHandler(this, listView, adapter, footerText,
				footerProgress);

		loadData(page, handler, 2);

		backButton.setOnClickListener(this);

		listView.setOnScrollListener(new DrawerScrollListener(this));

		listView.setOnRefreshListener(new DrawerLoadMoreListener(this));
	}
}
