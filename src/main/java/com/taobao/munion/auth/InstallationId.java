/*
 * Gives a per-installation id: the first call writes a random UUID to the INSTALLATION file in the
 * app's files directory, reads it back and caches it statically. Synchronization stops concurrent
 * first calls from both creating the file; I/O errors become RuntimeException.
 */
package com.taobao.munion.auth;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId {

	private static String installationId = null;

	public synchronized static String getInstallationId(Context context) {
		if (installationId == null) {
			File installation = new File(context.getFilesDir(), "INSTALLATION");
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes("UTF-8"));
					out.close();
				}
				RandomAccessFile f = new RandomAccessFile(installation, "r");
				byte[] bytes = new byte[(int) f.length()];
				f.readFully(bytes);
				f.close();
				installationId = new String(bytes, "UTF-8");
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return installationId;
	}
}
