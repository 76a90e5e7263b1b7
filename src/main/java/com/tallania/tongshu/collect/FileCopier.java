/*
 * Copies a file byte for byte from oldPath to newPath, creating or overwriting the target; it does
 * nothing when the source does not exist.
 */
package com.tallania.tongshu.collect;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileCopier {

	public static void copyFile(String oldPath, String newPath) {
		int byteread = 0;

		InputStream fis = null;
		FileOutputStream fos = null;

		File oldfile = new File(oldPath);
		if (oldfile.exists()) {
			try {
				fis = new FileInputStream(oldPath);
				fos = new FileOutputStream(newPath);
				byte[] buffer = new byte[1444];
				while ((byteread = fis.read(buffer)) != -1) {
					fos.write(buffer, 0, byteread);
					fos.flush();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
