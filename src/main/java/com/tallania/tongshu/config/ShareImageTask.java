/*
 * Runs on the thread started by ShareManager.shareToSinaWeibo. It downloads the image URL and
 * saves the image as the share picture, then sends message 1 to the Weibo handler on success or 2
 * on failure.
 */
package com.tallania.tongshu.config;

import android.graphics.Bitmap;

import com.tallania.tongshu.collect.HttpImageLoader;

final class ShareImageTask implements Runnable {
	private final String url;

	ShareImageTask(ShareManager shareManager, String url) {
		this.shareManager = shareManager;
		this.url = url;
	}

	final ShareManager shareManager;

	@Override
	public void run() {
		Bitmap imgCover = HttpImageLoader
				.decodeBitmapFromUrl(url);
		if (ShareManager
				.saveBitmapForShare(imgCover)) {
			shareManager.sinaHandler.sendMessage(shareManager.sinaHandler
					.obtainMessage(1));
		} else {
			shareManager.sinaHandler.sendMessage(shareManager.sinaHandler
					.obtainMessage(2));
		}
	}
}
