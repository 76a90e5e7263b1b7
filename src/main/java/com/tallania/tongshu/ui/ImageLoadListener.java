/*
 * Image-loading callbacks for one photo page. On start, a disk file can be decoded and shown at
 * once and the pager's progress bar shown. On completion or failure the bar is hidden, and failure
 * also toasts a message for the FailReason type.
 */
package com.tallania.tongshu.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tallania.tongshu.photo.PhotoView;
import com.tallania.tongshu.util.BitmapLoader;
import com.tallania.tongshu.util.ToastUtil;

import java.io.File;

final class ImageLoadListener extends SimpleImageLoadingListener {
	final ImageViewPagerAdapter adapter;
	/**
	 * Whether the file existed on disk when the page was built; if so, it is decoded and shown as
	 * soon as loading starts.
	 */
	private final boolean fileExists;
	private final PhotoView photoView;
	private final File file;
	/**
	 * When true, the progress bar is not shown on start.
	 */
	private final boolean cached;
	
	ImageLoadListener (ImageViewPagerAdapter adapter, boolean fileExists,
			final PhotoView photoView,
			final File file,
			final boolean cached) {
		this.adapter = adapter;
		this.fileExists = fileExists;
		this.photoView = photoView;
		this.file = file;
		this.cached = cached;
	}
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		//隐藏progressBar
		adapter.pager.progressBar.setVisibility(View.GONE);
	}
	
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		String message = null;
		// Each listed failure type maps to a fixed English message passed to ToastUtil.
		switch (failReason.getType()) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
		}
		ToastUtil.showText(adapter.pager, message);
		//隐藏progressBar
		adapter.pager.progressBar.setVisibility(View.GONE);
	}
	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		if (fileExists) {
			photoView.setImageBitmap(BitmapLoader.decodeBitmap(file));
		}
		//显示progressBar
		if(!cached) {
			adapter.pager.progressBar.setVisibility(View.VISIBLE);
		}
	}
	
}
