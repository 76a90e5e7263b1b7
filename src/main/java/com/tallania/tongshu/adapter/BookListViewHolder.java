/*
 * Caches one comment row's views; CommentListAdapter fills cover, title, author and updateTime
 * with avatar, username, dateline and content.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class BookListViewHolder {
	final CommentListAdapter adapter;
	ImageView cover;
	TextView title;
	TextView author;
	TextView updateTime;

    BookListViewHolder(CommentListAdapter adapterParam) {
        adapter = adapterParam;
    }
}
