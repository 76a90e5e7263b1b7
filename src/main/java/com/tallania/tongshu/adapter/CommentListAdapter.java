/*
 * Shows a list of CommentItem entries, one inflated row per comment, with the avatar loaded
 * through the shared ImageLoader and the comment text turned into a spannable by EmojiParser.
 * getView builds a BookListViewHolder the first time a row view is created and stores it as the
 * view's tag, so a recycled view skips the findViewById lookups.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.CommentItem;
import com.tallania.tongshu.util.EmojiParser;

import java.util.ArrayList;

public final class CommentListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getView casts each element to CommentItem.
     */
    private ArrayList items;
    private Context context;
    protected ImageLoader imageLoader;
    
    public CommentListAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.imageLoader = ImageLoader.getInstance();
    }

    public final int getCount() {
        return this.items.size();
    }

    /**
     * Returns the boxed position, not the comment; code that needs the CommentItem must read items
     * itself.
     */
    public final Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        BookListViewHolder holder;
        if (convertView == null) {
            holder = new BookListViewHolder(this);
            convertView = LayoutInflater.from(this.context).inflate(
                    R.layout.res_book_list2, null);
            
            holder.cover = (ImageView) convertView
                    .findViewById(R.id.book_image);
            holder.title = ((TextView) convertView
                    .findViewById(R.id.book_name));
            holder.author = ((TextView) convertView
                    .findViewById(R.id.book_author));
            holder.updateTime = ((TextView) convertView
                    .findViewById(R.id.book_tweet));
            convertView.setTag(holder);
        }else{
        	holder = (BookListViewHolder) convertView.getTag();
        }
        
        // Every holder view is overwritten on each call, so a recycled row never keeps the
        // previous comment's avatar or text.
        final CommentItem item = (CommentItem)items.get(position);
        
        this.imageLoader.displayImage(item.avatar, holder.cover);
        holder.title.setText(item.username);
        holder.author.setText(item.dateline);
        holder.updateTime.setText(EmojiParser.buildSpannable(item.content,context));
        
        
        return convertView;
    }


}
