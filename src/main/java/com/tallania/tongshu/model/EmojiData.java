/*
 * A static initializer builds the emoji tables by reflecting over the R.drawable fields named
 * emoji_*, parsing the hex code points after the prefix. emojis, items and idList refer to the
 * same objects as nameMap and emojiList.
 */
package com.tallania.tongshu.model;

import com.tallania.tongshu.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情表，由 R.drawable.emoji_&lt;十六进制码点&gt; 生成：
 * emojiMap 码点 -> 图片id，emojiList 图片id（按id排序），nameMap 图片id -> 码点名。
 */
public final class EmojiData {

	public static final Map emojiMap = new HashMap();
	public static final List<Integer> emojiList = new ArrayList<Integer>();
	public static final Map<Integer, String> nameMap = new HashMap<Integer, String>();
	/**
	 * Aliases, not copies: a change through any name shows in all of them.
	 */
	public static final Map<Integer, String> emojis = nameMap;
	public static final Map<Integer, String> items = nameMap;
	public static final List<Integer> idList = emojiList;

	static {
		for (Field field : R.drawable.class.getFields()) {
			if (!field.getName().startsWith("emoji_"))
				continue;
			try {
				Integer id = Integer.valueOf(field.getInt(null));
				String name = field.getName().substring("emoji_".length());
				// A name such as emoji_a_b becomes an Integer key when it has one part and a
				// two-element List key otherwise; parts beyond the second are ignored.
				String[] codes = name.split("_");
				if (codes.length == 1) {
					emojiMap.put(Integer.valueOf(Integer.parseInt(codes[0], 16)), id);
				} else {
					List<Integer> pair = new ArrayList<Integer>();
					pair.add(Integer.valueOf(Integer.parseInt(codes[0], 16)));
					pair.add(Integer.valueOf(Integer.parseInt(codes[1], 16)));
					emojiMap.put(pair, id);
				}
				emojiList.add(id);
				nameMap.put(id, name);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		// Sorted by resource id, not by code point.
		Collections.sort(emojiList);
	}
}
