/*
 * Holds the inputs and shared state of one template download: the URL lists, mode, template id and
 * optional progress bar. startDownload hands the job to a DownloadAllThread, which fills in latch
 * and pendingCount and calls notifyProgress as items complete.
 */
package com.tallania.tongshu.collect;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;

import com.tallania.tongshu.config.CenteredDialog;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class DownloadJob {
	ArrayList imageUrls;
	ArrayList extraUrls;
	/**
	 * In mode 1 extraUrls are downloaded too; in other modes they are ignored.
	 */
	int mode;
	Context context;
	SeekBar progressBar;
	long pendingCount;
	/**
	 * One per job, so a second job has its own; each CacheImageTask is given the instance
	 * directly.
	 */
	CountDownLatch latch;
	CenteredDialog listener;
	String templateId;
	private String tplUrl;

	public DownloadJob(Context context, String templateId,
			ArrayList imgUrls, ArrayList extras, int mode, SeekBar seekBar,
			CenteredDialog listener, String tplUrl) {
		progressBar = null;
		pendingCount = 0L;
		
		this.templateId = templateId;
		imageUrls = imgUrls;
		extraUrls = extras;
		this.mode = mode;
		progressBar = seekBar;
		this.context = context;
		this.listener = listener;
		this.tplUrl = tplUrl;
	}

	/**
	 * Leaves context and progressBar null, so notifyProgress does nothing for jobs built this way.
	 */
	public DownloadJob(String templateUrl, ArrayList imgUrls,
			ArrayList extras, int mode, String tplUrl) {
		progressBar = null;
		pendingCount = 0L;
		this.templateId = templateUrl;
		imageUrls = imgUrls;
		extraUrls = extras;
		this.mode = mode;
		this.tplUrl = tplUrl;
	}

	/**
	 * Requires context to be an Activity whenever progressBar is set; the update is posted to the
	 * UI thread.
	 */
	final void notifyProgress() {
		if (progressBar != null) {
			((Activity) context).runOnUiThread(new ProgressUpdater(this));
		}
	}

	/**
	 * DownloadAllThread takes the cover before the title, so the two arguments are swapped on the
	 * way in.
	 */
	public final void startDownload(String title, String cover, String category) {
		Log.i("downloadAll", "begin");
		System.out.println("downloadAll1111");
		(new DownloadAllThread(this, cover, title, category)).start();
	}

}
