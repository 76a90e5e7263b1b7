/*
 * Shows TemplateItems as a grid of at most three thumbnails with titles. Each image is sized from
 * the screen width held in AppConfig. Views are cached in an ImageTextHolder on each cell's tag,
 * and images load through the supplied ImageLoader.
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
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.util.AppConfig;

import java.util.List;

public final class ImageTextAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	int itemWidth;
	int itemHeight;

	public ImageTextAdapter(Context context, List items, ImageLoader imageLoa) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoa;
		// The width is 30% of the screen width and the height is 1.4 times that width: for a
		// 1080-pixel screen, 324 by 453 after truncation.
		this.itemWidth = (int) ((double) AppConfig.screenWidth * 0.3D);
		this.itemHeight = (int) ((double) itemWidth * 1.4D);
		this.inflater = LayoutInflater.from(context);
	}

	// Shows at most three items.
	public final int getCount() {
		int count;
		// A null list counts as empty; for example, five items give a count of 3.
		if (items == null)
			count = 0;
		else if (items.size() > 3)
			count = 3;
		else
			count = items.size();
		return count;
	}

	public final Object getItem(int i) {
		// Returns the item itself, unlike the other adapters here, which return the position.
		return items.get(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		ImageTextHolder imagetextholder;
		if (view == null) {
			imagetextholder = new ImageTextHolder();
			view = inflater.inflate(R.layout.recomment_grid_item, null);
			imagetextholder.image = (ImageView) view
					.findViewById(R.id.recommend_grid_image);
			imagetextholder.title = (TextView) view
					.findViewById(R.id.recommend_grid_title);
			// The size is set only when a cell is inflated, since a recycled cell keeps the
			// LayoutParams it was given.
			imagetextholder.image
					.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
							itemWidth, itemHeight));
			view.setTag(imagetextholder);
		} else {
			imagetextholder = (ImageTextHolder) view.getTag();
		}
		TemplateItem template = (TemplateItem) items.get(i);
		imageLoader.displayImage(template.getThumbImg(), imagetextholder.image);
		imagetextholder.title.setText(template.getTemplateName());
		return view;
	}
}
