package com.tallania.tongshu.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the age tabs in the background and rebuilds the pager on the UI thread.
 */
public final class LoadTabsTask extends AsyncTask {
	final AgeActivity activity;

	public LoadTabsTask(AgeActivity activity) {
		this.activity = activity;
	}

	/**
	 * params[0] is the load mode, and only mode 1 fetches. Any other mode returns an empty map,
	 * which leads to the empty view.
	 */
	protected final Object doInBackground(Object aobj[]) {
		Integer ainteger[] = (Integer[]) aobj;
		activity.loadMode = ainteger[0].intValue();
		HashMap hashmap = new HashMap();
		if (activity.loadMode == 1) {
			activity.ageTabs = activity.appContext.loadAgeTabs();
			// A null result leaves the map empty.
			if (activity.ageTabs != null) {
				hashmap.put("tabs", activity.ageTabs.getAges());
				hashmap.put("list", activity.ageTabs.getGroups());
			}
		}
		return hashmap;
	}

	protected final void onPostExecute(Object obj) {
		Map map = (Map) obj;
		super.onPostExecute(map);
		activity.loaded = true;
		activity.pagerAdapter.clearPages();
		activity.viewPager.removeAllViews();
		// An empty map clears the adapter data and shows the empty view. The pager becomes visible
		// in both cases.
		if (!map.isEmpty()) {
			activity.pagerAdapter.setData(activity, activity.appContext, activity.tabListener, (List) map.get("tabs"), (List) map.get("list"));
			activity.loadingView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.GONE);
		} else {
			activity.pagerAdapter.clearData();
			activity.loadingView.setVisibility(View.GONE);
			activity.emptyView.setVisibility(View.VISIBLE);
		}
		activity.viewPager.setVisibility(View.VISIBLE);
		activity.pagerAdapter.notifyDataSetChanged();
		// currentPage is restored after notifyDataSetChanged, so the pager already has its pages.
		activity.viewPager.setCurrentItem(activity.currentPage);
		activity.tabIndicator.refresh();
	}

	/**
	 * Hides the error views and clears the pager before the background work starts.
	 */
	protected final void onPreExecute() {
		activity.errorView.setVisibility(View.GONE);
		activity.reloadView.setVisibility(View.GONE);
		activity.loaded = false;
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.viewPager.setVisibility(View.GONE);
		activity.viewPager.removeAllViews();
		activity.pagerAdapter.clearPages();
		super.onPreExecute();
	}
}
