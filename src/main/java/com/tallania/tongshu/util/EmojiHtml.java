/*
 * Supports emoji in Html-rendered text: image tags point at "emoji_" plus a name, and the getter
 * resolves that source as a drawable resource.
 */
package com.tallania.tongshu.util;

import android.content.Context;
import android.text.Html;

public final class EmojiHtml
{

	public static Html.ImageGetter createImageGetter(Context context) {
		return new EmojiImageGetter(context);
	}

	public static String emojiImageTag(String name) {
		StringBuffer stringbuffer = new StringBuffer();
		stringbuffer.append("<img src=\"");
		stringbuffer.append("emoji_").append(name);
		stringbuffer.append("\">");
		return stringbuffer.toString();
	}
}
