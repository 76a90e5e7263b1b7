/*
 * Backs a list of Book objects, one row per book, each row built from the book_list_item layout.
 * getView inflates a row only when no recycled view is given, caches its child views in a
 * BookViewHolder stored as the view's tag, then fills in the cover, title, author and formatted
 * counts. The viewMode passed at construction is shared with BookClickListener, which reads it to
 * choose where a tap leads; mode 1 also hides the rating.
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
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Book;
import com.tallania.tongshu.util.ToastUtil;

import java.util.List;

public final class BookAdapter extends BaseAdapter
{
    /**
     * BookClickListener casts this to Activity when building its intent, so it must be an Activity
     * context.
     */
    Context context;
    /**
     * Holds Book entries, and getView casts each one to Book. The caller's list is kept by
     * reference, so changes to it show once the caller calls notifyDataSetChanged.
     */
    private List books;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Package-visible so BookClickListener can read it. A value of 1 hides the rating and sends
     * taps to the web page; any other value sends taps to login.
     */
    int viewMode;

    public BookAdapter(Context paramContext, List paramList, ImageLoader paramImageLoader, int paramInt)
    {
        this.context = paramContext;
        this.books = paramList;
        this.inflater = LayoutInflater.from(this.context);
        this.imageLoader = paramImageLoader;
        this.viewMode = paramInt;
    }

    public final int getCount() {
        return this.books.size();
    }

    /**
     * Returns the boxed position, not the Book, so callers that need the book must index the list
     * themselves.
     */
    public final Object getItem(int paramInt) {
        return Integer.valueOf(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        BookViewHolder localBookViewHolder;
        // A null view means the list has nothing to recycle, so the row is inflated and its
        // children looked up once; later binds reuse the holder from the tag.
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.book_list_item, null);
            localBookViewHolder = new BookViewHolder();
            localBookViewHolder.container = ((LinearLayout)paramView.findViewById(R.id.book_container));
            localBookViewHolder.cover = ((ImageView)paramView.findViewById(R.id.book_cover));
            localBookViewHolder.title = ((TextView)paramView.findViewById(R.id.book_title));
            localBookViewHolder.author = ((TextView)paramView.findViewById(R.id.book_author));
            localBookViewHolder.rating = ((TextView)paramView.findViewById(R.id.book_rating));
            localBookViewHolder.downloads = ((TextView)paramView.findViewById(R.id.book_downloads));
            localBookViewHolder.favorites = ((TextView)paramView.findViewById(R.id.book_favorites));
            paramView.setTag(localBookViewHolder);
        } else {
            localBookViewHolder = (BookViewHolder)paramView.getTag();
        }
        Book localBook = (Book)this.books.get(paramInt);
        this.imageLoader.displayImage(localBook.getCoverUrl(), localBookViewHolder.cover);
        localBookViewHolder.title.setText(localBook.getTitle());
        localBookViewHolder.author.setText(localBook.getAuthor());
        // The rating string resource is used as a format pattern with the book's rating as its one
        // argument.
        localBookViewHolder.rating.setText(String.format(this.context.getString(R.string.book_rating), new Object[] { localBook.getRating() }));
        // Downloads and favorites go through the same format step and are then passed through
        // ToastUtil.formatText before display.
        localBookViewHolder.downloads.setText(ToastUtil.formatText(String.format(this.context.getString(R.string.book_downloads), new Object[] { Long.valueOf(localBook.getDownloadCount()) })));
        localBookViewHolder.favorites.setText(ToastUtil.formatText(String.format(this.context.getString(R.string.book_favorites), new Object[] { Long.valueOf(localBook.getFavoriteCount()) })));
        if (this.viewMode == 1) {
            localBookViewHolder.rating.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind, so a recycled row opens the book it now shows
        // rather than the one it held before.
        localBookViewHolder.container.setOnClickListener(new BookClickListener(this, localBook));

        return paramView;
    }
}
