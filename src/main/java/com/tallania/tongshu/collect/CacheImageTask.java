/*
 * Downloads one image for a DownloadJob and stores it under the job's templateId. With cacheOnly
 * set it only writes the file; otherwise it goes through ImageFileCache.cacheBitmap. Each saved
 * image counts down the shared latch before the owner is asked to report progress, so the latch
 * count tracks how many images remain.
 */
package com.tallania.tongshu.collect;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

//下载图片的任务
final class CacheImageTask implements Runnable {
	
	CountDownLatch latch;
	String url;//所下载图片的Url
	boolean cacheOnly;
	
	final DownloadJob owner;
	
	public CacheImageTask(DownloadJob owner, CountDownLatch latch, String url, boolean cacheOnly){
		this.owner = owner;
		this.latch = latch;
		this.url = url;
		this.cacheOnly = cacheOnly;
	}
	
	@Override
	public final void run(){
		Bitmap bitmap = null;
		
		if (cacheOnly){
			if (url != null && !url.equals("")) {
				bitmap = HttpImageLoader.decodeBitmapFromUrl(url);
				if (bitmap != null) {
					ImageFileCache fileCache = new ImageFileCache(owner.templateId);
					fileCache.writeBitmapFile(bitmap, url);
					latch.countDown();
					owner.notifyProgress();	
				}
			}
		}else{
			if (url != null && !url.equals("")) {
				bitmap = HttpImageLoader.decodeBitmapFromUrl(url);
				if (bitmap != null) {
					new ImageFileCache(owner.templateId).cacheBitmap(bitmap, url);
					latch.countDown();
					owner.notifyProgress();
				}
			}
		}
	}
}
