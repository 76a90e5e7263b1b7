package com.tallania.tongshu.collect;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.net.ResponseCallback;

//请求收藏的网络接口回调
final class CollectCallback implements ResponseCallback {

	final BookCollector owner;
	private final ArrayList<String> bookList;
	private final String bookId;
	private final String category;
	private final String extra;

	CollectCallback(BookCollector bookCollector, ArrayList<String> bookList,
			String bookId, String category, String extra) {
		owner = bookCollector;
		this.bookList = bookList;
		this.bookId = bookId;
		this.category = category;
		this.extra = extra;
	}

	/**
	 * A network failure posts what 2, which dismisses the dialog and shows the failure toast.
	 */
	@Override
	public final void onFailure(Exception exception) {
		Message msg = new Message();
		msg.what = 2;
		owner.handler.sendMessage(msg);
		Log.i("result", exception.toString() + "");
	}

	/**
	 * Success needs a non-empty body whose "msg" parses to 1. In that case bookId is saved locally
	 * if it is not already collected, and what 1 is posted. A body that cannot be read as JSON with
	 * a "msg" field, or any other msg, posts what 2. An empty body posts nothing.
	 */
	@Override
	public final void onSuccess(Object result) {
		String jsonStr = (String) result;
		if (jsonStr != null && !jsonStr.equals("")) {
			Log.i("result", jsonStr);
			boolean posted = false;
			try {
				JSONObject jsonObjct = new JSONObject(jsonStr);
				int i = Integer.parseInt(jsonObjct.getString("msg"));
				if (i == 1) {
					for (int j = 0; j < bookList.size(); j++) {
						if (!AppConfig.templateDatabase.hasCollect(owner.uid,
								bookId)) {
							AppConfig.templateDatabase.insertCollect(owner.uid,
									category, bookId,extra);
						}
					}
					Message msg = new Message();
					msg.what = 1;
					owner.handler.sendMessage(msg);
					posted = true;
					Integer.parseInt(jsonObjct.getString("issync"));
				} else {
					owner.handler.sendEmptyMessage(2);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				if (!posted) {
					Message msg = new Message();
					msg.what = 2;
					owner.handler.sendMessage(msg);
				}
			}
		}
	}

}
