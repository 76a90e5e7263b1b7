/*
 * Downloads an image into memory and decodes it scaled down to fit a pixel budget of
 * AppConfig.maxWidth times maxHeight. A first decode reads only the dimensions,
 * calculateSampleSize turns them into a sample size, and a second decode builds the bitmap.
 */
package com.tallania.tongshu.collect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tallania.tongshu.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class HttpImageLoader {
	private static int calculateSampleSize(BitmapFactory.Options options, int i) {
		int j = 1;
		int k;
		if (i == -1) {
			k = 1;
		} else {
			// k is the linear shrink factor that brings the pixel count under the budget; for
			// example, 2000x1500 with a budget of 480000 gives sqrt(6.25) = 2.5, rounded up to 3.
			k = (int) Math.ceil(java.lang.Math.sqrt(((double) options.outWidth * (double) options.outHeight) / (double) i));
		}
		if (128 >= k && -1 == i) {
			k = 1;
		}

		// Up to 8 the size becomes the smallest power of two at least k, so 3 gives 4; above 8 it
		// rounds up to a multiple of 8, so 10 gives 16.
		if (8 >= k) {
			for (; j < k; j <<= 1) {
			}
		} else {
			j = (k + 7) / 8 * 8;
		}
		Log.i("opts.inSampleSize", (new StringBuilder()).append(j).toString());
		return j;
	}

	public static Bitmap decodeBitmapFromUrl(String s) {
		Bitmap bitmap;
		BitmapFactory.Options options;
		InputStream inputstream;
		bitmap = null;
		options = new BitmapFactory.Options();
		try {
			inputstream = new URL(s).openStream();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			inputstream = null;
		} catch (IOException e1) {
			e1.printStackTrace();
			Log.i("ImageGetFromHttp", "IOException1");
			inputstream = null;
		}
		// A URL that cannot be opened yields a null bitmap.
		if (null != inputstream) {
			byte abyte0[];
			try {
				abyte0 = readStreamToBytes(inputstream);
			} finally {
				try {
					inputstream.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length, options);
			options.inSampleSize = calculateSampleSize(options, AppConfig.maxWidth * AppConfig.maxHeight);
			options.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeByteArray(abyte0, 0, abyte0.length,
					options);
		}
		return bitmap;
	}

	private static byte[] readStreamToBytes(InputStream inputstream) {
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		int i;
		byte abyte0[] = new byte[1024];

		try {
			do {
				i = inputstream.read(abyte0);
				if (i == -1) {
					break;
				}
				bytearrayoutputstream.write(abyte0, 0, i);
				bytearrayoutputstream.flush();
			} while (true);
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("ImageGetFromHttp", "IOException2");
		}
		// After a read error the bytes read so far are returned, so a cut-off download still
		// reaches the decoder.
		return bytearrayoutputstream.toByteArray();
	}
}
