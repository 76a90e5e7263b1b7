/*
 * Binds each message row by looking up its views again on every call, whether the row is new or
 * recycled, so no holder object is kept. Text fields pass through EmojiParser, and the avatar is
 * loaded through the shared ImageLoader.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.BookResult;
import com.tallania.tongshu.util.EmojiParser;

import java.util.List;

/**
 * Rows of messages: sender avatar and name, message, quoted text and date. The name view carries
 * the row's BookResult as its tag, which the click listeners read.
 */
public final class NewsAdapter extends ImageListAdapter {

	public NewsAdapter(Context context, List items, ImageLoader imageLoader) {
		super(context, items, imageLoader);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused without being inflated again. Every view is set again below,
		// including the quote's visibility, so nothing from the earlier item stays on screen.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.news_listitem, null);
		// The list must hold BookResult objects here; any other type fails the cast.
		BookResult news = (BookResult) items.get(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.news_listitem_avatar);
		TextView title = (TextView) convertView.findViewById(R.id.news_listitem_title);
		TextView message = (TextView) convertView.findViewById(R.id.news_listitem_message);
		TextView quote = (TextView) convertView.findViewById(R.id.news_listitem_quote);
		TextView date = (TextView) convertView.findViewById(R.id.news_listitem_date);
		title.setText(news.getName());
		title.setTag(news);
		message.setText(EmojiParser.buildSpannable(news.getMessage(), context));
		// A null or empty description hides the quote. For example, "" gives GONE and the row
		// collapses. The else branch must set VISIBLE again because a recycled row may have been
		// hidden earlier.
		if (news.getDescription() == null || news.getDescription().equals("")) {
			quote.setVisibility(View.GONE);
		} else {
			quote.setVisibility(View.VISIBLE);
			quote.setText(EmojiParser.buildSpannable(news.getDescription(), context));
		}
		date.setText(news.getUpdateTime());
		imageLoader.displayImage(news.getThumbUrl(), avatar);
		return convertView;
	}
}
