/*
 * Runs off the UI thread when the user has no collected ids stored locally. It loads the
 * collection from the server and copies each returned book id into the shared list and the local
 * database. It then appends the new bookId and passes the list to sendCollectRequest, whose
 * callback reports the outcome.
 */
package com.tallania.tongshu.collect;

import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.model.CollectBookList;

import java.util.ArrayList;

//收藏绘本的任务
final class CollectTask implements Runnable {

	final BookCollector owner;
	private final String category;
	private final String bookId;
	private final ArrayList<String> bookIds;
	private final String extra;

	CollectTask(BookCollector bookCollector, String bookId,
			ArrayList<String> bookIds, String category,String title) {
		owner = bookCollector;
		this.bookId = bookId;
		this.bookIds = bookIds;
		this.category = category;
		this.extra = title;
	}

	@Override
	public final void run() {
		try {
			CollectBookList collectList = new CollectBookList().loadCollection(
					owner.appContext, bookId);
			// Only status "1" goes on to send. Any other status posts what 2, the failure code.
			if (collectList.getStatus().equals("1")) {
				for (int i = 0; i < collectList.getBooks().size(); i++) {
					bookIds.add(collectList.getBooks().get(i).getBookId());
					// 保存之前收藏的绘本
					AppConfig.templateDatabase.insertCollect(owner.uid, category,
							collectList.getBooks().get(i).getBookId(), extra);
					Log.i("CollectBook bookList", collectList.getBooks()
							.get(i).getBookId());
				}
				// The new id goes in after the fetched ones, so it is the last entry in the comma
				// list.
				bookIds.add(bookId);
				Log.i("CollectBook bookList 2", bookId);
				owner.sendCollectRequest(bookIds, category, bookId, extra);
			} else {
				Log.i("CollectBook bookList 2", "fail");
				Message msg = new Message();
				msg.what = 2;
				owner.handler.sendMessage(msg);
			}
		} catch (AppException e) {
			// An AppException ends the task without sending any message to handler.
			e.printStackTrace();
		}

	}

}
