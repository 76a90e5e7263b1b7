// Stand-in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone.QZone). A share needs a title and its link.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
	public static final String NAME = "QZone";

	public QZone(Context context) {
		super(context, NAME);
	}

	@Override
	protected String missingParam(Platform.ShareParams params) {
		return isEmpty(params.title) ? "title" : isEmpty(params.titleUrl) ? "titleUrl" : null;
	}

	public static class ShareParams extends Platform.ShareParams {
	}
}
