// Stand-in for ShareSDK's SinaWeibo platform (cn.sharesdk.sina.weibo.SinaWeibo). A post needs its text.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
	public static final String NAME = "SinaWeibo";

	public SinaWeibo(Context context) {
		super(context, NAME);
	}

	@Override
	protected String missingParam(Platform.ShareParams params) {
		return isEmpty(params.text) ? "text" : null;
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
