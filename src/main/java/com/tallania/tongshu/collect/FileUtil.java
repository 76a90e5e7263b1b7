package com.tallania.tongshu.collect;

import java.io.File;

/**
 * Deletes cached files and folders.
 */
public final class FileUtil {

	/**
	 * Deletes the folder or file at path with everything in it.
	 */
	public static void deleteFiles(String path) {
		if (path != null)
			deleteFile(new File(path));
	}

	public static void deleteFile(File file) {
		if (file == null || !file.exists())
			return;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children)
				deleteFile(child);
		}
		file.delete();
	}
}
