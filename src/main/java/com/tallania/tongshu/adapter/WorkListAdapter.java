/*
 * Binds a list of PostItem entries to work-list rows, one post per row, reusing rows through a
 * ViewHolder kept in the view tag. Each row shows the post's message with emoji spans, its author,
 * date and reply count, a cover image or default picture, and an avatar. One shared click listener
 * serves every cover and finds its post through the PostItem stored in the cover's tag.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.PostItem;
import com.tallania.tongshu.util.EmojiParser;

import java.util.ArrayList;

public final class WorkListAdapter extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	private ImageLoader imageLoader;

	public WorkListAdapter(Context context, ArrayList items,
			ImageLoader imageLoader) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items =  items;
		this.imageLoader = imageLoader;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get( position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * One listener serves all rows, which works because each cover carries its own post in its
	 * tag. Field initializers run before the constructor body, so the listener exists before any
	 * row is bound.
	 */
	private View.OnClickListener itemClickListener = new WorkListClickListener(this);

	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder ;
		PostItem p = (PostItem) this.items.get( position);
		
		if ( view == null) {
			holder = new ViewHolder();
		
			view = this.inflater.inflate(R.layout.favourites_list_item, null);
			
			holder.icon = ((ImageView) view
					.findViewById(R.id.FavouriteListItemAvatar));
			// The holder field title holds the FavouriteListItemSubTitle view, and subtitle holds
			// FavouriteListItemTitle.
			holder.title = ((TextView) view
					.findViewById(R.id.FavouriteListItemSubTitle));
			holder.subtitle = ((TextView) view
					.findViewById(R.id.FavouriteListItemTitle));
			holder.extra = ((TextView) view
					.findViewById(R.id.FavouriteListItemExtra));
			holder.footer = ((TextView) view
					.findViewById(R.id.FavouriteListItemFooter));
			holder.badge = ((ImageView) view
					.findViewById(R.id.WorkIsPaired));
			holder.cover = ((ImageView) view
					.findViewById(R.id.ImageViewCover));			
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// The badge is shown only when the display order is above 6. Both branches set visibility because
		// views are recycled.
		if(p.getPost().getDisplayOrder() > 6)
		{	
			holder.badge.setVisibility(View.VISIBLE);		
		}else{
			holder.badge.setVisibility(View.GONE);
		}
		
		holder.title.setText(EmojiParser.buildSpannable(p.getPost().getMessage(), context));
		holder.subtitle.setText(p.getPost().getAuthor());
		holder.extra.setText(p.getPost().getDateline());
		holder.footer.setText(p.getPost().getReplies());
		// The tag is set before the listener on every bind, so a recycled cover reports the post
		// it now shows.
		holder.cover.setTag(p);
		holder.cover.setOnClickListener(itemClickListener);
		
		// Posts without pictures get the default cover instead of a loaded image.
		if(p.getPost().getPicCount() <= 0)
			holder.cover.setImageResource(R.drawable.fav_photo_default_s);
		else
			imageLoader.displayImage(p.getPost().getImage(), holder.cover);
		
		// The icon is set only when the author id is above 0. That is why such rows get their own view type.
		if(p.getPost().getAuthorId() > 0)
			imageLoader.displayImage(p.getPost().getAvatarUrl(), holder.icon);
		
		return view;
	}

	@Override
	public int getViewTypeCount() {
        return 2;
    }
	
	@Override
	public int getItemViewType(int position) {
        // An author id of 0 or below gives type 0 and any other gives type 1, matching the two
        // types counted above.
        return (( PostItem) this.items.get( position)).getPost().getAuthorId() > 0 ? 1 : 0;
    }

}
