package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.util.ToastUtil;

import java.util.List;

/**
 * Lists every TemplateItem with its thumbnail, texts and counts. Tapping a row's container opens
 * LoginAction.
 */
public final class TemplateListAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	Context context;

	public TemplateListAdapter(Context context, List items, ImageLoader imageLoa) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoa;
	}

	public final int getCount() {
		// items must be non-null here, whereas ImageTextAdapter treats null as empty.
		return items.size();
	}

	/**
	 * Returns the position, not the TemplateItem.
	 */
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		TemplateViewHolder templateviewholder;
		if (view == null) {
			view = inflater.inflate(2130903050,
					null);
			templateviewholder = new TemplateViewHolder();
			templateviewholder.container = (LinearLayout) view
					.findViewById(2131427380);
			templateviewholder.image = (ImageView) view
					.findViewById(2131427381);
			templateviewholder.title = (TextView) view
					.findViewById(2131427382);
			templateviewholder.subtitle = (TextView) view
					.findViewById(2131427383);
			templateviewholder.author = (TextView) view
					.findViewById(2131427384);
			templateviewholder.date = (TextView) view
					.findViewById(2131427385);
			templateviewholder.tags = (TextView) view
					.findViewById(2131427386);
			view.setTag(templateviewholder);
		} else {
			templateviewholder = (TemplateViewHolder) view.getTag();
		}
		TemplateItem item = (TemplateItem) items.get(i);
		imageLoader.displayImage(item.getThumbImg(), templateviewholder.image);
		templateviewholder.title.setText(item.getTemplateName());
		templateviewholder.subtitle.setText(item.getRecContent());
		// Each format resource takes one argument. The read and cover counts are then also passed
		// through ToastUtil.toDisplayText.
		templateviewholder.author.setText(String.format(context
				.getString(2131231050), new Object[] { item
				.getAuthorName() }));
		templateviewholder.date.setText(ToastUtil
				.toDisplayText(String.format(context
								.getString(2131231051),
						(new Object[] { item.getReadCount() }))));
		templateviewholder.tags.setText(ToastUtil
				.toDisplayText(String.format(context
								.getString(2131231052),
						(new Object[] { item.getFengmianCount() }))));
		// A fresh listener is set on every bind, so a recycled row always opens the item it now
		// shows.
		templateviewholder.container.setOnClickListener(new TemplateClickListener(this, item));
		return view;
	}
}
