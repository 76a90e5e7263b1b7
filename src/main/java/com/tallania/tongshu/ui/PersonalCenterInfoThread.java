package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.BookDetail;
import com.tallania.tongshu.model.ChapterListResult;
import com.tallania.tongshu.model.MyStore;

import java.util.List;

/**
 * Loads the header of the personal centre off the UI thread: the user's card (it comes with the
 * first page of the user's favourites) and whether the signed-in viewer follows the user (looked
 * up in the viewer's follow list). what is 1 when followed, 0 when not, -1 with the exception in
 * obj.
 */
final class PersonalCenterInfoThread extends Thread {

	final PersonalCenter center;

	private final Handler handler;

	PersonalCenterInfoThread(PersonalCenter center, Handler handler) {
		this.center = center;
		this.handler = handler;
	}

	@Override
	public final void run() {
		Message msg = new Message();
		try {
			MyStore store = center.appContext.fetchSummaryItem(center.hisId, 1);
			int followed = 0;
			if (center.appContext.isLoggedIn()) {
				for (int page = 1; followed == 0; page++) {
					ChapterListResult notes = center.appContext.fetchStatus(center.appContext.getUid(), page);
					for (BookDetail user : (List<BookDetail>) notes.getList()) {
						if (user.getCount() == center.hisId) {
							followed = 1;
						}
					}
					if (page >= notes.getPageCount()) {
						break;
					}
				}
			}
			msg.what = followed;
			msg.obj = store.getProfile();
		} catch (AppException e) {
			e.printStackTrace();
			msg.what = -1;
			msg.obj = e;
		}
		handler.sendMessage(msg);
	}
}
