/*
 * Turns a broadcast into a message on the activity's handler, using the int extra "type" as the
 * message code. For type 1 it packs the url, id and collectType extras into TaskParams as value,
 * key and label.
 */
package com.taobao.munion.ewall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.taobao.munion.common.SdkConfig;
import com.taobao.munion.common.TaskParams;

final class CollectReceiver extends BroadcastReceiver {

	private final EWallContainerActivity activity;

	CollectReceiver(EWallContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Intents without extras are dropped; otherwise a message is always sent, with a null obj
		// if building the params throws.
		if (null == intent || null == intent.getExtras()) {
			return;
		}

		int type = intent.getIntExtra("type", 0);
		final Message msg = this.activity.handler.obtainMessage();

		msg.what = type;
		if(type == 1){
			try {
				final String url = intent.getStringExtra("url");
				final String id = intent.getStringExtra("id");
				final String collectType = intent.getStringExtra("collectType");

				TaskParams params = new TaskParams(
						SdkConfig.getInstance());
				params.label = collectType;
				params.key = id;
				params.value = url;
				msg.obj = params;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		this.activity.handler.sendMessage(msg);
	}
}
