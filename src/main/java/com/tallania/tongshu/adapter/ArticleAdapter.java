/*
 * Binds a list of Post2 objects to list rows, one post per row, and keeps each row's avatar, title
 * and count views in an ArticleViewHolder stored as the row's tag. getView puts the author in bold
 * blue before the emoji-parsed message. It shows the dateline, plus the floor number when that is
 * not "0", and loads the avatar through the shared ImageLoader. Each avatar carries its Post2 as a
 * tag, so the single ArticleClickListener can open that author's profile.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Post2;
import com.tallania.tongshu.util.EmojiParser;

import java.util.ArrayList;

public final class ArticleAdapter extends BaseAdapter {
	private View.OnClickListener clickListener;
	private Context context;
	private LayoutInflater inflater;
	private int layoutId;
	/**
	 * Raw list of Post2; getView casts each element, so any other element type fails there.
	 */
	private ArrayList articles;
	/**
	 * Set from ImageLoader.getInstance() on the first getView call, not in the constructor.
	 */
	private ImageLoader imageLoader;

	public ArticleAdapter(Context context, ArrayList articles) {
		this.clickListener = new ArticleClickListener(this);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.mamabweibo_list_item;
		this.articles = articles;
	}

	public final int getCount() {
		return articles.size();
	}

	public final Object getItem(int i) {
		return null;
	}

	public final long getItemId(int i) {
		return 0L;
	}

	
	@Override
	public final View getView(int i, View convertView, ViewGroup view) {
		ArticleViewHolder articleviewholder;
		// With no row to recycle, the layout is inflated and its views are looked up once;
		// recycled rows get the holder back from their tag.
		if (convertView == null) {
			convertView = inflater
					.inflate(layoutId, null);
			articleviewholder = new ArticleViewHolder();
			articleviewholder.image = (ImageView) convertView
					.findViewById(R.id.article_avatar);
			articleviewholder.title = (TextView) convertView
					.findViewById(R.id.article_title);
			articleviewholder.count = (TextView) convertView
					.findViewById(R.id.article_count);
			convertView.setTag(articleviewholder);
		} else {
			articleviewholder = (ArticleViewHolder) convertView.getTag();
		}
		Post2 post = (Post2) articles.get(i);
		TextView textview = articleviewholder.title;
		String s = post.getAuthor();
		SpannableStringBuilder spannablestringbuilder = EmojiParser
				.buildSpannable(post.getMessage(), context).insert(0,
						(new StringBuilder(String.valueOf(s))).append("：")
								.toString());
		// The spans run from 0 to the author's length, so for author "Li" the text "Li：hi" has
		// only "Li" bold (StyleSpan 1 is Typeface.BOLD) and blue; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
		int j = s.length();
		spannablestringbuilder.setSpan(new StyleSpan(1), 0, j, 33);
		spannablestringbuilder.setSpan(new ForegroundColorSpan(Color
				.parseColor("#2f548f")), 0, j, 33);
		textview.setText(spannablestringbuilder);
		articleviewholder.title.setTag(post);
		articleviewholder.image.setTag(post);
		articleviewholder.image.setOnClickListener(clickListener);
		// For floor "3" and dateline D the count reads "D / 3楼"; floor "0" shows the dateline
		// alone.
		if (!post.getFloor().equals("0")) {
			String s1 = (new StringBuilder(String.valueOf(post.getDateline())))
					.append(" / ").append(post.getFloor()).append("楼")
					.toString();
			articleviewholder.count.setText(s1);
		} else {
			articleviewholder.count.setText(post.getDateline());
		}
		if (imageLoader == null)
			imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(post.getAvatarUrl(), articleviewholder.image);
		return convertView;
	
	}
}
