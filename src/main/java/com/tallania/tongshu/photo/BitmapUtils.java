/*
 * Static helpers that load photos by file path: one reads the EXIF orientation as degrees, one
 * rotates a bitmap by degrees, and one decodes a file downsampled toward about 500 pixels per
 * side. The adapters decode or fetch a bitmap, then rotate it by the degree read from the same
 * path.
 */
package com.tallania.tongshu.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

public final class BitmapUtils {

	// 获取照片的旋转角度
	public static int readPictureDegree(String path) {
		// Stays 0 for normal or any other orientation value, and when reading the file throws,
		// since the exception is only printed.
		int degree = 0;
		try {
			File file = new File(path);
			ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return degree;
	}

	// 旋转图片
	public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// Filter true smooths the rotated pixels; for 90 or 270 degrees the result has width and
		// height swapped.
		Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		return rotaBitmap;
	}

	// 处理图片
	public static Bitmap decodeSampledBitmap(String filePath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
		// no pixels.
		BitmapFactory.decodeFile(filePath, options);

		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// 计算出实际宽高和目标宽高的比率
		if (height > 500 || width > 500) {
			// Ratios round to nearest: 4000x3000 gives 8 and 6, so inSampleSize 8; 600x400 gives 1
			// and 1, so no downsampling.
			int rotateHeight = Math.round(height / 500.0f);
			int rotateWidth = Math.round(width / 500.0f);
			// 选择宽和高中较大的比率作为inSampleSize的值
			inSampleSize = rotateHeight >= rotateWidth ? rotateHeight : rotateWidth;
		}
		options.inSampleSize = inSampleSize;
		// 使用获取到的InSampleSize再次解析图片
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

		return bitmap;

	}

}
