/*
 * Writes bitmaps as JPEG files to external storage and keeps one template's cache directory
 * bounded. Constructing it trims cacheRootDir + subdir + imageSubDir. writeBitmapFile stores into
 * templateDir under urlToCacheKey(url), and cacheBitmap stores into the trimmed directory under
 * the URL's base name plus ".jpg.cach". Both writers skip when under 10 MB is free, create missing
 * parent directories one level at a time, and recycle the bitmap after writing, so callers must
 * not draw it afterwards.
 */
package com.tallania.tongshu.collect;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class ImageFileCache {
	
	private String cacheSubDir;

    public ImageFileCache(String s) {
        cacheSubDir = s;
        trimCacheDir(cacheDirPath());
    }

    private static int availableMegabytes() {
        StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Multiplied as doubles because block count times block size can exceed int range; for
        // example, 1,000,000 blocks of 4096 bytes give 3906 MB.
        return (int)(((double)statfs.getAvailableBlocks() * (double)statfs.getBlockSize()) / 1048576D);
    }

    private String cacheDirPath() {
        return (new StringBuilder()).append(AppConfig.cacheRootDir).append(cacheSubDir).append(AppConfig.imageSubDir).toString();
    }
    
	/**
	 * 裁剪缓存目录，使其小于一个范围，同时保留一定数量的最新文件
	 */
	private boolean trimCacheDir(String dirPath) {
		File files[] = (new File(dirPath)).listFiles();
		if (files == null) {
			// listFiles returns null for a missing directory, which counts as success with nothing
			// to trim.
			return true;
		}
		if (!Environment.getExternalStorageState().equals("mounted")) {
			return false;
		} else {

			int dirSize = 0;
			for (int i = 0; i < files.length; i++) {
				// Only names containing ".cach", the suffix cacheBitmap gives its files, count
				// toward the size.
				if (files[i].getName().contains(".cach")) {
					dirSize = (int) (dirSize + files[i].length());
				}
			}
			// Trimming starts when cache files exceed 10 MB (10485760 bytes) or free space falls
			// under 10 MB.
			if (dirSize > 10485760 || 10 > availableMegabytes()) {
				// Removes about 40% plus one of the entries, starting from the oldest; for
				// example, 25 files give (int)(10 + 1) = 11. Entries without ".cach" use up a slot
				// but are kept.
				int removeFactor = (int) (0.4D * files.length + 1.0D);
				Arrays.sort(files, new FileTimeComparator(this, (byte) 0));
				for (int i = 0; i < removeFactor && i < files.length; i++) {
					if (files[i].getName().contains(".cach")) {
						files[i].delete();
					}
				}

			}
			// Reports false while 10 MB or less is still free after trimming.
			if (10 >= availableMegabytes()) {
				return false;
			} else {
				return true;
			}
		}
	}
    public static void writeBitmapFile(Bitmap bitmap, String s)
    {
        if(bitmap != null && 10 <= availableMegabytes()) {
            String s1 = CacheFileNames.urlToCacheKey(s);
            if(!(new File(AppConfig.rootDir)).exists()) {
                (new File(AppConfig.rootDir)).mkdir();
            }
            if(!(new File(AppConfig.cacheRootDir)).exists()) {
                (new File(AppConfig.cacheRootDir)).mkdir();
            }
            if(!(new File(AppConfig.templateDir)).exists()) {
                (new File(AppConfig.templateDir)).mkdir();
            }
            File file = new File((new StringBuilder()).append(AppConfig.templateDir).append(s1).toString());
            try {
                file.createNewFile();
                Object obj = new FileOutputStream(file);
                try {
                    Log.i("file", file.toString());
                    // JPEG quality 80; the stream is closed in finally even when compression
                    // throws.
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, ((java.io.OutputStream) (obj)));
                    ((OutputStream) (obj)).flush();
                } finally {
                    ((FileOutputStream) (obj)).close();
                }
                if(bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                System.gc();
            }
            catch(FileNotFoundException filenotfoundexception) {
                Log.w("ImageFileCache", "FileNotFoundException");
            }
            catch(IOException ioexception) {
                Log.w("ImageFileCache", "IOException");
            }
        }
    }
	public final void cacheBitmap(Bitmap bitmap, String s) {
		if (bitmap == null || 10 > availableMegabytes()) {
			return;
		}
		String[] pathParts = s.split("/");
		// Keeps the text before the first dot of the last path segment, so ".../img/p3.png"
		// becomes "p3.jpg.cach".
		String[] nameParts = pathParts[pathParts.length - 1].split("\\.");
		s = (new StringBuilder()).append(nameParts[0]).append(".jpg.cach").toString();
		if (!(new File(AppConfig.rootDir)).exists()) {
			(new File(AppConfig.rootDir)).mkdir();
		}
		if (!(new File(AppConfig.cacheRootDir)).exists()) {
			(new File(AppConfig.cacheRootDir)).mkdir();
		}
		if (!(new File((new StringBuilder()).append(AppConfig.cacheRootDir).append(cacheSubDir).toString())).exists()) {
			(new File((new StringBuilder()).append(AppConfig.cacheRootDir).append(cacheSubDir).toString())).mkdir();
		}
		if (!(new File(cacheDirPath()))
				.exists()) {
			(new File(cacheDirPath()))
					.mkdirs();
		}
		String dirPath = cacheDirPath();
		File file = new File((new StringBuilder()).append(dirPath).append("/").append(s).toString());
		try {
			file.createNewFile();
			OutputStream stream = new FileOutputStream(file);
			try {
				Log.i("file", file.toString());
				bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, stream);
				stream.flush();
			} finally {
				stream.close();
			}
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			System.gc();
		} catch (FileNotFoundException e) {
			Log.w("ImageFileCache", "FileNotFoundException");
		} catch (IOException e) {
			Log.w("ImageFileCache", "IOException");
		}
	}

}
