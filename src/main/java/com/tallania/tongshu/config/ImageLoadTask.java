/*
 * Loads one requested cover bitmap, then posts an ImageSetter to the loader's handler unless the
 * request's view was reused meanwhile; any Throwable is only printed.
 */
package com.tallania.tongshu.config;

import android.graphics.Bitmap;

final class ImageLoadTask implements Runnable {
	final CoverLoader loader;

	ImageRequest request;

	ImageLoadTask(CoverLoader loader, ImageRequest request) {
		this.loader = loader;
		this.request = request;
	}

	@Override
	public final void run() {
		try {
			if (loader.imageViewReused(request))
				return;
			Bitmap bitmap = loader.getBitmap(request.url);
			// Caching happens before the second reuse check, so a load whose view was reused still
			// fills the memory cache.
			loader.memoryCache.put(request.url, bitmap);
			if (loader.imageViewReused(request))
				return;
			ImageSetter setter = new ImageSetter(loader, bitmap,
					request);
			loader.handler.post(setter);
			return;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
}
