/*
 * Downloads one file of a template into cacheRootDir + templateId + imageSubDirName, under the
 * URL's file name without its query, and returns that path or null on failure. It writes to a
 * ".tmp" name first and renames the file only after the whole body is read, so the final name
 * exists only for a finished download. An existing final file is returned at once.
 */
package com.tallania.tongshu.collect;

import android.util.Log;

import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.util.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public final class TemplateImageDownloader
{
    /**
     * Static, so it holds the output stream of the most recent call across all callers.
     */
    static OutputStream currentStream = null;

    public static String downloadFile(String s, String templateId)
    {
        InputStream inputstream = null;
        OutputStream outputstream = null;
        try
        {
            HttpURLConnection httpurlconnection = (HttpURLConnection)(new URL(s)).openConnection();//链接模板
            String rootdir = AppConfig.rootDir;
            String cacheRootDir = AppConfig.cacheRootDir;//本地
            String fileName = (new StringBuilder()).append(cacheRootDir).append(templateId).toString();//文件目录地址
            String filePath = (new StringBuilder()).append(fileName).append(AppConfig.imageSubDirName).append(CacheFileNames.urlToFileNameNoQuery(s)).toString();//具体文件
            String tpmFileName = (new StringBuilder()).append(fileName).append(AppConfig.imageSubDirName).append(CacheFileNames.urlToFileNameNoQuery(s)).
                    append(".tmp").toString();//临时文件

            File filePath1 = new File(filePath);//去掉query的具体文件
            // An existing file is returned as is and not downloaded again, before any request is
            // made.
            if(filePath1.exists()) {//是否本地存过了
                Log.i("file", filePath);
                return filePath;}
            inputstream = httpurlconnection.getInputStream();//新的数据流
            Object obj;
            // mkdir creates a single level, so each directory is created in turn from the root
            // down.
            if(!(new File(rootdir)).exists()) {
                (new File(rootdir)).mkdir();//文件加
            }
            if(!(new File(cacheRootDir)).exists()) {
                (new File(cacheRootDir)).mkdir();//缓存加
            }
            if(!(new File(fileName)).exists()) {
                (new File(fileName)).mkdir();//模版id加
            }
            if(!(new File((new StringBuilder()).append(fileName).append(AppConfig.imageSubDirName).toString())).exists()) {
                (new File((new StringBuilder()).append(fileName).append(AppConfig.imageSubDirName).toString())).mkdir();//图片id加
            }
            // A leftover ".tmp" from an interrupted call is reused: createNewFile then returns
            // false, and FileOutputStream truncates it.
            filePath1 = new File(tpmFileName);
            filePath1.createNewFile();
            obj = new FileOutputStream(filePath1);
            currentStream = ((OutputStream) (obj));
            outputstream = currentStream;
            // 1 MB read buffer (1048576 bytes).
            obj = new byte[1048576];
            do {
                int i = inputstream.read(((byte []) (obj)));
                if(i == -1) break;
                ((OutputStream) (currentStream)).write(((byte[]) (obj)), 0, i);
            } while(true);
        
            // Renaming happens only after the last read, so an interrupted download leaves just
            // the .tmp file and the next call fetches the file again.
            filePath1.renameTo(new File(filePath));//去掉后缀tmp
            ((OutputStream) (currentStream)).flush();
            Log.i("file", filePath);
            return filePath;
        }
        catch(MalformedURLException malformedurlexception)
        {
            malformedurlexception.printStackTrace();
            return null;
        }
        catch(IOException ioexception)
        {
            // An I/O error falls through to the null return after both streams are closed.
            ioexception.printStackTrace();
        }
        finally
        {
            // Close errors are swallowed so that one failed close does not skip the other.
            try { if(inputstream != null) inputstream.close(); } catch(IOException closeexception) { }
            try { if(outputstream != null) outputstream.close(); } catch(IOException closeexception) { }
        }
        return null;
    }
}
