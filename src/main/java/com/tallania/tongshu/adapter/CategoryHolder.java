/*
 * Caches one category row's title, more link, icon and grid views for reuse when the row is
 * recycled.
 */
package com.tallania.tongshu.adapter;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

final class CategoryHolder {
    public TextView titleText;
    public TextView moreText;
    public ImageView iconImage;
    public GridView gridView;
}
