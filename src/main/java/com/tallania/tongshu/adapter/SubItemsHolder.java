/*
 * Shows up to two nested replies (Post2 entries from a Post's image list) inside a book list row,
 * plus an expand label carrying the post's reply count. Callers must run allocateArrays, then
 * bindViews, then bindData, since bindViews fills the arrays and bindData writes through them.
 * Calling bindContainer alone just hides the nested area. Level 2 posts show one reply, and larger
 * reply counts reveal the expand label.
 */
package com.tallania.tongshu.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Post;
import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.util.EmojiParser;
import com.tallania.tongshu.util.StringUtils;
import com.tallania.tongshu.util.ToastUtil;

import java.util.List;

final class SubItemsHolder {
    private LinearLayout itemContainer;
    private RelativeLayout[] itemLayouts;
    private ImageView[] itemCovers;
    private TextView[] itemTitles;
    /**
     * Reply count parsed from the post, compared against 1 or 2 to decide whether the expand label
     * shows.
     */
    private int bookCount;
    /**
     * Post level passed to bindData; 2 selects the single-reply layout.
     */
    private int type;
    private RelativeLayout expandLayout;
    private TextView expandText;

    final BookListAdapter adapter;

    SubItemsHolder(BookListAdapter adapter) {
        this.adapter = adapter;
        this.bookCount = 0;
        this.type = 0;
    }

    public void allocateArrays() {
        this.itemCovers = new ImageView[2];
        this.itemTitles = new TextView[2];
        this.itemLayouts = new RelativeLayout[2];
    }

    /**
     * The first two children of the container must be RelativeLayouts holding a cover and a title;
     * both start hidden, and bindData reveals only those it fills.
     */
    public void bindViews(View view) {
        bindContainer(view);
        expandLayout = (RelativeLayout) view.findViewById(R.id.list_subitem_expand_container);
        expandText = (TextView) view.findViewById(R.id.list_subitem_expand);

        for (int i = 0; i < 2; ++i) {
            RelativeLayout itemLayout = (RelativeLayout) itemContainer.getChildAt(i);
            this.itemCovers[i] = (ImageView) itemLayout.findViewById(R.id.list_subitem_cover);
            this.itemTitles[i] = (TextView) itemLayout.findViewById(R.id.list_subitem_title);
            this.itemLayouts[i] = itemLayout;
            itemLayouts[i].setVisibility(View.GONE);
        }
    }

    public void bindData(Object item, int type) {
        this.type = type;
        // Replies drive the expand label; for example, "5" gives bookCount 5.
        bookCount = StringUtils.toInt((Object) ((Post) item).getReplies());

        List images = ((Post) item).getImages();

        int post1Count = images.size();

        if (post1Count > 0) {
            itemContainer.setVisibility(View.VISIBLE);
            // Resource 0 clears any background left from an earlier non-level-2 bind of this row.
            itemContainer.setBackgroundResource(0);
            if (type == 2) {
                // level 2 shows only the first sub item
                post1Count = 1;
                for (int i = 0; i <= post1Count - 1; ++i) {
                    adapter.imageLoader.displayImage(((Post2) images.get(i)).getAvatarUrl(), itemCovers[i], adapter.imageListener);
                    itemTitles[i].setText(ToastUtil.withDateline(EmojiParser.buildSpannable(((Post2) images.get(i)).getMessage(), adapter.context), ((Post2) images.get(i)).getDateline()));
                    itemLayouts[i].setVisibility(View.VISIBLE);

                }

                Drawable drawable = adapter.context.getResources().getDrawable(
                        R.drawable.item_reply);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first.
                drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                expandText.setCompoundDrawables(drawable, null, null, null);

                // With bookCount 1 or less the label hides; 5 replies show the label with (5).
                if (bookCount <= 1) {
                    expandLayout.setVisibility(View.GONE);
                } else {
                    expandText.setText("展开全部(" + bookCount + ")");
                    expandLayout.setVisibility(View.VISIBLE);
                }
            } else {
                itemContainer.setBackgroundResource(R.color.reply_bg);
                // Fills one view pair per image, so the list must hold at most two entries, the
                // arrays' length; layouts beyond the list stay hidden from bindViews.
                for (int i = 0; i < post1Count; ++i) {
                    adapter.imageLoader.displayImage(((Post2) images.get(i)).getAvatarUrl(), itemCovers[i], adapter.imageListener);
                    itemTitles[i].setText(ToastUtil.withDateline(EmojiParser.buildSpannable(((Post2) images.get(i)).getMessage(), adapter.context), ((Post2) images.get(i)).getDateline()));
                    itemLayouts[i].setVisibility(View.VISIBLE);
                }

                // Other levels need more than two replies before the label shows; for example, 3
                // shows it and 2 hides it.
                if (bookCount <= 2) {
                    expandLayout.setVisibility(View.GONE);
                } else {
                    Drawable drawable = adapter.context.getResources().getDrawable(
                            R.drawable.item_reply_small);
                    drawable.setBounds(0, 0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    expandText.setCompoundDrawables(drawable, null, null, null);
                    expandText.setText("展开全部(" + bookCount + ")");
                    expandLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            itemContainer.setVisibility(View.GONE);
        }
    }

    public void bindContainer(View view) {
        // Hides the nested area by default, so a recycled row shows no replies from the post it
        // showed before.
        this.itemContainer = (LinearLayout) view.findViewById(R.id.book_item_subitems_container);
        itemContainer.setVisibility(View.GONE);
    }
}
