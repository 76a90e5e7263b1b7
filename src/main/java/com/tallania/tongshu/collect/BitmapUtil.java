package com.tallania.tongshu.collect;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap transforms for the page views.
 */
public final class BitmapUtil {

	/**
	 * The picture mirrored left to right, as the back of a turned page shows it; null stays null.
	 */
	public static Bitmap transform(Bitmap bitmap) {
		if (bitmap == null)
			return null;
		Matrix matrix = new Matrix();
		matrix.postScale(-1, 1);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
