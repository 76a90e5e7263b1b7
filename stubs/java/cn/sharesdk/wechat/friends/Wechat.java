// Stand-in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends.Wechat).
// shareType 2 (image) needs an image; 4 (web page) needs a title and an url.
package cn.sharesdk.wechat.friends;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
	public static final String NAME = "Wechat";

	public Wechat(Context context) {
		this(context, NAME);
	}

	protected Wechat(Context context, String name) {
		super(context, name);
	}

	@Override
	protected String missingParam(Platform.ShareParams params) {
		if (params.shareType == 2) {
			return hasImage(params) ? null : "image";
		} else if (params.shareType == 4) {
			return isEmpty(params.title) ? "title" : isEmpty(params.url) ? "url" : null;
		}
		return "shareType";
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
