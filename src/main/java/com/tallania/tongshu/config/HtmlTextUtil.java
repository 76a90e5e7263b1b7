package com.tallania.tongshu.config;

/**
 * Turns html into its plain text.
 */
public final class HtmlTextUtil {

	/**
	 * Drops script and style blocks and every tag, then trims.
	 */
	public static String delHTMLTag(String html) {
		if (html == null)
			return "";
		String text = html.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
		text = text.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
		text = text.replaceAll("(?s)<[^>]+>", "");
		return text.trim();
	}
}
