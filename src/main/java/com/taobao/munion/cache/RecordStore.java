/*
 * Groups ViewInfo records by title, keeping one TagCollector per distinct non-blank title and
 * adding each record's referer to it; reset empties the map.
 */
package com.taobao.munion.cache;

import java.util.HashMap;

public final class RecordStore implements Resettable {

    private HashMap entries = new HashMap(7);

    /**
     * Returns the live map, so changes a caller makes affect this store.
     */
    public final HashMap getEntries() {
        return this.entries;
    }

    public final void addViewInfo(ViewInfo info) {

        if (info != null) {
            String name = info.title;
            // Null or whitespace-only titles are skipped entirely.
            if ((name != null) && (name.trim().length() > 0)) {
                Object tmp = this.entries.get(name);
                if (tmp != null) {
                    TagCollector c = (TagCollector) tmp;
                    c.addTag(info.referer);
                } else {
                    tmp = new TagCollector(name);
                    ((TagCollector) tmp).addTag(info.referer);
                    this.entries.put(name, tmp);
                }
            }
        }

    }

    @Override
    public final void reset() {
        this.entries.clear();
    }

}
