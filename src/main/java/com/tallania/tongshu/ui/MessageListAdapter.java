package com.tallania.tongshu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;

import java.util.List;

/* 消息列表: 每行的 message_list_item 显示发信人和内容, 其 tag 是这条消息
*/
final class MessageListAdapter extends BaseAdapter {

	private final Context context;
	private final List items;

	MessageListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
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
			convertView = LayoutInflater.from(context).inflate(R.layout.main_message_item, null);
		}
		BookResult message = (BookResult) items.get(position);
		TextView text = (TextView) convertView.findViewById(R.id.message_list_item);
		text.setText(message.getName() + ": " + message.getMessage());
		text.setTag(message);
		return convertView;
	}
}
