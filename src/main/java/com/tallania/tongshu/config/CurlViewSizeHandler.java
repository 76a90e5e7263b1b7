/*
 * Applies the same landscape and portrait margin logic to a CurlView, but reads the page size from
 * SessionData instead of decoding a file. width and height keep the last size read.
 */
package com.tallania.tongshu.config;

import com.tallania.tongshu.collect.SessionData;
import com.tallania.tongshu.view.CurlView;
import com.tallania.tongshu.view.DimensionListener;

public final class CurlViewSizeHandler implements DimensionListener {
	float width, height;

	private CurlView curlView;

	public CurlViewSizeHandler(CurlView curlView) {
		this.curlView = curlView;
	}

	@Override
	public final void onDimensionChanged(int viewWidth, int viewHeight) {
		if (viewWidth > viewHeight) {
			curlView.setCurlDirection(2);
			height = SessionData.getHeight();
			width = SessionData.getWidth();
			if (width * 2 / height < (float) (viewWidth) / (viewHeight)) {// 按高度缩放
				float space = viewWidth * height - width * 2 * viewHeight;
				curlView.setMargins(space / (2 * height * viewWidth), 0,
						space / (2 * height * viewWidth), 0);
			} else {
				// Width fits: an 800x600 page in a 2000x1000 view gives space 400000, and top and
				// bottom margins of 400000 / 3200000 = 0.125 each.
				float space = 2 * viewHeight * width - viewWidth * height;
				curlView.setMargins(0, space / (4 * width * viewHeight),
						0, space / (4 * width * viewHeight));
			}
		} else {
			curlView.setCurlDirection(1);
			curlView.setMargins(0.1f, .1f, .1f, .1f);

		}
	}

}
