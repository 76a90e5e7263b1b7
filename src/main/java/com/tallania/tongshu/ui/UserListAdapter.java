/*
 * Builds rows for BookDetail users from the base adapter's items, inflater and image loader, with
 * one owner flag shared by every row.
 */
package com.tallania.tongshu.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ImageListAdapter;
import com.tallania.tongshu.model.BookDetail;

import java.util.List;

/* 用户列表(头像、名字); 列表属于登录用户本人时每行标出"已关注"
*/
final class UserListAdapter extends ImageListAdapter {

	private boolean owner;

	UserListAdapter(Context context, List items, ImageLoader imageLoader) {
		super(context, items, imageLoader);
	}

	/**
	 * Rows already drawn keep their old marker until getView binds them again.
	 */
	final void setOwner(boolean owner) {
		this.owner = owner;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; the avatar, name and marker are all set again below, so
		// nothing from its previous item stays visible.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_user_item, null);
		}
		BookDetail user = (BookDetail) items.get(position);
		// The avatar address is read from getUpdateTime.
		imageLoader.displayImage(user.getUpdateTime(), (ImageView) convertView.findViewById(R.id.main_user_item_avatar));
		((TextView) convertView.findViewById(R.id.main_user_item_name)).setText(user.getName());
		convertView.findViewById(R.id.main_user_item_owner).setVisibility(owner ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
