/*
 * Shows a list of drawable resource ids as images, one cell per id, each from a grid item layout.
 * The cell count is fixed at construction from the list size, while getView reads the list by
 * position on each bind. Each cell's ImageView is cached in an ImageResourceViewHolder when the
 * cell is first inflated.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tallania.tongshu.R;

import java.util.List;

public final class ImageResourceAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List imageIds;
    /**
     * Snapshot of the list size taken in the constructor. Adding to or removing from the list
     * later does not change getCount.
     */
    private int count;

    public ImageResourceAdapter(Context paramContext, List paramList)
    {
        this.count = 0;
        this.inflater = LayoutInflater.from(paramContext);
        this.imageIds = paramList;
        this.count = this.imageIds.size();
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the boxed resource id at that position.
     */
    public final Object getItem(int paramInt) {
        return this.imageIds.get(paramInt);
    }

    public final long getItemId(int paramInt) {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ImageResourceViewHolder localImageResourceViewHolder;
        if (paramView == null) {
            localImageResourceViewHolder = new ImageResourceViewHolder(this);
            paramView = this.inflater.inflate(R.layout.yindao_grid_item, null);
            localImageResourceViewHolder.image = ((ImageView)paramView.findViewById(R.id.image));
            paramView.setTag(localImageResourceViewHolder);
        } else {
            localImageResourceViewHolder = (ImageResourceViewHolder)paramView.getTag();
        }
        // Each entry must be an Integer drawable resource id. It is unboxed and set on the cached
        // image view.
        int i = ((Integer)this.imageIds.get(paramInt)).intValue();
        localImageResourceViewHolder.image.setImageResource(i);

        return paramView;
    }
}
