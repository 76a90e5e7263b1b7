/*
 * Background thread that fetches one page of messages for a user and catalog and posts the
 * CountResult to the handler. It also sends the viewer's own userId from PersonalCenter. what
 * holds the response code, or -1 with the AppException in obj.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

import com.tallania.tongshu.app.AppException;
import com.tallania.tongshu.model.CountResult;

final class PostListLoader extends Thread {
	
	final PersonalCenter center;
	
	private final int userId;

	private final int catalog;

	private final int page;

	private final Handler handler;

	private final int action;

	PostListLoader(PersonalCenter personalCenter, int catalog, int uid, int page,
			int action, Handler handler) {
		this.center = personalCenter;
		this.catalog = catalog;
		this.userId = uid;
		this.page = page;
		this.action = action;
		this.handler = handler;
	}

	@Override
	public final void run() {
		
		Message msg = new Message();
		try {
			// catalogs 2 and 3 are requested as 4 and 5
			int cata = catalog;
			if (cata == 2) {
				cata = 4;
			} else if (cata == 3) {
				cata = 5;
			}
			// Any catalog other than 2 or 3, such as 1, is sent unchanged.
			CountResult res = center.appContext.fetchMessageList(userId, cata, page,
					center.userId);
			
			System.out.println("postList.size=" + res.getItems().size() + "hasid："
					+ userId + "catalog：" + cata + "action:" + action);

			msg.what = res.getCode();
			msg.obj = res;
			
		} catch (AppException e) {
			e.printStackTrace();
			msg.obj = e;
			msg.what = -1;
		}
		// Copied on both paths, so the handler always learns which kind of load finished.
		msg.arg1 = action;
		handler.sendMessage(msg);
	}
}
