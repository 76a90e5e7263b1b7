/*
 * Runnable that downloads one primary URL of a BatchDownloader, chosen by index. It removes that
 * URL from the pending map when downloadBitmap returns a bitmap; a null result leaves it pending.
 */
package com.tallania.tongshu.collect;

final class DownloadTask
    implements Runnable
{

    final BatchDownloader batch;
    private final ImageDownloader loader;
    private final int index;

    DownloadTask(BatchDownloader batchdownloader, ImageDownloader imagedownloader, int i)
    {
        super();
        batch = batchdownloader;
        loader = imagedownloader;
        index = i;
    }

    public final void run()
    {
        if(loader.downloadBitmap((String)batch.primaryUrls.get(index)) != null)
        {
            batch.pendingUrls.remove(batch.primaryUrls.get(index));
        }
    }
}
