/*
 * Caches a row's thumbnail and title views so recycled rows skip lookups.
 */
package com.tallania.tongshu.photo;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
    ImageView thumbnail;
    TextView title;
}
