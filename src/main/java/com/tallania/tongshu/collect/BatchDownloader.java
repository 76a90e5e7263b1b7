/*
 * Fetches a fixed set of URLs in parallel and reports whether every one succeeded. The constructor
 * records each URL as a key in a concurrent map. runDownloads starts one DownloadTask per primary
 * URL and, in mode 1, one CacheCleanTask for the first extra URL, and each task removes its key on
 * success. Once the pool has drained, an empty map means the whole batch is done.
 */
package com.tallania.tongshu.collect;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BatchDownloader
{
    ArrayList extraUrls;
    String key;
    int mode;
    Map pendingUrls;
    ArrayList primaryUrls;

    public BatchDownloader(String s, ArrayList arraylist, ArrayList arraylist1, int i)
    {
        // Keys are URLs still to fetch; tasks remove them on success, so an empty map means all
        // succeeded. Duplicate URLs merge into one key. The tasks remove keys from several threads.
        pendingUrls = new ConcurrentHashMap();
        key = s;
        primaryUrls = arraylist;
        extraUrls = arraylist1;
        mode = i;
        // Only the first four primary URLs and the first extra URL are tracked; a primary list
        // shorter than four throws IndexOutOfBoundsException here.
        for(int j = 0; j < 4; j++)
        {
            pendingUrls.put(arraylist.get(j), arraylist.get(j));
        }
        
        if(arraylist1.size() > 0)
        {
            pendingUrls.put(arraylist1.get(0), arraylist1.get(0));
        }
    }

    // 下载图片的核心
    final boolean runDownloads()
    {
        boolean flag;
        ImageDownloader imagedownloader;
        ThreadPoolExecutor threadpoolexecutor;
        imagedownloader = new ImageDownloader(key);
        // Core size, maximum size and queue capacity all equal the number of distinct keys. With
        // DiscardPolicy, a submission beyond threads plus queue is dropped silently instead of
        // throwing.
        threadpoolexecutor = new ThreadPoolExecutor(pendingUrls.size(), pendingUrls.size(), 0L, TimeUnit.SECONDS, new ArrayBlockingQueue(pendingUrls.size()));
        threadpoolexecutor.setRejectedExecutionHandler(new java.util.concurrent.ThreadPoolExecutor.DiscardPolicy());
        for(int i = 0; i < 4; i++)
        {
            threadpoolexecutor.submit(new DownloadTask(this, imagedownloader, i));
        }

        if(mode == 1)
        {
            FileDownloader filedownloader = new FileDownloader(key);
            threadpoolexecutor.submit(new CacheCleanTask(this, filedownloader));
        }
        try
        {
            threadpoolexecutor.shutdown();
            // The result of the wait is ignored; if it times out, unfinished URLs remain as keys
            // and the method returns false.
            threadpoolexecutor.awaitTermination(1000L, TimeUnit.SECONDS);
            flag = pendingUrls.isEmpty();
        }
        catch(InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
            flag = false;
        }
        return flag;
    }
}
