/*
 * Sets curl direction and page margins on a CreateCurlView whenever its size changes. In landscape
 * it decodes the image at path and fits a two-page spread, twice the image width, inside the view.
 * In portrait it applies fixed margins of 0.1.
 */
package com.tallania.tongshu.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tallania.tongshu.view.CreateCurlView;
import com.tallania.tongshu.view.SizeChangedListener;

public final class CreateCurlSizeHandler implements SizeChangedListener {
	float width, height;

	private CreateCurlView curlView;

	String path;

	public CreateCurlSizeHandler(CreateCurlView curlView, String newPath) {
		this.curlView = curlView;
		this.path = newPath;
	}

	@Override
	public final void onSizeChanged(int viewWidth, int viewHeight) {
		if (viewWidth > viewHeight) {
			Log.i("orection", "H");
			curlView.setCurlDirection(2);
			Bitmap bitmap = BitmapFactory.decodeFile(path);
			if (bitmap == null) {
				return;
			}
			height = bitmap.getHeight();
			width = bitmap.getWidth();

			// Example: a 600x800 image in a 2000x1000 view gives 1.5 < 2.0, so the height fits.
			// space is 2000*800 - 1200*1000 = 400000, and each side margin is 400000 / 3200000 =
			// 0.125.
			if (width * 2 / height < (float) (viewWidth) / (viewHeight)) {// 按高度缩放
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
