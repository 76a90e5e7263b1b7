package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A list of items whose rows show pictures through the ImageLoader (FansAdapter, NewsAdapter,
 * ui's UserListAdapter; MessageListAdapter passes no loader).
 */
public abstract class ImageListAdapter extends BaseAdapter {
	protected final Context context;
	protected final List items;
	protected final LayoutInflater inflater;
	protected final ImageLoader imageLoader;

	protected ImageListAdapter(Context context, List items, ImageLoader imageLoader) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
