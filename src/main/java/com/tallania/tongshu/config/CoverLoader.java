/*
 * Loads a cover bitmap into an ImageView, taking it from memoryCache when present and otherwise
 * handing the work to a three-thread pool. In getBitmap, a cover is taken from its cache file, or
 * else downloaded and written back to that file as JPEG. imageViews records the latest url asked
 * for each view, so async work can call imageViewReused to learn whether its view has since been
 * given another url.
 */
package com.tallania.tongshu.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.tallania.tongshu.collect.HttpImageLoader;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads book covers into grid cells: memory cache, then the cover file cache, then the network.
 * Each view remembers the last url asked for it, so a recycled view never shows an old cover.
 */
public final class CoverLoader {
	/**
	 * Read on the calling thread in loadCover; the synchronized wrapper lets other threads use the
	 * same map.
	 */
	Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Weak keys let entries for discarded views drop out; a later loadCover for the same view
	 * replaces its url.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executor = newCoverExecutor();
	Handler handler = new Handler(Looper.getMainLooper());
	Context context;
	int layoutWidth;
	int layoutHeight;
	int layoutMode;

	private static ExecutorService newCoverExecutor() {
		// Core and maximum are both 3 and the queue is unbounded, so submissions queue rather than
		// being rejected; allowCoreThreadTimeOut lets idle threads end after 60 seconds.
		ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}

	public CoverLoader(Context context, int layoutWidth, int layoutHeight) {
		this.context = context;
		this.layoutWidth = layoutWidth;
		this.layoutHeight = layoutHeight;
	}

	public final void loadCover(String url, ImageView view) {
		// Recorded before the lookup, so an older request still running for this view sees a
		// different url and counts as reused.
		imageViews.put(view, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			// A cache hit is applied at once on the caller's thread, with no pool task.
			new ImageSetter(this, bitmap, new ImageRequest(this, url, view)).run();
		} else {
			executor.submit(new ImageLoadTask(this, new ImageRequest(this, url, view)));
		}
	}

	/**
	 * The cached cover file, else the download, which is then written to the cache.
	 */
	final Bitmap getBitmap(String url) {
		File file = new File(AppConfig.coverCachePath + CacheFileNames.urlToCacheFileName(url));
		// decodeFile gives null for a missing or undecodable file, which leads on to the download.
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap != null)
			return bitmap;
		bitmap = HttpImageLoader.decodeBitmapFromUrl(url);
		if (bitmap != null) {
			try {
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				// Stored as JPEG at quality 80 whatever the source format; an IOException is only
				// logged, and the downloaded bitmap is still returned.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	final boolean imageViewReused(ImageRequest request) {
		String url = imageViews.get(request.view);
		// True when the view has no entry or was last asked for another url, e.g. request for
		// a.jpg after the view was given b.jpg.
		return url == null || !url.equals(request.url);
	}
}
