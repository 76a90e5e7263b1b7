/*
 * Closes the collector's wait dialog on the handler's thread. what 1 shows a success toast and
 * what 2 a failure toast, each after a one-second pause; any other code does nothing.
 */
package com.tallania.tongshu.collect;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class CollectHandler extends Handler {

	final BookCollector owner;

	CollectHandler(BookCollector bookCollector) {
		owner = bookCollector;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			owner.loadingDialog.dismiss();
			Toast.makeText(owner.context, "收藏成功", Toast.LENGTH_LONG).show();
			break;
		case 2:
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			owner.loadingDialog.dismiss();
			Toast.makeText(owner.context, "收藏失败", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
