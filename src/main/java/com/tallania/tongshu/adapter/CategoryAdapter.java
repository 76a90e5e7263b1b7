/*
 * Shows each Section as a row with a title, a clickable more link, an optional header icon and a
 * grid of its items. Each bind gives the grid a new ImageTextAdapter over the section's items. It
 * wires the more link to a CategoryClickListener for that section's page and title, and grid taps
 * to a CategoryItemClickListener; both read the context field to start screens.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.ImageUploadResult;
import com.tallania.tongshu.model.Section;
import com.tallania.tongshu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示一个section
 *
 */
public final class CategoryAdapter extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor's argument.
     */
    private List items = new ArrayList();
    private ImageLoader imageLoader;
    Context context;
    private LayoutInflater inflater;

    public CategoryAdapter(Context context, List items, ImageLoader imageLoader) {
        this.context = context;
        this.items = items;
        this.imageLoader = imageLoader;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Section at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        if (convertView == null) {
            holder = new CategoryHolder();
            convertView = inflater.inflate(R.layout.category_list_item, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.templateCategoryTitle);
            holder.moreText = (TextView) convertView.findViewById(R.id.templateCategoryMore);
            holder.iconImage = (ImageView) convertView.findViewById(R.id.templateCategoryIcon);
            holder.gridView = (GridView) convertView.findViewById(R.id.templateGrid);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }

        // A null Section returns null in place of a row view, and the recycled row's views are
        // left as they were.
        Section section = (Section) items.get(i);
        if (section == null) {
            return null;
        } else {
            holder.titleText.setText(section.getTitle());
            // Each bind creates a fresh listener, so a recycled row always opens the section it
            // now shows.
            holder.moreText.setOnClickListener(new CategoryClickListener(this, section.getPage(), section.getTitle()));

            ImageUploadResult info = section.getHeader();
            // The icon shows only when the header exists and its image URL is non-empty; both
            // other cases hide it, so recycled rows drop an old icon.
            if (info != null) {
                if (StringUtils.isEmpty(info.getImageUrl())) {
                    holder.iconImage.setVisibility(View.GONE);
                } else {
                    holder.iconImage.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(info.getImageUrl(), holder.iconImage);
                }
            } else {
                holder.iconImage.setVisibility(View.GONE);
            }

            // This local shadows the adapter's items field and holds the section's own entries.
            List items = section.getItems();
            ImageTextAdapter adapter = new ImageTextAdapter(context, items, imageLoader);
            holder.gridView.setAdapter(adapter);
            holder.gridView.setOnItemClickListener(new CategoryItemClickListener(this));
        }

        return convertView;
    }
}
