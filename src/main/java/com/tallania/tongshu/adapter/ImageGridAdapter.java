/*
 * Backs a picture grid of at most nine cells whose last cell is an add-button bitmap while there
 * is room. addItem inserts each picture before that cell and, when the ninth picture arrives,
 * drops the button; removeItem re-inserts the button when a removal frees a cell in a full grid.
 * addButtonShown records that the button has been dropped, and isFull reports that flag.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tallania.tongshu.R;

import java.util.ArrayList;
import java.util.List;

public final class ImageGridAdapter extends BaseAdapter {
    /**
     * Static, so every instance shares it; each construction decodes it again and overwrites it.
     */
    private static Bitmap addButtonBitmap = null;
    private Context context;
    private List bitmaps;
    private int maxCount;
    private int itemWidth;
    private int itemHeight;
    private boolean addButtonShown;

    private ImageGridAdapter(Context context) {
        this.bitmaps = new ArrayList();
        this.addButtonShown = false;
        this.context = context;
    }

    public ImageGridAdapter(Context context, byte variant) {
        this(context);
        this.maxCount = 9;
        addButtonBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.topic_add);

        // Every cell is sized to the add-button bitmap, and getView stretches each picture to that
        // size with FIT_XY.
        this.itemWidth = addButtonBitmap.getWidth();
        this.itemHeight = addButtonBitmap.getHeight();

        this.bitmaps.add(addButtonBitmap);
    }

    public final void removeItem(int i) {
        bitmaps.remove(i);
        // Example with a full grid b1..b9: removing index 8 puts the button back at 8; removing
        // index 3 leaves eight pictures, so the second branch appends the button at the end.
        if (i + 1 == maxCount) {
            bitmaps.add(i, addButtonBitmap);
            addButtonShown = false;
        } else if (getCount() + 1 == maxCount && addButtonShown) {
            bitmaps.add(getCount(), addButtonBitmap);
            addButtonShown = false;
        }
        notifyDataSetChanged();
    }

    // Inserts before the last cell; when the grid is full, the last cell is replaced.
    public final void addItem(Bitmap bitmap) {
        int j = getCount() - 1;
        // Clamped so add(0) stays valid if every cell has been removed.
        if (j < 0)
            j = 0;
        // Example: [b1..b8, button] has nine cells, so the button at index 8 is removed and the
        // new picture takes index 8, leaving nine pictures.
        boolean isFull = getCount() == maxCount;
        if (isFull) {
            bitmaps.remove(j);
            addButtonShown = true;
        }
        bitmaps.add(j, bitmap);
        notifyDataSetChanged();
    }

    public final boolean isAddButtonShown() {
        return addButtonShown;
    }

    public final boolean isFull() { return isAddButtonShown(); }

    public final void addBitmap(Bitmap bitmap) { addItem(bitmap); }

    public final void removeBitmap(int i) { removeItem(i); }

    public final int getCount() {
        return this.bitmaps.size();
    }

    public final Object getItem(int position) {
        return this.bitmaps.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View contextView, ViewGroup parent) {
        ImageView imageView;
        if (contextView != null) {
            imageView = (ImageView) contextView;
        } else {
            imageView = new ImageView(this.context);
        }

        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth,
                itemHeight));

        imageView.setImageBitmap((Bitmap) this.bitmaps.get(position));
        return imageView;
    }
}
