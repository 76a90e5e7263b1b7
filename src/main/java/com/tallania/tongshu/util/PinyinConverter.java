/*
 * Turns Chinese text into pinyin strings for search and indexing with pinyin4j. toPinyinSearchKey
 * writes each CJK character's toneless readings followed by a space and lower-cases all other
 * characters. It then appends a space and the initial of every reading. toInitialLetter returns an
 * upper-case first letter for the text's first character. One toneless output format is built in
 * the constructor and reused by every call to toPinyinSearchKey.
 */
package com.tallania.tongshu.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class PinyinConverter {

    public PinyinConverter() {
        format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    /**
     * 转化为拼音（每个汉字的全拼后跟空格，末尾再接空格和各汉字拼音首字母）
     * 
     * @param patternsStr 要转化的字符串
     * @return 拼音字符串
     */
    public final String toPinyinSearchKey(String patternsStr) {
        if (patternsStr != null) {
            StringBuffer buffer = new StringBuffer();
            StringBuffer initial = new StringBuffer();
            for (int i = 0; i < patternsStr.length(); i++) {
                String character = String.valueOf(patternsStr.charAt(i));
                // Only characters in the range U+4E00 to U+9FAF are converted; anything else is
                // copied as lower case.
                if (character.matches("[\u4e00-\u9faf]")) {
                    try {
                        String[] py = PinyinHelper.toHanyuPinyinStringArray(
                                patternsStr.charAt(i), format);
                        // A character with several readings contributes all of them, joined with
                        // no separator, plus every initial. For example, "书a" becomes "shu a s".
                        for (int k = 0; k < py.length; k++) {
                            initial.append(py[k].charAt(0));
                            buffer.append(py[k]);
                        }
                        buffer.append(" ");
                    } catch (BadHanyuPinyinOutputFormatCombination e) {
                        e.printStackTrace();
                    }
                } else {
                    buffer.append(Character.toLowerCase(patternsStr.charAt(i)));
                }
            }
            buffer.append(" ");
            buffer.append(initial);
            return buffer.toString();
        } else {
            // Null input gives a single space, the same result as an empty string.
            return " ";
        }
    }

    /**
     * 汉子转化为拼音,获取首字母内容
     */
    public static String toInitialLetter(String patternsStr) {
        String letter = "";
        // The input must not be null; it is trimmed first, so leading spaces are ignored and blank
        // input returns "".
        patternsStr = patternsStr.trim();
        char[]buffer=patternsStr.toCharArray();
        HanyuPinyinOutputFormat f = new HanyuPinyinOutputFormat();
        f.setCaseType(HanyuPinyinCaseType.UPPERCASE);// 输出大写
        f.setToneType(HanyuPinyinToneType.WITHOUT_TONE);// 不带声调
        if (buffer.length > 0) {
            String character = String.valueOf(buffer[0]);

            if (character.matches("[\u4e00-\u9faf]")) {
                try {
                    // Takes the first letter of the first reading in upper case: 书 gives "SHU",
                    // then "S".
                    letter += PinyinHelper.toHanyuPinyinStringArray(
                            buffer[0], f)[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                // A first character outside the CJK range is upper-cased as is; for example, "abc"
                // gives "A".
                letter += Character.toUpperCase(buffer[0]);
            }
        }
        return letter;
    }

    HanyuPinyinOutputFormat format;
}
