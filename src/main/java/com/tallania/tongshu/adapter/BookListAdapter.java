/*
 * Feeds a list view with Post rows built from the book_list_item layout, reusing each row's views
 * through a BookListHolder kept in the row's tag. For every row getView fills author, emoji-parsed
 * message, dateline, counts and avatar, then hands the post to a fresh SubItemsHolder that shows
 * up to two nested replies. The image loader, fade-in listener and context are package-visible
 * because SubItemsHolder reads them while binding. The avatar view carries its Post as tag for
 * CoverClickListener.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.StringUtils;

import java.util.List;

public final class BookListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Raw list whose elements are cast to Post wherever they are read.
     */
    private List items;
    /**
     * One FadeInImageListener shared by every image this adapter and its SubItemsHolders load.
     */
    ImageLoadingListener imageListener;
    Context context;
    ImageLoader imageLoader;
    private View.OnClickListener coverClickListener;

    public BookListAdapter(Context context, List items, ImageLoader imageLoader) {
        this.imageListener = new FadeInImageListener();
        this.coverClickListener = new CoverClickListener(this);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Rows with pictures (type 1) and without (type 0) are recycled separately, so a row view only
     * comes back for a post with the same picture state.
     */
    @Override
    public int getItemViewType(int position) {
        if (((Post) items.get(position)).getPicCount() > 0)
            return 1;
        else
            return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookListHolder holder;
        if (convertView == null) {
            holder = new BookListHolder();
            convertView = inflater.inflate(R.layout.book_list_item, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.list_item_container);
            holder.cover = (ImageView) convertView.findViewById(R.id.book_list_item_cover);
            holder.title = (TextView) convertView.findViewById(R.id.book_list_item_title);
            holder.message = (TextView) convertView.findViewById(R.id.book_list_item_message);
            holder.dateline = (TextView) convertView.findViewById(R.id.book_list_item_dateline);
            holder.replies = (TextView) convertView.findViewById(R.id.book_list_item_replies);
            holder.views = (TextView) convertView.findViewById(R.id.book_list_item_views);
            holder.hotIcon = (ImageView) convertView.findViewById(R.id.book_list_item_hotIcon);
            holder.picIcon = (ImageView) convertView.findViewById(R.id.picIcon);

            holder.cover.setOnClickListener(coverClickListener);

            convertView.setTag(holder);

        } else {
            holder = (BookListHolder) convertView.getTag();
        }
        Post post = (Post) items.get(position);
        if (post.getLevel() == 2) {
            holder.container.setBackgroundResource(R.drawable.item_bg_single_subitem);
        } else {
            holder.container.setBackgroundResource(R.drawable.item_bg_single);
        }
        // A new SubItemsHolder per call looks the nested views up again from the row instead of
        // caching them in the tag.
        SubItemsHolder subHolder = new SubItemsHolder(this);
        // Java binds && before ||, so nested replies are shown when the post has images and rank
        // 0, or when it is level 2 with images; otherwise bindContainer only hides the nested
        // area.
        if (post.getImages() != null && post.getImages().size() > 0 && post.getRank() == 0 || post.getLevel() == 2 && post.getImages().size() > 0) {
            subHolder.allocateArrays();
            subHolder.bindViews(convertView);
            subHolder.bindData(post, post.getLevel());
        } else {
            subHolder.bindContainer(convertView);
        }

        // Posts with display order above 6 get the hot icon; every other value hides it, so
        // recycled rows lose a stale icon.
        if (post.getDisplayOrder() > 6) {
            holder.hotIcon.setVisibility(View.VISIBLE);
        } else {
            holder.hotIcon.setVisibility(View.GONE);
        }

        holder.title.setText(post.getAuthor());
        // 解析message
        holder.message.setText(EmojiParser.buildSpannable(post.getMessage(), context));
        holder.dateline.setText(post.getDateline());
        // The reply count is hidden when it parses above 2 unless rank is 1: replies "5" with rank
        // 0 hides it, while rank 1 shows it.
        if (StringUtils.parseInt(post.getReplies()) > 2 && post.getRank() != 1) {
            holder.replies.setVisibility(View.GONE);
        } else {
            holder.replies.setVisibility(View.VISIBLE);
            holder.replies.setText(post.getReplies());
        }
        holder.views.setText(post.getViews());

        // The tag is set before loading so a cover click can read this row's Post.
        holder.cover.setTag(post);
        imageLoader.displayImage(post.getAvatarUrl(), holder.cover, imageListener);

        if (post.getPicCount() > 0) {
            holder.picIcon.setVisibility(View.VISIBLE);
            imageLoader.displayImage(post.getImage(), holder.picIcon, imageListener);
            // This limit is not undone in the else branch; only picture rows, which share view
            // type 1, reuse a view that carries it.
            holder.message.setMaxLines(3);
        } else {
            holder.picIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
