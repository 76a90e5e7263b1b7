/*
 * Converts between raw emoji characters and image spans for display. buildSpannable first rewrites
 * each code point or adjacent pair found in EmojiData.emojiMap as an "[e]value[/e]" tag. It then
 * overlays every tag with a 24dp ImageSpan. toEmojiCode goes the other way, replacing spans whose
 * source names an emoji with the encoded characters. getPage slices EmojiData.emojiList for a
 * picker and is reached through the lazily created instance from getInstance.
 */
package com.tallania.tongshu.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.EmojiData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiParser {
    /**
     * The reluctant match keeps two tags in one string as separate matches instead of one match
     * running from the first [e] to the last [/e].
     */
    private static final Pattern emojiPattern = Pattern.compile("\\[e\\](.*?)\\[/e\\]");
    private static EmojiParser instance;
    private int pageSize;

    private EmojiParser() {
        // Twenty emoji per picker page; getPage adds a delete icon after a full page.
        pageSize = 20;
    }

    public static SpannableStringBuilder buildSpannable(String s, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        Resources resources = context.getResources();
        // Null or empty input becomes an empty string, which produces an empty builder.
        if (s == null || s.length() <= 0)
            s = "";
        else {
            StringBuilder stringbuilder = new StringBuilder();
            // Working on code points makes a surrogate pair a single element, so map lookups see
            // whole characters.
            int codePoints[] = toCodePoints(s);
            int i = 0;
            while (i < codePoints.length) {
                // The pair key is a two-element Integer list; list equality compares elements in
                // order, so any list key holding the same two values matches.
                Object pair = new ArrayList();
                if (i + 1 < codePoints.length) {
                    ((List) (pair)).add(Integer.valueOf(codePoints[i]));
                    ((List) (pair)).add(Integer.valueOf(codePoints[i + 1]));
                    // Pairs are tried before single code points. A matched pair consumes both
                    // elements, through this extra i++ plus the one at the loop end.
                    if (EmojiData.emojiMap.containsKey(pair)) {
                        Integer pairEmoji = (Integer) EmojiData.emojiMap.get(pair);
                        // A mapped value of 0 drops the matched characters from the output
                        // entirely.
                        if (pairEmoji.intValue() != 0)
                            stringbuilder.append((new StringBuilder("[e]")).append(pairEmoji).append("[/e]").toString());
                        i++;
                    } else
                    if (EmojiData.emojiMap.containsKey(Integer.valueOf(codePoints[i]))) {
                        Integer singleEmoji = (Integer) EmojiData.emojiMap.get(Integer.valueOf(codePoints[i]));
                        if (singleEmoji.intValue() != 0)
                            stringbuilder.append((new StringBuilder("[e]")).append(singleEmoji).append("[/e]").toString());
                    } else {
                        stringbuilder.append(Character.toChars(codePoints[i]));
                    }
                } else
                if (EmojiData.emojiMap.containsKey(Integer.valueOf(codePoints[i]))) {
                    Integer lastEmoji = (Integer) EmojiData.emojiMap.get(Integer.valueOf(codePoints[i]));
                    if (lastEmoji.intValue() != 0)
                        stringbuilder.append((new StringBuilder("[e]")).append(lastEmoji).append("[/e]").toString());
                } else {
                    stringbuilder.append(Character.toChars(codePoints[i]));
                }
                i++;
            }
            s = stringbuilder.toString();
        }
        Matcher matcher = emojiPattern.matcher(s);
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(s);
        do {
            if (!matcher.find())
                break;
            String tag = matcher.group();
            try {
                // The number between the tags is used directly as the drawable resource id; a
                // non-numeric body throws and that tag is skipped.
                int resId = Integer.valueOf(tag.substring(1 + tag.indexOf("]"), tag.lastIndexOf("["))).intValue();
                resources.getIdentifier((new StringBuilder("emoji_")).append(tag.substring(1 + tag.indexOf("]"), tag.lastIndexOf("["))).toString(), "drawable", context.getPackageName());
                if (resId != 0) {
                    Drawable drawable = resources.getDrawable(resId);
                    drawable.setBounds(0, 0, (int)(0.5F + density * 24F), (int)(0.5F + density * 24F));
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
                    // tag does not join the image span.
                    spannablestringbuilder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), 33);
                }
            } catch (Exception exception) {
                // Any failure, such as a tag body that is not a number, leaves that tag as plain
                // text; later tags are still handled.
                continue;
            }
        } while (true);
        return spannablestringbuilder;
    }

    /**
     * The instance is created on the first call, with no locking.
     */
    public static EmojiParser getInstance() {
        if (instance == null)
            instance = new EmojiParser();
        return instance;
    }

    public static String toEmojiCode(CharSequence charsequence) {
        SpannableStringBuilder spannablestringbuilder = new SpannableStringBuilder(charsequence);
        ImageSpan spans[] = (ImageSpan[])spannablestringbuilder.getSpans(0, charsequence.length(), ImageSpan.class);
        for (int i = 0; i < spans.length; i++) {
            ImageSpan span = spans[i];
            String source = span.getSource();
            // Span offsets are read just before each replace, so they reflect shifts caused by
            // earlier replacements.
            int start = spannablestringbuilder.getSpanStart(span);
            int end = spannablestringbuilder.getSpanEnd(span);
            // One image span without an emoji source makes the method return the original text
            // unchanged, even if earlier spans were already replaced in the builder.
            if (source == null || !source.contains("emoji"))
                return charsequence.toString();
            String text = emojiNameToText(source);
            spannablestringbuilder.replace(start, end, text);
        }

        spannablestringbuilder.clearSpans();
        return spannablestringbuilder.toString();
    }

    private static int[] toCodePoints(String s) {
        char chars[] = s.toCharArray();
        int length = chars.length;
        // The array holds one slot per code point, while index advances by one or two chars per
        // code point.
        int codePoints[] = new int[Character.codePointCount(chars, 0, length)];
        int index = 0;
        int count = 0;
        while (index < length) {
            int codePoint = Character.codePointAt(chars, index);
            codePoints[count] = codePoint;
            index += Character.charCount(codePoint);
            count++;
        }
        return codePoints;
    }

    // "emoji_XXXX" or "emoji_XXXX_YYYY" (hex code points) back to the characters
    private static String emojiNameToText(String s) {
        String code = s.substring(s.indexOf("_") + 1);
        // The length picks the form: "emoji_1f600" leaves "1f600" (5 chars), a single hex code
        // point, while "emoji_0023_20e3" leaves "0023_20e3" (9 chars), which is split into two.
        if (code.length() >= 6) {
            String parts[] = code.split("_");
            char first[] = Character.toChars(Integer.parseInt(parts[0], 16));
            char second[] = Character.toChars(Integer.parseInt(parts[1], 16));
            // The second code point's chars are appended after the first one's, in order.
            char combined[] = new char[first.length + second.length];
            int k = 0;
            while (k < first.length) {
                combined[k] = first[k];
                k++;
            }
            int l = first.length;
            while (l < combined.length) {
                combined[l] = second[l - first.length];
                l++;
            }
            return new String(combined);
        } else {
            return new String(Character.toChars(Integer.parseInt(code, 16)));
        }
    }

    public final List getPage(int page) {
        // Page 0 covers indices 0 to 19. With 45 entries, page 2 is 40 to 45 and holds five items.
        // A start past the list size makes subList throw IndexOutOfBoundsException.
        int start = page * pageSize;
        int end = start + pageSize;
        if (end > EmojiData.emojiList.size()) {
            end = EmojiData.emojiList.size();
        }
        ArrayList arraylist = new ArrayList();
        arraylist.addAll(EmojiData.emojiList.subList(start, end));
        // Only a full page gets the delete icon appended, so that page returns 21 items.
        if (arraylist.size() == pageSize) {
            arraylist.add(Integer.valueOf(R.drawable.face_del_icon));
        }
        return arraylist;
    }

}
