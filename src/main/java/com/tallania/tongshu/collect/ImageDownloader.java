/*
 * Downloads an image URL into the image folder of a cache subdirectory and decodes it at a reduced
 * size. downloadBitmap writes the body straight to a file named by
 * CacheFileNames.urlToJpgCacheName. decodeSampled then reads that file twice: first only for its
 * bounds, then at a power-of-two sample size. A file that cannot be decoded is deleted and null is
 * returned, as is any download failure, which also deletes the file.
 */
package com.tallania.tongshu.collect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloader {
	String subDir;

	public ImageDownloader(String subdir) {
		subDir = subdir;
	}

	private static void copyStream(InputStream input, OutputStream output) {
		byte[] buffer = new byte[1024];
		int bytesRead;
		try {
			while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
				output.write(buffer, 0, bytesRead);
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Halves the width and height while both halves stay at least 70, doubling the scale each
	 * time. For 600x400, the halves 300x200 and 150x100 pass and 75x50 stops, so the scale is 4
	 * and the image decodes near 150x100. A missing file or an I/O error returns null.
	 */
	private static Bitmap decodeSampled(File f) {
		BitmapFactory.Options option = null;
		try {
			option = new BitmapFactory.Options();
			option.inJustDecodeBounds = true;
			FileInputStream inputStream = new FileInputStream(f);
			BitmapFactory.decodeStream(inputStream , null , option);
			inputStream.close();
			
			int width = option.outWidth;
			int height = option.outHeight;
			int scale = 1;
			while (true) {
				if ((width / 2 < 70) || (height / 2 < 70)) {
					break;
				}
				width/=2;
				height/=2;
				scale*=2;
			}
			
			// 使用BitmapFactory解码生成Bitmap
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			inputStream = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null,
					options);
			inputStream.close();
			return bitmap;
		}catch (FileNotFoundException e) {
			
		}catch (IOException ex2) {
			ex2.printStackTrace();
			return null;
		}
		return null;
	}
	
	// 把一个文件下载到指定目录下
	public final Bitmap downloadBitmap(String fileUrl) {
		String dirs = AppConfig.cacheRoot + subDir + AppConfig.imageSubDir;
		Bitmap b = null;

		// 创建目录
		if (!new File(AppConfig.cacheRoot).exists())
			new File(AppConfig.cacheRoot).mkdirs();
		if (!new File(AppConfig.cacheRoot + subDir).exists())
			new File(AppConfig.cacheRoot + subDir).mkdirs();
		if (!new File(dirs).exists())
			new File(dirs).mkdirs();

		// 把该资源下载到文件夹中
		File file = new File(dirs + CacheFileNames.urlToJpgCacheName(fileUrl));
		// A failure of createNewFile is only printed, since the FileOutputStream below creates or
		// truncates the file either way.
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		try {
			URL url = new URL(fileUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(file);
			try {
				copyStream(is, os);
			} finally {
				os.close();
				conn.disconnect();
			}
			b = decodeSampled(file);
			// A file that does not decode is removed so it does not stay in the cache.
			if (b == null) {
				if (file != null && file.exists()) {
					file.delete();
				}
			}
		} catch (Throwable ex) {
			file.delete();
			ex.printStackTrace();
			System.out.print("Throwable");
		}

		return b;
	}
}
