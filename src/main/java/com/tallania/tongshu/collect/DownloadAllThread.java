/*
 * Background thread that makes one template available offline and records it in the template
 * database. It sizes a latch to every item and counts down at once for page images and the cover
 * already on disk. The rest are queued as CacheImageTasks on a single-thread executor, and in mode
 * 1 the extra URLs are downloaded on this thread meanwhile. Once the latch reaches zero it writes
 * the template, book, page-URL, extra-URL and category rows, but only when the id has no book row
 * yet.
 */
package com.tallania.tongshu.collect;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tallania.tongshu.config.CacheFileNames;
import com.tallania.tongshu.util.AppConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class DownloadAllThread extends Thread {

    final DownloadJob owner;
    private final String coverUrl;
    private final String title;
    private final String category;

    DownloadAllThread(DownloadJob job, String cover, String s1, String s2) {
        super();
        this.owner = job;
        this.coverUrl = cover;
        this.title = s1;
        this.category = s2;
     
    }

    public final void run() {
    	// One count per page, one per extra URL in mode 1 and one for the cover; e.g. 10 pages and
    	// 3 extras gives 14.
    	owner.latch = new CountDownLatch((1 == owner.mode ? owner.extraUrls.size() : 0) + owner.imageUrls.size() + 1);//新建信号灯
        // pendingCount keeps the starting total, since the latch's own count falls as items
        // finish.
        owner.pendingCount = owner.latch.getCount();//信号灯的数量，为图以及，后面连接的数量
        // One worker thread, so queued page and cover downloads run one after another in queue
        // order, alongside the extra-URL downloads on this thread.
        ExecutorService executorservice = Executors.newSingleThreadExecutor();//新建线程
        int i = 0;
        do {//循环图片，缓存每张图，没缓存则开启进程缓存
        	
            if (i >= owner.imageUrls.size()) {
                break;
            }
            // A page counts as cached when this file decodes; decodeFile returns null for a
            // missing file and for an unreadable one alike, so either sends the page to the
            // network.
            Bitmap bitmap = BitmapFactory.decodeFile((new StringBuilder()).append(AppConfig.cacheRootDir).append(owner.templateId).append(
                    AppConfig.imageSubDir).append(CacheFileNames.urlToJpgCacheName((String) owner.imageUrls.get(i))).toString());
            if (null != bitmap) {
            	//如果每张图缓存了，则执行下面语句
                owner.latch.countDown();
                owner.notifyProgress();
            } else {
                executorservice.execute(new CacheImageTask(owner,owner.latch, (String) owner.imageUrls.get(i), false));//缓存每一张图，没有缓存才会去从网上下载
            }
            i++;
        } while (true);
        // The cover lives under templateDir keyed by urlToCacheKey, the same path
        // ImageFileCache.writeBitmapFile writes to.
        Bitmap bitmap1 = BitmapFactory.decodeFile((new StringBuilder()).append(AppConfig.templateDir).append(CacheFileNames.urlToCacheKey(coverUrl)).
                toString());//读取封面图缓存
        if (null != bitmap1) {
        	//如果封面图缓存了，则执行下面语句
            owner.latch.countDown();
            owner.notifyProgress();
        } else {
        	//没缓存则执行图片加入缓存线程。生成缓存文件
            executorservice.execute(new CacheImageTask(owner,owner.latch, coverUrl, true));//下载图片
        }
        i = 0;//模板
        if (1 == owner.mode) {//下载模板
			for (; i < owner.extraUrls.size(); i++) {
				String s = TemplateImageDownloader.downloadFile(
						(String) owner.extraUrls.get(i), owner.templateId);
 				if (null != s) {
 					owner.latch.countDown();//更新
 					owner.notifyProgress();//更新下进度条
 				}
 			}
        }
        try {
            // An interrupt only prints the trace; the database step below still runs.
            owner.latch.await();//等待所有下载完成
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        executorservice.shutdown();//完成线程都关闭。
        System.out.println("downloadAll222");
        Cursor cursor = AppConfig.templateDatabase.queryBookInfo(owner.templateId);//查找是否有这个模板
        cursor.moveToFirst();
        // Rows are written only for an id with no book row, so downloading a stored template again
        // changes nothing here.
        if (cursor.getCount() <= 0) {
        	cursor.close();
        	System.out.println("downloadAll444");
        	AppConfig.templateDatabase.insertTemplate(owner.templateId, title, coverUrl);//书和封面图
        	System.out.println("StoreSrc.getShare_link()"+SessionData.getShareLink());
        	System.out.println("AAAAAAAAAAAAAAAAAAAAAAAAA22222:");
        	// Width, height, page count and share link come from SessionData, so they must be set
        	// before the download finishes.
        	AppConfig.templateDatabase.insertBookInfo(owner.templateId,
        			title, owner.mode,SessionData.getCount(),SessionData.getWidth(),SessionData.getHeight(),SessionData.getShareLink());//宽高总页数
        	for (i = 0; i < owner.imageUrls.size(); i++) {
        		AppConfig.templateDatabase.insertBitUrl(owner.templateId, owner.imageUrls.get(i).toString());//模板页对应的所有图片
 			}
            if (1 == owner.mode) {
            	for (i = 0; i < owner.extraUrls.size(); i++) {
            		AppConfig.templateDatabase.insertAudUrl(owner.templateId,
                            owner.extraUrls.get(i).toString());//模板文件
                }
            }
            // Integer.parseInt needs a numeric template id; any other id throws
            // NumberFormatException, which ends this thread after the other rows are written.
            AppConfig.templateDatabase.insertPlayInfo(Integer.parseInt(owner.templateId), category);//更新满足分类的
            return;
        }
        cursor.close();
        System.out.println("downloadAll333");
    }

}
