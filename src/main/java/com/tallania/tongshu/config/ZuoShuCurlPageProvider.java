package com.tallania.tongshu.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.util.List;

/**
 * Pages of the book being made: entries are picture files, or urls of pictures cached under
 * AppConfig.cacheDir. Page n shows picture 2n in front and 2n+1 mirrored on its back.
 */
public final class ZuoShuCurlPageProvider extends PageLoader {

	public ZuoShuCurlPageProvider(Context context, List pages) {
		super(context, pages);
	}

	@Override
	Bitmap picture(int i) {
		if (i >= pages.size() || pages.get(i) == null)
			return null;
		String entry = pages.get(i).toString();
		if (!new File(entry).isFile())
			entry = AppConfig.cacheDir + CacheFileNames.urlToFileName(entry);
		return BitmapFactory.decodeFile(entry);
	}
}
