/*
 * Runnable that fetches the batch's first extra URL with a FileDownloader and, when downloadFile
 * reports true, removes that URL from the batch's pending map.
 */
package com.tallania.tongshu.collect;

final class CacheCleanTask
    implements Runnable
{

    final BatchDownloader batch;
    private final FileDownloader cleaner;

    CacheCleanTask(BatchDownloader batchdownloader, FileDownloader filedownloader)
    {
        super();
        batch = batchdownloader;
        cleaner = filedownloader;
    }

    public final void run()
    {
        if(cleaner.downloadFile((String)batch.extraUrls.get(0)))
        {
            batch.pendingUrls.remove(batch.extraUrls.get(0));
        }
    }
}
