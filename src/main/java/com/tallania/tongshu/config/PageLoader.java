package com.tallania.tongshu.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.view.CurlPageSource;
import com.tallania.tongshu.view.CurlPageSourceAlt;

import java.util.List;

/**
 * Pages of a collected book from the book cache: page n shows picture 2n on its front and picture
 * 2n+1, mirrored, on its back, as CurlPageProvider does. ZuoShuCurlPageProvider finds the pictures
 * elsewhere.
 */
public class PageLoader implements CurlPageSource, CurlPageSourceAlt {
	private Context context;
	List pages;

	public PageLoader(Context context, List pages) {
		this.context = context;
		this.pages = pages;
	}

	@Override
	public int getPageCount() {
		return (pages.size() + 1) / 2;
	}

	@Override
	public void fillPage(PageData page, int width, int height, int index) {
		fillPair(context, page, picture(2 * index), picture(2 * index + 1));
	}

	Bitmap picture(int i) {
		if (i >= pages.size())
			return null;
		return BitmapFactory.decodeFile(AppConfig.bookCachePath
				+ CacheFileNames.urlToFileName((String) pages.get(i)));
	}

	/**
	 * Front into side 1 and the mirrored back into side 2; a missing picture is the default
	 * cover of its side.
	 */
	static void fillPair(Context context, PageData page, Bitmap front, Bitmap back) {
		if (front == null)
			front = BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_default_right);
		if (back == null)
			back = BitmapFactory.decodeResource(context.getResources(), R.drawable.cover_default_left);
		page.setBitmap(front, 1);
		if (back != null) {
			Matrix matrix = new Matrix();
			matrix.postScale(-1, 1);
			page.setBitmap(Bitmap.createBitmap(back, 0, 0, back.getWidth(), back.getHeight(), matrix, true), 2);
		}
	}
}
