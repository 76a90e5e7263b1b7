// Stand-in for ShareSDK's share platform (cn.sharesdk.framework.Platform). Nothing is sent anywhere:
// share(params) checks the params the platform needs and answers the listener with onComplete
// (carrying the params given) or onError (naming the missing param).
package cn.sharesdk.framework;

import android.content.Context;

import java.io.File;
import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_SHARE = 1;

	protected final Context context;
	private final String name;
	private PlatformActionListener listener;
	private boolean ssoSetting;

	protected Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Returns the name of a required param missing from params, or null when none is. */
	protected abstract String missingParam(ShareParams params);

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean value) {
		ssoSetting = value;
	}

	public void share(ShareParams params) {
		if (listener == null) {
			return;
		}
		String missing = params == null ? "params" : missingParam(params);
		if (missing != null) {
			listener.onError(this, ACTION_SHARE, new IllegalArgumentException(getName() + ": missing " + missing));
		} else {
			listener.onComplete(this, ACTION_SHARE, params.toMap());
		}
	}

	protected static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** An image is given when there is an url, or a path to a file that exists. */
	protected static boolean hasImage(ShareParams params) {
		return !isEmpty(params.imageUrl) || (!isEmpty(params.imagePath) && new File(params.imagePath).isFile());
	}

	public static class ShareParams {
		public int shareType;
		public String title;
		public String text;
		public String url;
		public String imagePath;
		public String imageUrl;
		public String titleUrl;
		public String site;
		public String siteUrl;

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		HashMap<String, Object> toMap() {
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (shareType != 0) {
				map.put("shareType", shareType);
			}
			put(map, "title", title);
			put(map, "text", text);
			put(map, "url", url);
			put(map, "imagePath", imagePath);
			put(map, "imageUrl", imageUrl);
			put(map, "titleUrl", titleUrl);
			put(map, "site", site);
			put(map, "siteUrl", siteUrl);
			return map;
		}

		private static void put(HashMap<String, Object> map, String key, String value) {
			if (value != null) {
				map.put(key, value);
			}
		}
	}
}
