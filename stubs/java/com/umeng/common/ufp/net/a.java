package com.umeng.common.ufp.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Umeng SDK's download helper: a() fetches the URL on a worker thread into
 * the app's files under the given folder and reports start, progress and the end to the callback
 * on the main thread.
 */
public final class a {

	private final Context context;
	private final String folder;
	private final String title;
	private final String url;
	private final c callback;
	private final Handler handler;

	public a(Context context, String folder, String title, String url, c callback) {
		this.context = context.getApplicationContext();
		this.folder = folder;
		this.title = title;
		this.url = url;
		this.callback = callback;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public final void a() {
		if (callback != null) {
			callback.a();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				download();
			}
		}, "download " + title).start();
	}

	private void download() {
		int ret = 0;
		int progress = 0;
		String path = null;
		try {
			File dir = new File(context.getFilesDir(), folder);
			dir.mkdirs();
			String name = Uri.parse(url).getLastPathSegment();
			File file = new File(dir, name == null || name.length() == 0 ? "download" : name);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			int total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
				done += n;
				if (total > 0 && (int) (done * 100 / total) != progress) {
					progress = (int) (done * 100 / total);
					post(progress);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			progress = 100;
			ret = 1;
			path = file.getAbsolutePath();
		} catch (Exception e) {
			android.util.Log.w("xp", "download failed: " + url, e);
		}
		final int r = ret;
		final int p = progress;
		final String f = path;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.a(r, p, f);
				}
			}
		});
	}

	private void post(final int progress) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.a(progress);
				}
			}
		});
	}
}
