/*
 * Response callback for FansListActivity's friend-list request. It parses the "atuserlist" JSON
 * array into three parallel lists on the activity: uids into friendNames, avatars into friendKeys
 * and usernames into friendOrders. It then signals FansListHandler with what 1 after rows are
 * added, 0 for an empty array, and -1 for a request or JSON error.
 */
package com.tallania.tongshu.ui;

import android.os.Message;
import android.util.Log;

import com.tallania.tongshu.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FansCallback implements ResponseCallback {
	final FansListActivity activity;

	FansCallback(FansListActivity paramFansListActivity) {
		this.activity = paramFansListActivity;
	}

	public final void onFailure(Exception paramException) {
		paramException.printStackTrace();
		Message localMessage = new Message();
		localMessage.what = -1;
		this.activity.handler.sendMessage(localMessage);
	}

	public final void onSuccess(Object paramObject) {
		String str = (String) paramObject;
		Log.i("result", str);
		// A null or empty body returns without posting any message.
		if ((str == null) || (str.equals(""))) {
			return;
		}
		// The lists are replaced before parsing, so a new response discards earlier results. A
		// JSON error partway through keeps the rows parsed so far.
		this.activity.friendKeys = new ArrayList<String>();
		this.activity.friendNames = new ArrayList<Integer>();
		this.activity.friendOrders = new ArrayList<String>();
		try {
			JSONObject localJSONObject = new JSONObject(str);
			JSONArray localJSONArray = localJSONObject.getJSONArray("atuserlist");
			if (localJSONArray.length() > 0) {
				for (int i = 0; i < localJSONArray.length(); i++) {
					int j = localJSONArray.getJSONObject(i).getInt("uid");
					String str2 = localJSONArray.getJSONObject(i).getString(
							"username");
					String str3 = localJSONArray.getJSONObject(i).getString(
							"avatar");
					// All three lists are appended at the same index, so entry i of each list
					// belongs to the same user.
					this.activity.friendNames.add(Integer.valueOf(j));
					this.activity.friendKeys.add(str3);
					this.activity.friendOrders.add(str2);
					// A what=1 message is posted for each parsed row, not once after the loop.
					Message localMessage2 = new Message();
					localMessage2.what = 1;
					this.activity.handler.sendMessage(localMessage2);
				}
				return;
			}
			Message localMessage1 = new Message();
			localMessage1.what = 0;
			this.activity.handler.sendMessage(localMessage1);
		} catch (JSONException e) {
			e.printStackTrace();
			Message localMessage3 = new Message();
			localMessage3.what = -1;
			this.activity.handler.sendMessage(localMessage3);
		}
	}
}
