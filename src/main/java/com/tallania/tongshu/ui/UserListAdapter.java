package com.tallania.tongshu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookDetail;

import java.util.List;

/* 用户列表(头像、名字); 列表属于登录用户本人时每行标出"已关注"
*/
final class UserListAdapter extends BaseAdapter {

	private final Context context;
	private final List items;
	private final ImageLoader imageLoader;
	private boolean owner;

	UserListAdapter(Context context, List items, ImageLoader imageLoader) {
		this.context = context;
		this.items = items;
		this.imageLoader = imageLoader;
	}

	final void setOwner(boolean owner) {
		this.owner = owner;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.main_user_item, null);
		}
		BookDetail user = (BookDetail) items.get(position);
		imageLoader.displayImage(user.getUpdateTime(), (ImageView) convertView.findViewById(R.id.main_user_item_avatar));
		((TextView) convertView.findViewById(R.id.main_user_item_name)).setText(user.getName());
		convertView.findViewById(R.id.main_user_item_owner).setVisibility(owner ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
