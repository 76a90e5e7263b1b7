/*
 * Lays out a list where each row holds up to three TemplateItem thumbnails. getView shows one
 * ImageView per item in the row's list, loads its thumbnail through the supplied ImageLoader and
 * gives it an ImageClickListener built with the item's page number. The ImageViews' references are
 * cached in an ImageRowHolder on the row's tag.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.TemplateItem;

import java.util.ArrayList;
import java.util.List;

public final class ImageRowAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Each element is a List of TemplateItem for one row; the constructor replaces the initial
	 * empty list with the caller's list.
	 */
	private List rows;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions imageOptions;

	public ImageRowAdapter(Context context, List rows, ImageLoader imageLoa) {
		this.rows = new ArrayList();
		this.context = context;
		this.rows = rows;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoa;
		// Built to show the no_book drawable when an image URI is empty.
		imageOptions = (new DisplayImageOptions.Builder())
				.showImageForEmptyUri(R.drawable.no_book).build();
	}


	private View.OnClickListener createClickListener(int i) {
		return new ImageClickListener(this, i);
	}

	public final int getCount() {
		return rows.size();
	}

	public final Object getItem(int i) {
		// Returns the position itself, boxed, not the row's list.
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		ImageRowHolder imagerowholder;
		if (view == null) {
			view = inflater.inflate(R.layout.bookshelf_list_item,
					null);
			imagerowholder = new ImageRowHolder();
			imagerowholder.first = (ImageView) view
					.findViewById(R.id.bookshelf_image_first);
			imagerowholder.second = (ImageView) view
					.findViewById(R.id.bookshelf_image_second);
			imagerowholder.third = (ImageView) view
					.findViewById(R.id.bookshelf_image_third);
			view.setTag(imagerowholder);
		} else {
			imagerowholder = (ImageRowHolder) view.getTag();
		}
		List row = (List) rows.get(i);
		// All three slots are hidden first so a recycled view shows no stale thumbnail; a row of
		// two items leaves the third slot hidden.
		imagerowholder.first.setVisibility(View.GONE);
		imagerowholder.second.setVisibility(View.GONE);
		imagerowholder.third.setVisibility(View.GONE);
		// Only indexes 0 to 2 have a case, so items past the third are skipped.
		for (int j = 0; j < row.size(); j++) {
			switch (j) {
			case 0:
				imagerowholder.first.setVisibility(View.VISIBLE);
				imageLoader.displayImage(
						((TemplateItem) row.get(j)).getThumbImg(),
						imagerowholder.first);
				// The listener gets the item's page number, not the list position.
				imagerowholder
						.first
						.setOnClickListener(createClickListener(((TemplateItem) row
								.get(j)).getPage()));
				break;
			case 1:
				imagerowholder.second.setVisibility(View.VISIBLE);
				imageLoader.displayImage(
						((TemplateItem) row.get(j)).getThumbImg(),
						imagerowholder.second);
				imagerowholder
						.second
						.setOnClickListener(createClickListener(((TemplateItem) row
								.get(j)).getPage()));
				break;
			case 2:
				imagerowholder.third.setVisibility(View.VISIBLE);
				imageLoader.displayImage(
						((TemplateItem) row.get(j)).getThumbImg(),
						imagerowholder.third);
				imagerowholder
						.third
						.setOnClickListener(createClickListener(((TemplateItem) row
								.get(j)).getPage()));
				break;
			}
		}
		return view;
	}
}
