/*
 * AsyncTask that rebuilds the activity's channel tabs. onPreExecute hides the pager and error
 * view, disables the menu, shows the loading view and clears the tabs. doInBackground fetches the
 * catalog only for category 1 and returns its ages and groups in a map. onPostExecute fills the
 * adapter, or adds an error tab for an empty map, then shows the pager at the saved position and
 * refreshes the indicator.
 */
package com.tallania.tongshu.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoadTabsTask extends AsyncTask {
	final AgeActivity activity;

	public LoadTabsTask(AgeActivity activity) {
		this.activity = activity;
	}

	protected final Object doInBackground(Object aobj[]) {
		// The first execute argument must be an Integer; it is written to activity.category from
		// the background thread.
		activity.category = ((Integer) aobj[0]).intValue();
		HashMap hashmap = new HashMap();
		// Any category other than 1, or a null catalog, leaves the map empty, which onPostExecute
		// turns into the error tab.
		if (activity.category == 1) {
			activity.catalog = activity.appContext.fetchChannel();
			if (activity.catalog != null) {
				hashmap.put("tabs", activity.catalog.getAges());
				hashmap.put("list", activity.catalog.getGroups());
			}
		}
		return hashmap;
	}

	protected final void onPostExecute(Object obj) {
		Map map = (Map) obj;
		super.onPostExecute(map);
		activity.menuEnabled = true;
		activity.adapter.clearTabs();
		activity.viewPager.removeAllViews();
		if (!map.isEmpty()) {
			// The "tabs" and "list" keys must match the ones put in doInBackground, or null lists
			// reach addChannels.
			activity.adapter.addChannels(activity, activity.appContext, activity.imageLoader, (List) map.get("tabs"), (List) map.get("list"));
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.GONE);
		} else {
			activity.adapter.addErrorTab();
			activity.loadingLayout.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
		}
		activity.viewPager.setVisibility(View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
		activity.viewPager.setCurrentItem(activity.position);
		activity.indicator.refresh();
	}

	protected final void onPreExecute() {
		activity.errorLayout.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.GONE);
		activity.menuEnabled = false;
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.viewPager.setVisibility(View.GONE);
		activity.viewPager.removeAllViews();
		activity.adapter.clearTabs();
		super.onPreExecute();
	}
}
