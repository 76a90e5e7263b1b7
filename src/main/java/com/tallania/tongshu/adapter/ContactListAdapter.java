/*
 * Lists Slide entries as contact rows with an avatar, a title and a section header grouped by the
 * first character of each subtitle. getView asks getSectionForPosition for the row's section, then
 * getPositionForSection for the first row of that section, and shows the header only when the two
 * positions match. setItems swaps the backing list and calls notifyDataSetChanged so the list
 * redraws.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.Slide;

import java.util.List;

public final class ContactListAdapter extends BaseAdapter implements SectionIndexer{
	private List items = null;
	private Context context;
	private ImageLoader imageLoader;

	public ContactListAdapter(Context context, List items){
		this.context = context;
		this.items = items;
		this.imageLoader = ImageLoader.getInstance();
	}
	
	public void setItems(List items){
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public Object getItem(int i){
		return items.get(i);
	}

	@Override
	public long getItemId(int i){
		return i;
	}

	/**
	 * Scans from the start for the first item whose upper-cased subtitle begins with the section
	 * character and returns -1 when none does; the scan is linear in the list size and runs on
	 * every getView.
	 */
	@Override
	public int getPositionForSection(int section) {
		for(int i=0; i < getCount(); i++){
			Slide item = (Slide)items.get(i);
			if(item.getSubtitle().toUpperCase().charAt(0) == section){
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		Slide item = (Slide)items.get(position);
		// The section is the subtitle's first character as an int, so each subtitle must be
		// non-empty.
		return item.getSubtitle().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
    {
		final Slide item = (Slide)items.get(i);
        
        final ContactViewHolder holder;
        if(view == null){
        	holder = new ContactViewHolder();
        	view = LayoutInflater.from(context).inflate(R.layout.res_slide_list, null);
            holder.name = (TextView)view.findViewById(R.id.slide_title);
            holder.sectionHeader = (TextView)view.findViewById(R.id.section_header);
            holder.avatar = (ImageView)view.findViewById(R.id.avatar);
            view.setTag(holder);
        }else{
            holder = (ContactViewHolder)view.getTag();
        }
        
        // The header is shown only on the first item of each section.
        final int section = getSectionForPosition(i);
        // Example: subtitles A, A, B give sections 65, 65, 66; position 1 maps back to 0 and hides
        // its header, while position 2 maps to itself and shows B.
        if(i == getPositionForSection(section)) {
        		holder.sectionHeader.setVisibility(View.VISIBLE);
        		holder.sectionHeader.setText(item.getSubtitle());
        }else{
        		holder.sectionHeader.setVisibility(View.GONE);
        }
        
        holder.name.setText(((Slide)items.get(i)).getTitle());
        this.imageLoader.displayImage(((Slide)items.get(i)).getCover(), holder.avatar);

        return view;
    }
}
