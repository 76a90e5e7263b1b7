/*
 * Turns share results into feedback. It dismisses the ShareManager's progress dialog if one was
 * set, then shows a toast for code 1 (complete), 2 (error) or 3 (cancel) as the listeners send
 * them; any other code only dismisses the dialog.
 */
package com.tallania.tongshu.config;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ShareResultHandler extends Handler {
	ShareResultHandler(ShareManager shareManager) {
		super();
		this.shareManager = shareManager;
	}

	final ShareManager shareManager;

	@Override
	public void handleMessage(Message msg) {
		if (shareManager.progressDialog != null) {
			shareManager.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 1: {
			Toast.makeText(shareManager.context, "分享成功", 1000).show();
		}
			break;
		case 2: {
			Toast.makeText(shareManager.context, "分享失败", 1000).show();
		}
			break;
		case 3: {
			Toast.makeText(shareManager.context, "分享取消", 1000).show();
		}
			break;
		}
		super.handleMessage(msg);
	}
}
