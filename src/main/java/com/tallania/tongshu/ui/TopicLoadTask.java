/*
 * Loads a page into the client's webView off the UI thread: doInBackground calls loadData, which
 * clears pageContent and then calls loadPage with the URL given at construction.
 */
package com.tallania.tongshu.ui;

import android.os.AsyncTask;
import android.util.Log;

final class TopicLoadTask extends AsyncTask {
	TopicLoadTask(BookWebViewClient2 client, String cur)
	{
		this.outer = client;
		this.url = cur;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadData();
	}

	final BookWebViewClient2 outer;
	private final String url;

	private Void loadData(){
		try {
			outer.webView.pageContent = null;
			outer.webView.loadPage(url);
		} catch (org.htmlparser.util.ParserException e) {
			// a failed load is logged; pageContent stays null
			Log.e("TopicLoadTask", "Failed to parse page: " + url, e);
		}

		// The task's result is always null.
		return null;
	}
}
