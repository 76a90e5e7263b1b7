/*
 * Applies a loaded cover to the request's ImageView only while that view still belongs to the
 * request. It records the bitmap size in AppConfig and hands the loader's layout settings, with
 * height before width, to CoverSizeAdapter; a null bitmap shows the placeholder drawable instead.
 */
package com.tallania.tongshu.config;

import android.graphics.Bitmap;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.AppConfig;

/**
 * update the cover view in UI thread
 * 
 */
final class ImageSetter implements Runnable {
	Bitmap bitmap;

	final CoverLoader loader;

	ImageRequest request;

	public ImageSetter(CoverLoader loader, Bitmap bitmap,
			ImageRequest request) {
		this.loader = loader;
		this.bitmap = bitmap;
		this.request = request;
	}

	@Override
	public final void run() {
		if (!loader.imageViewReused(request)) {
			if (bitmap != null) {
				AppConfig.coverHeight = bitmap.getHeight();
				AppConfig.coverWidth = bitmap.getWidth();
				new CoverSizeAdapter(
						this.loader.layoutWidth, this.loader.layoutHeight, bitmap.getHeight(), bitmap.getWidth(),
						this.request.view, this.loader.layoutMode);
				request.view.setImageBitmap(bitmap);
			} else {
				request.view.setImageResource(R.drawable.cover_holder_white);
			}
		}
	}
}
