/*
 * Lists TemplateItems, one per row, with a thumbnail, title, recommended text, author, read count
 * and cover count. getView fills the texts from format strings in the resources and loads the
 * image through the supplied ImageLoader. It also gives the row container a TemplateClickListener
 * for the item now bound there. The context field is shared with that listener, which uses it to
 * start LoginAction.
 */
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
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.TemplateItem;
import com.tallania.tongshu.util.ToastUtil;

import java.util.List;

public final class TemplateListAdapter extends BaseAdapter {
	private List items;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Package-private so TemplateClickListener can start activities from it.
	 */
	Context context;

	public TemplateListAdapter(Context context, List items, ImageLoader imageLoa) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoa;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		// Returns the position itself, boxed, not the item.
		return Integer.valueOf(i);
	}

	public final long getItemId(int i) {
		return (long) i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		TemplateViewHolder templateviewholder;
		// With no view to recycle, the row is inflated and all seven views are looked up once;
		// recycled rows get the holder back from their tag.
		if (view == null) {
			view = inflater.inflate(R.layout.book_list_item,
					null);
			templateviewholder = new TemplateViewHolder();
			templateviewholder.container = (LinearLayout) view
					.findViewById(R.id.template_item_container);
			templateviewholder.image = (ImageView) view
					.findViewById(R.id.template_item_image);
			templateviewholder.title = (TextView) view
					.findViewById(R.id.template_item_title);
			templateviewholder.subtitle = (TextView) view
					.findViewById(R.id.template_item_subtitle);
			templateviewholder.author = (TextView) view
					.findViewById(R.id.template_item_author);
			templateviewholder.date = (TextView) view
					.findViewById(R.id.template_item_date);
			templateviewholder.tags = (TextView) view
					.findViewById(R.id.template_item_tags);
			view.setTag(templateviewholder);
		} else {
			templateviewholder = (TemplateViewHolder) view.getTag();
		}
		TemplateItem item = (TemplateItem) items.get(i);
		imageLoader.displayImage(item.getThumbImg(), templateviewholder.image);
		templateviewholder.title.setText(item.getTemplateName());
		templateviewholder.subtitle.setText(item.getRecContent());
		templateviewholder.author.setText(String.format(context
				.getString(R.string.template_author_format), new Object[] { item
				.getAuthorName() }));
		// The read count and the cover count are first put into their format strings, then passed
		// through ToastUtil.toDisplayText before display.
		templateviewholder.date.setText(ToastUtil
				.toDisplayText(String.format(context
								.getString(R.string.template_read_format),
						(new Object[] { item.getReadCount() }))));
		templateviewholder.tags.setText(ToastUtil
				.toDisplayText(String.format(context
								.getString(R.string.template_cover_format),
						(new Object[] { item.getFengmianCount() }))));
		// A new listener is attached on every bind, so a recycled row opens the item it now shows.
		templateviewholder.container.setOnClickListener(new TemplateClickListener(this, item));
		return view;
	}
}
