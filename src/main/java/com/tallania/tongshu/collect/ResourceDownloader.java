/*
 * Makes a resource file available under the app's resource directory, named from its URL. A copy
 * bundled in the category's template folder is copied in when present. Otherwise the URL is
 * fetched over HTTP into a .tmp file, which is renamed to the final name only after the whole body
 * has been written. A download interrupted by an exception therefore keeps its .tmp suffix.
 */
package com.tallania.tongshu.collect;

import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ResourceDownloader {

    private static void downloadToFile(
            final String resURL,
            final File tmpPath,
            final String resPath) {
        InputStream in = null;
        FileOutputStream out = null;

        try {
            URL url = new URL(resURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(6000);
            conn.connect();
            int code = conn.getResponseCode();

            // A non-200 status returns before any stream is opened, so the finally block has
            // nothing to close and the empty .tmp file stays in place.
            if (code != HttpURLConnection.HTTP_OK) {
                return;
            }

            in = conn.getInputStream();
            out = new FileOutputStream(tmpPath);
            byte[] buf = new byte[1024];

            int numread;

            // read returns -1 at end of stream; only the numread bytes actually filled are written
            // from each 1 KB chunk.
            while ((numread = in.read(buf)) != -1) {
                out.write(buf, 0, numread);
            }

            // rename temp file to real file
            tmpPath.renameTo(new File(resPath));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void downloadResource(
            final String category,
            final String resURL) {
        (new File(AppConfig.rootDir)).mkdirs();
        (new File(AppConfig.dataDir)).mkdirs();
        File resDir = new File(AppConfig.resourceDir);
        resDir.mkdirs();

        String resPath = resDir
                + "/"
                + CacheFileNames.urlToFileName(resURL);
        String tmpPath = resDir
                + "/"
                + CacheFileNames.urlToFileName(resURL)
                + ".tmp";
        String fromPath = AppConfig.templateDir
                + category
                + "/"
                + AppConfig.resourceSubDir
                + "/"
                + CacheFileNames.urlToFileName(resURL);
        String toPath = AppConfig.resourceDir
                + CacheFileNames.urlToFileName(resURL);

        // A bundled copy takes priority, and no network request is made in that case.
        if ((new File(fromPath)).exists()) {
            FileCopier.copyFile(fromPath, toPath);
            return;
        }

        File tmpFile = new File(tmpPath);

        try {
            // createNewFile makes the empty temp file if it is absent; an IOException here skips
            // the download entirely.
            tmpFile.createNewFile();
            downloadToFile(resURL, tmpFile, resPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
