package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookDetail;

import java.util.List;

/**
 * Rows of users (fans or followed users): avatar and name. The user is a BookDetail with the
 * name in getName() and the avatar url in getUpdateTime().
 */
public final class FansAdapter extends ImageListAdapter {

	public FansAdapter(Context context, List items, ImageLoader imageLoader) {
		super(context, items, imageLoader);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.fans_list_other, null);
		BookDetail user = (BookDetail) items.get(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.fans_avatar);
		TextView name = (TextView) convertView.findViewById(R.id.fans_name);
		name.setText(user.getName());
		name.setTag(user);
		imageLoader.displayImage(user.getUpdateTime(), avatar);
		return convertView;
	}
}
