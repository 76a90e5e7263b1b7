package com.tallania.tongshu.config;

import android.widget.ImageView;

/**
 * a cover url and the view to show it in
 * 
 */
final class ImageRequest {
	/**
	 * Pairs a cover url with its target view; the loader uses it to detect view reuse.
	 */
	final CoverLoader loader;

	public String url;
	public ImageView view;

	public ImageRequest(CoverLoader loader, String url, ImageView view) {
		this.loader = loader;
		this.url = url;
		this.view = view;
	}
}
