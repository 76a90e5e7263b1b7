/*
 * Downloads one URL into a cache folder built from AppConfig.cacheRoot, the subdirectory given at
 * construction and AppConfig.separator, and names the file from the URL without its query. The
 * data first goes to a .tmp file beside the target, which is renamed only after the whole body has
 * been copied. A partly written download therefore never carries the final name. downloadFile
 * returns true when no exception was thrown.
 */
package com.tallania.tongshu.collect;

import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//下载单个的文件
public final class FileDownloader {
	
	String subDir;
	
	public FileDownloader(String subdir) {
		subDir = subdir;
	}
	
	/**
	 * Copies in 1024-byte chunks until end of stream. A read or write error ends the copy and is
	 * passed to the caller as an unchecked exception.
	 */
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
	
	public final boolean downloadFile(String fileUrl){
		String dirs = AppConfig.cacheRoot + subDir + AppConfig.separator;
		boolean success = false;
		final String fileName = dirs + CacheFileNames.urlToFileNameNoQuery(fileUrl);
		final String tempFileName = dirs + CacheFileNames.urlToFileNameNoQuery(fileUrl) + ".tmp";
		
		//创建目录
		if (!new File(AppConfig.cacheRoot).exists())
			new File(AppConfig.cacheRoot).mkdirs();
		if (!new File(AppConfig.cacheRoot + subDir).exists())
			new File(AppConfig.cacheRoot + subDir).mkdirs();
		if (!new File(dirs).exists())
			new File(dirs).mkdirs();

		File tmpFile = new File(tempFileName);
		try {
			tmpFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		// 先下载到临时文件，完成后改名
		try {
			URL url = new URL(fileUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// The nested try blocks close the file, then the input stream, then the connection, in
			// that order even when copying throws.
			try {
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				InputStream is = conn.getInputStream();
				try {
					OutputStream os = new FileOutputStream(tmpFile);
					try {
						copyStream(is, os);
					} finally {
						os.close();
					}
				} finally {
					is.close();
				}
			} finally {
				conn.disconnect();
			}
			
			File newFile = new File(tempFileName);
			newFile.renameTo(new File(fileName));
			
			success = true;
		} catch (Throwable ex) {
			// Any failure, including the RuntimeException from copyStream, leaves success false,
			// and the .tmp file is left where it is.
			ex.printStackTrace();
			System.out.print("Throwable "+"\n");
		}
		
		return success;
	}

}
