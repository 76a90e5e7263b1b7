/*
 * Holds the views of one section row as two parallel sets, first and second. Each set has a
 * layout, left and right thumbnails, a photo, title, subtitle and count, matching the two school
 * blocks SectionAdapter fills.
 */
package com.tallania.tongshu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class SectionHolder {
    public LinearLayout firstHeader;
    public ImageView firstImageLeft;
    public ImageView firstImageRight;
    public ImageView firstImageMore;
    public TextView firstTitle;
    public TextView firstSubtitle;
    public TextView firstCount;

    public LinearLayout secondLayout;
    public ImageView secondImageLeft;
    public ImageView secondImageRight;
    public ImageView secondImageMore;
    public TextView secondTitle;
    public TextView secondSubtitle;
    public TextView secondCount;
}
