/*
 * Finishes a Weibo share after the image step. Message 1 builds parameters with the saved
 * sharePic.jpg and the stored text, calls SSOSetting(true), and shares on the platform stored in
 * ShareManager. Message 2 dismisses the dialog and shows a toast. Message 1 leaves the dialog open
 * for ShareResultHandler to close when the listener reports.
 */
package com.tallania.tongshu.config;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.tallania.tongshu.util.AppConfig;

final class SinaShareHandler extends Handler {
	private final String text;
	private final ProgressDialog dialog;
	SinaShareHandler(ShareManager shareManager, String text,
                     ProgressDialog dialog) {
		super();
		this.shareManager = shareManager;
		this.text = text;
		this.dialog = dialog;
	}

	final ShareManager shareManager;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			shareManager.sinaParams = new SinaWeibo.ShareParams();
			shareManager.sinaParams.imagePath = AppConfig.shareFolder
					+ "sharePic.jpg";
			shareManager.sinaPlatform.SSOSetting(true);
			shareManager.sinaParams.text = text;
			shareManager.sinaPlatform.share(shareManager.sinaParams);
		}
			break;
		case 2: {
			dialog.dismiss();
			Toast.makeText(shareManager.context, "分享失败", 1000)
					.show();
		}
			break;
		}
		super.handleMessage(msg);
	}
}
