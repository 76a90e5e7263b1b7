/*
 * Joins the recognized words of a speech-recognition JSON result by taking, for each element of
 * "ws", the "w" text of its first "cw" candidate. Empty input gives ""; on a parse error the words
 * collected so far are returned.
 */
package com.tallania.tongshu.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class SpeechResultParser {

	/**
	 * 解析结果，移除JSON无用部分
	 */
	public static String parseWords(String recoString) {
		StringBuffer result = new StringBuffer();
		if (TextUtils.isEmpty(recoString)) {
			return "";
		}
		try {
			JSONTokener tokener = new JSONTokener(recoString);
			JSONObject joResult = new JSONObject(tokener);
			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				// Only the first candidate is used; any alternative candidates are ignored.
				JSONObject obj = items.getJSONObject(0);
				result.append(obj.getString("w"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result.toString();
	
	}
}
