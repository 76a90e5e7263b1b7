package com.tallania.tongshu.config;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes a cover view to the bitmap's aspect ratio, as large as fits in its cell.
 */
public final class CoverSizeAdapter {

	/**
	 * Grid cell of layoutWidth x layoutHeight.
	 */
	public CoverSizeAdapter(int layoutWidth, int layoutHeight, int bitmapHeight,
			int bitmapWidth, ImageView view, int layoutMode) {
		fit(view, layoutWidth, layoutHeight, bitmapWidth, bitmapHeight);
	}

	/**
	 * Shelf row of cellWidth holding three books of cellHeight; the frame takes the cover's size.
	 */
	public CoverSizeAdapter(int cellHeight, int cellWidth, int bitmapHeight,
			int bitmapWidth, ImageView cover, ImageView frame) {
		fit(cover, cellWidth / 3, cellHeight, bitmapWidth, bitmapHeight);
		fit(frame, cellWidth / 3, cellHeight, bitmapWidth, bitmapHeight);
	}

	private static void fit(ImageView view, int cellWidth, int cellHeight,
			int bitmapWidth, int bitmapHeight) {
		if (view == null || bitmapWidth <= 0 || bitmapHeight <= 0)
			return;
		float scale = Math.min((float) cellWidth / bitmapWidth,
				(float) cellHeight / bitmapHeight);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null)
			params = new ViewGroup.LayoutParams(0, 0);
		params.width = Math.round(bitmapWidth * scale);
		params.height = Math.round(bitmapHeight * scale);
		view.setLayoutParams(params);
	}
}
