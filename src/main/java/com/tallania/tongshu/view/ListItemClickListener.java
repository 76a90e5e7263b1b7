/*
 * Item click listener for a ChannelFragment list: for positions other than 0 it compares the
 * clicked view with the fragment's footer view, and no branch changes any state.
 */
package com.tallania.tongshu.view;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener
    implements AdapterView.OnItemClickListener {
    
    ListItemClickListener(ChannelFragment channelFg) {
        this.fg = channelFg;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int index,
            long id) {
        if (index != 0) {
            if (view == this.fg.footerView) {
            }
        }
    }
    
    final ChannelFragment fg;
}
