/*
 * Downloads the update apk on a worker thread and reports through the manager's handler. It builds
 * the target paths under external storage and reuses an apk already at the final path. Otherwise
 * it streams the server response into a temporary file and renames it to the final name when the
 * stream ends. Progress, sizes and paths are written into manager fields that the handler and
 * installApk read, so they are set before each message is sent.
 */
package com.tallania.tongshu.util;

import android.os.Environment;

import com.tallania.tongshu.database.DraftDatabase;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

final class DownloadRunnable implements Runnable {
    final UpdateManager manager;

    DownloadRunnable(UpdateManager updateManager) {
        manager = updateManager;
    }

    /**
     * Runs off the main thread. It drops the draft tables and the template database tables only
     * when an apk is there to install, so a failed or cancelled download keeps them.
     */
    public final void run() {
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            File dir;
            // For example, version code 12 gives tallania_12.apk with the temp file
            // tallania_12.tmp in the same directory.
            String apkName = new StringBuilder("tallania_").append(this.manager.updateInfo.getVersionCode()).append(".apk").toString();
            String tmpApk = new StringBuilder("tallania_").append(this.manager.updateInfo.getVersionCode()).append(".tmp").toString();
            // Paths are set only when external storage is mounted. Otherwise they keep their
            // earlier values, which at first are empty and lead to the error message.
            if (Environment.getExternalStorageState().equals("mounted")) {
                this.manager.dirPath = new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath())).append("/tallania/Update/").toString();
                dir = new File(this.manager.dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                this.manager.apkPath = new StringBuilder(String.valueOf(this.manager.dirPath)).append(apkName).toString();
                this.manager.tmpPath = new StringBuilder(String.valueOf(this.manager.dirPath)).append(tmpApk).toString();
            }
            if (manager.apkPath == null || manager.apkPath == "") {
                manager.handler.sendEmptyMessage(UpdateManager.DOWNLOADERROR);
            } else {
                dir = new File(this.manager.apkPath);
                // A file at the final path exists only after a rename completed a download, so it
                // is installed directly without fetching again.
                if (dir.exists()) {
                    new DraftDatabase(this.manager.context);
                    DraftDatabase.getInstance(this.manager.context).dropTables();
                    AppConfig.templateDatabase.dropAllTables();
                    this.manager.downloadDialog.dismiss();
                    this.manager.installApk();
                    return;
                }
                File ApkFile = new File(this.manager.tmpPath);
                // Opening the stream truncates any partial temp file left by an earlier cancelled
                // or failed attempt.
                fos = new FileOutputStream(ApkFile);
                conn = (HttpURLConnection) new URL(this.manager.downloadUrl).openConnection();
                conn.connect();
                int length = conn.getContentLength();
                is = conn.getInputStream();
                DecimalFormat df = new DecimalFormat("0.00");
                // Example: a content length of 2097152 bytes gives 2097152 / 1024 / 1024 = 2.00
                // and a total of "2.00MB".
                this.manager.totalSize = new StringBuilder(String.valueOf(df.format(length / 1024.0f / 1024.0f))).append("MB").toString();
                byte[] buffer = new byte[1024];
                int ch = 0;
                do {
                    int numread = is.read(buffer);
                    ch += numread;
                    this.manager.downloadedSize = new StringBuilder(String.valueOf(df.format(ch / 1024.0f / 1024.0f))).append("MB").toString();
                    // Example: after 1048576 of 2097152 bytes, progress is (1048576 / 2097152) *
                    // 100 = 50 and the downloaded text is "1.00MB".
                    this.manager.progress = (int) ((((float) ch) / ((float) length)) * 100.0f);
                    this.manager.handler.sendEmptyMessage(UpdateManager.DOWNLOADING);
                    // A read that returns 0 or less ends the stream. Only then is the temp file
                    // renamed, so an interrupted download never leaves a file at the final path.
                    if (numread <= 0) {
                        if (ApkFile.renameTo(dir)) {
                            new DraftDatabase(this.manager.context);
                            DraftDatabase.getInstance(this.manager.context).dropTables();
                            AppConfig.templateDatabase.dropAllTables();
                            this.manager.handler.sendEmptyMessage(UpdateManager.DOWNLOADED);
                        }
                        fos.close();
                        is.close();
                        return;
                    }
                    fos.write(buffer, 0, numread);
                } while (!this.manager.cancelled);
                fos.close();
                is.close();
            }
        } catch (MalformedURLException e2) {
            e2.printStackTrace();
            manager.handler.sendEmptyMessage(UpdateManager.DOWNLOADERROR);
        } catch (IOException e3) {
            e3.printStackTrace();
            manager.handler.sendEmptyMessage(UpdateManager.DOWNLOADERROR);
        } finally {
            closeQuietly(fos);
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Closes a stream if it is not null and ignores any IOException, so the finally block can run
     * over streams that were already closed or never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }
}
