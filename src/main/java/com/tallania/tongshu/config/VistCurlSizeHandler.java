/*
 * Computes curl direction and margins for a VistCurlView from the image at path, using the same
 * spread-fitting as the create view handler. It implements no listener interface, so a caller has
 * to invoke onSizeChanged directly.
 */
package com.tallania.tongshu.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tallania.tongshu.view.VistCurlView;

public final class VistCurlSizeHandler {
	float width, height;

	private VistCurlView curlView;
	String path;

	public VistCurlSizeHandler(VistCurlView curlView, String path) {
		this.curlView = curlView;
		this.path = path;
	}

	public final void onSizeChanged(int viewWidth, int viewHeight) {
		if (viewWidth > viewHeight) {
			Log.i("orection", "H");
			curlView.setCurlDirection(2);
			// The image is decoded again on every landscape size change. decodeFile returns null
			// for an unreadable path.
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap == null) {
				return;
			}
			height = bitmap.getHeight();
			width = bitmap.getWidth();
			if (width * 2 / height < (float) (viewWidth) / (viewHeight)) {// 按高度缩放
				// The products are computed in float because height and width are floats, so large
				// pixel sizes cannot overflow int. Half of the leftover width fraction goes to
				// each side.
				float space = viewWidth * height - width * 2 * viewHeight;
				curlView.setMargins(space / (2 * height * viewWidth), 0, space
						/ (2 * height * viewWidth), 0);
			} else {
				float space = 2 * viewHeight * width - viewWidth * height;
				curlView.setMargins(0, space / (4 * width * viewHeight),
								0, space / (4 * width * viewHeight));
			}
		} else {
			Log.i("orection", "V");
			curlView.setCurlDirection(1);
			curlView.setMargins(0.1f, .1f, .1f, .1f);

		}
	}

}
