/*
 * Shows a list of BookResult messages as rows of sender name and message text joined by a colon,
 * reusing recycled row views.
 */
package com.tallania.tongshu.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.adapter.ImageListAdapter;
import com.tallania.tongshu.model.BookResult;

import java.util.List;

/* 消息列表: 每行的 message_list_item 显示发信人和内容, 其 tag 是这条消息
*/
final class MessageListAdapter extends ImageListAdapter {

	MessageListAdapter(Context context, List items) {
		super(context, items, null);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row keeps its views; only the text and tag are rewritten below. Every
			// item must be a BookResult, or the cast throws ClassCastException.
			convertView = inflater.inflate(R.layout.main_message_item, null);
		}
		BookResult message = (BookResult) items.get(position);
		TextView text = (TextView) convertView.findViewById(R.id.message_list_item);
		// A name A and message B show as "A: B".
		text.setText(message.getName() + ": " + message.getMessage());
		text.setTag(message);
		return convertView;
	}
}
