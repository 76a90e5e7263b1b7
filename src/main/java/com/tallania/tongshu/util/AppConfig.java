/*
 * Holds process-wide static state that many screens read and write. This includes the screen size
 * set by init, flags and counters such as the spread index that ZuoShuActivity advances, and the
 * path tree of the app's storage folders. Every path is fixed when the class loads, and several
 * fields are aliases holding the same string. init must run before the screen sizes or the
 * template database are used.
 */
package com.tallania.tongshu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.tallania.tongshu.database.TemplateDatabase;

/**
 * 全局配置：屏幕尺寸、本地目录、运行状态以及本地模板数据库
 */
public final class AppConfig {

	public static int screenWidth;
	public static int screenHeight;
	public static int maxWidth;
	public static int maxHeight;
	public static int coverWidth;
	public static int coverHeight;
	/**
	 * Index of the current spread while making a book. ZuoShuActivity resets it to 0 and advances
	 * it one spread at a time.
	 */
	public static int pageIndex;
	public static int currentPage;
	public static int lastPage;
	public static int downloadedCount;
	public static boolean soundEnabled = true;
	public static boolean audioAvailable;
	public static boolean loginInProgress;
	public static boolean running;
	public static boolean isBookOpen;

	public static TemplateDatabase templateDatabase;

	// 目录都以"/"结尾
	public static String rootDir = Environment.getExternalStorageDirectory() + "/tallania/";
	public static String dataDir = rootDir + "data/";
	public static String resourceDir = dataDir + "resource/";
	public static String resourceSubDir = "resource";
	// 每本书的页面缓存：cacheRootDir + 模板id + imageSubDir + 文件名
	public static String cacheRootDir = rootDir + "cache/";
	/**
	 * These three aliases hold the same string as cacheRootDir.
	 */
	public static String cacheRoot = cacheRootDir;
	public static String pageFolder = cacheRootDir;
	public static String bookDir = cacheRootDir;
	public static String pathSeparator = "/";
	public static String separator = pathSeparator;
	public static String imageSubDir = "/image/";
	public static String imageSubDirName = imageSubDir;
	public static String imageSubFolder = imageSubDir;
	// 封面缓存
	public static String templateDir = rootDir + "template/";
	public static String coverCachePath = templateDir;
	public static String pngFolder = rootDir + "png/";
	public static String imageDir = rootDir + "image/";
	public static String bookCachePath = imageDir;
	public static String imageCachePath = imageDir;
	public static String tempDir = rootDir + "temp/";
	public static String cacheDir = rootDir + "imagecache/";
	public static String storageDir = rootDir;
	public static String avatarDir = rootDir + "avatar/";
	public static String photoDir = rootDir + "photo/";
	public static String SAVE_DIR = photoDir;
	public static String SAVE_PREFIX = SAVE_DIR + "tongshu_";
	public static String appFolder = rootDir;
	public static String shareFolder = appFolder + "share/";

	private static long lastClickTime;

	/**
	 * 启动时调用：屏幕尺寸和本地模板数据库
	 */
	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// The maximum size defaults to the full screen size.
		maxWidth = screenWidth;
		maxHeight = screenHeight;
		templateDatabase = TemplateDatabase.getInstance(context.getApplicationContext());
	}

	/**
	 * 500毫秒内的第二次点击视为连击
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		long interval = time - lastClickTime;
		lastClickTime = time;
		// Every call updates lastClickTime, so with clicks at 0, 300 and 600 ms the second and
		// third both count as fast. The first call compares against 0 and returns false. A clock
		// that moved back gives a negative interval and also returns false.
		return interval >= 0 && interval < 500;
	}

	public static Bitmap loadBitmap(String path) {
		// Decodes with default options, leaving any scaling to BitmapLoader.
		return BitmapLoader.decodeScaledBitmap(path, new BitmapFactory.Options());
	}
}
