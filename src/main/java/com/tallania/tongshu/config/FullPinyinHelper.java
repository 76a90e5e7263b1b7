/*
 * Turns text into lowercase, toneless pinyin through pinyin4j, through one lazily created shared
 * instance that holds the output format.
 */
package com.tallania.tongshu.config;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Full pinyin of a name, used to sort and search friends.
 */
public final class FullPinyinHelper {
	private static FullPinyinHelper instance;
	private HanyuPinyinOutputFormat format;

	private FullPinyinHelper() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/**
	 * Synchronized so two first callers cannot each build an instance.
	 */
	public static synchronized FullPinyinHelper getInstance() {
		if (instance == null)
			instance = new FullPinyinHelper();
		return instance;
	}

	/**
	 * Each Chinese character becomes its first pinyin reading; other characters stay as they are.
	 */
	public String toPinyin(String text) {
		StringBuilder buffer = new StringBuilder();
		// A null text gives an empty string.
		if (text == null)
			return "";
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String[] readings = null;
			try {
				// pinyin4j returns null for a character that is not Chinese, which the fallback
				// below keeps unchanged.
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// Only the first reading is used, so a character with several readings always gets the
			// same one.
			if (readings != null && readings.length > 0)
				buffer.append(readings[0]);
			else
				buffer.append(c);
		}
		return buffer.toString();
	}
}
