/*
 * Decodes image files into Bitmaps, either at full size or downsampled to roughly fit the screen
 * size held in AppConfig. The scaled path first reads only the image bounds into the caller's
 * Options. It then passes those bounds, the screen's longer side and the screen's pixel area to
 * calculateSampleSize. Finally it decodes again with the chosen inSampleSize. A missing file or
 * running out of memory is printed and yields null.
 */
package com.tallania.tongshu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class BitmapLoader {

	/**
	 * Picks a power-of-two or multiple-of-eight downsampling factor from the bounds in options; -1
	 * for either limit means that limit is not applied.
	 */
	private static int calculateSampleSize(BitmapFactory.Options options, int sideLength, int pixelCount)
	{
	  double width = options.outWidth;
	  double height = options.outHeight;
	  int lowerBound;
	  int upperBound;
	  if (pixelCount == -1)
		lowerBound = 1;
	  else
		lowerBound = (int)Math.ceil(Math.sqrt(width * height / (double)pixelCount));
	  if (sideLength == -1)
		upperBound = 128;
	  else
		upperBound = (int)Math.min(Math.floor(width / (double)sideLength), Math.floor(height / (double)sideLength));
	  int initialSize;
	  int sampleSize;
	  // When the two bounds conflict the pixel budget wins. For example, a 4000x3000 image with
	  // side 1920 and a 2073600-pixel budget gives lower = ceil(sqrt(5.79)) = 3 and upper = min(2,
	  // 1) = 1, so initialSize is 3.
	  if (upperBound >= lowerBound)
		if (pixelCount == -1 && sideLength == -1)
		  initialSize = 1;
		else if (sideLength == -1)
		  initialSize = lowerBound;
		else
		  initialSize = upperBound;
	  else
		initialSize = lowerBound;
	  // Small sizes round up to a power of two (3 becomes 4, 5 becomes 8); larger ones round up to
	  // a multiple of 8 (9 becomes 16, 17 becomes 24).
	  if (initialSize <= 8)
	  {
		int roundedSize = 1;
		do
		{
		  if (roundedSize >= initialSize)
			break;
		  roundedSize <<= 1;
		}
		while (true);
		sampleSize = roundedSize;
	  } else
	  {
		sampleSize = 8 * ((initialSize + 7) / 8);
	  }
	  Log.i("opts.inSampleSize",sampleSize+"");
	  return sampleSize;
	}

	
	/**
	 * Full-size decode; returns null if the file is missing or decoding runs out of memory.
	 */
	public static Bitmap decodeBitmap(File bitmapFile) {
	    Bitmap bm = null;
	    FileInputStream ins = null;
	    try {
	        ins = new FileInputStream(bitmapFile);
	        bm = BitmapFactory.decodeStream(ins);
	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (OutOfMemoryError e) {
	        e.printStackTrace();
	    } finally {
	        // Any exception thrown while closing is swallowed, so the result still returns.
	        try {
	            ins.close();
	        } catch (Exception e) {
	        }
	    }
	    
	    return bm;
	}
	
	/**
	 * 内存优化方法，对图像进行缩放
	 */
	public static Bitmap decodeScaledBitmap(String filePath,BitmapFactory.Options options) {
		Bitmap bm = null;
		FileInputStream ins = null;
		try {
			File bitmapFile = new File(filePath);
			ins = new FileInputStream(bitmapFile);
			// In bounds-only mode the decode fills options.outWidth and outHeight without
			// allocating pixels.
			options.inJustDecodeBounds = true;
			bm=BitmapFactory.decodeFile(filePath,options);
			int t=AppConfig.screenWidth;
			int l=AppConfig.screenHeight;
			Rect padding = new Rect(0, 0, t,l);
			int targetWidth = padding.width();
			int targetHeight = padding.height();
			// The longer screen side serves as the side limit, and the screen area serves as the
			// pixel budget.
			int maxSize = targetWidth > targetHeight ? targetWidth : targetHeight;
			options.inSampleSize = calculateSampleSize(options, maxSize, targetWidth * targetHeight);
		    
		    // The caller's Options object is changed in place and keeps the computed inSampleSize
		    // after the call.
		    options.inJustDecodeBounds = false;
		    bm=BitmapFactory.decodeFile(filePath,options);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			try {
				ins.close();
			} catch (Exception e) {
			}
		}
		return bm;
	}
}
