/*
 * Runnable that selects position 0 of the given list view whenever it runs, since the constructor
 * fixes the position at zero.
 */
package com.tallania.tongshu.util;

import android.widget.ListView;

final class ScrollToTopRunnable implements Runnable {
    private final ListView listView;
    private final int position;

    ScrollToTopRunnable(ListView listView) {
        this.listView = listView;
        this.position = 0;
    }

    public final void run() {
        listView.setSelection(position);
    }

}
