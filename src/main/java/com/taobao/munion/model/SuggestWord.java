/*
 * Builds suggestion word lists from two JSON shapes: a history map of keyword to number, which is
 * sorted with the highest number first, and a server object whose "result" holds arrays that begin
 * with the word's name. The stored number lives in count and drives compareTo.
 */
package com.taobao.munion.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SuggestWord implements Comparable {

    private String wordId;

    private String name;

    private long count;

    public static ArrayList fromJsonMap(JSONObject json) {
        ArrayList alw = null;
        if (json != null) {
            try {
                alw = new ArrayList();
                Iterator<String> kitr = json.keys();
                for (; kitr.hasNext();) {
                    String key = kitr.next();
                    SuggestWord sw = new SuggestWord();
                    sw.name = key;
                    // A missing or non-numeric value gives count 0.
                    sw.count = json.optLong(key, 0);
                    alw.add(sw);
                }
                if (alw.size() > 0) {
                    // Example: counts 5, 9, 9 sort to 9, 9, 5. Collections.sort is stable, so the
                    // two 9s keep their key order.
                    Collections.sort(alw);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alw;
    }

    /**
     * A null json throws inside the try, so null is returned. A missing or empty "result" array
     * also returns null.
     */
    public static ArrayList fromJsonResult(JSONObject json) {
        ArrayList alw = null;
        try {
            JSONArray resultArr = json.optJSONArray("result");
            if (resultArr != null && resultArr.length() > 0) {
                alw = new ArrayList();
                for (int i = 0; i < resultArr.length(); i++) {
                    // Entries that are not arrays, or are empty arrays, are skipped.
                    JSONArray sw = resultArr.optJSONArray(i);
                    if (sw != null && sw.length() > 0) {
                        SuggestWord swl = new SuggestWord();
                        for (int j = 0; j < sw.length(); j++) {
                            if (j == 0) {
                                swl.name = sw.optString(j);
                            } else {
                                // Every element after the first overwrites wordId. For
                                // ["shoes","12"], name is "shoes" and wordId is "12"; with more
                                // elements, the last one wins.
                                swl.wordId = sw.optString(j, null);
                            }
                        }
                        alw.add(swl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alw;
    }

    public final String getName() {
        return name;
    }

    public final long getCount() {
        return count;
    }

    @Override
    public final int compareTo(Object another) {
        SuggestWord other = (SuggestWord) another;
        // Comparing the values directly, rather than subtracting them, gives descending order
        // without long overflow.
        return this.count > other.count ? -1 : this.count == other.count ? 0 : 1;
    }

    @Override
    public final String toString() {
        return "suggName =  " + name + "suggId = "+wordId;
    }
}
