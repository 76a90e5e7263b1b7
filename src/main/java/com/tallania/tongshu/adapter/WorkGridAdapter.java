/*
 * Lays out WorkItem entries two per list row: row i shows works 2i and 2i + 1 in its rowOne and
 * rowTwo halves. getView binds each half from one WorkItem, loading its list photo and up to two
 * covers through the ImageLoader and giving each a click listener. A cover's listener is a
 * TemplateLoginClickListener built from that cover's tplId, while the photo's is a
 * DrawerDetailClickListener built from the work's id and name. A WorkViewHolder kept as the row
 * view's tag lets recycled rows skip the view lookups.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tallania.tongshu.R;
import com.tallania.tongshu.model.WorkItem;
import com.tallania.tongshu.util.AppConfig;

import java.util.ArrayList;

/**
 * Grid of WorkItems, two per row. Each work shows up to two covers, one per image and tplId.
 */
public final class WorkGridAdapter extends BaseAdapter {

	ArrayList works;
	Context context;
    int columnWidth;
    ImageLoader imageLoader;
    
    public WorkGridAdapter(Context context, ArrayList works, ImageLoader imageLoader){
		this.context = context;
		this.works = works;
		this.imageLoader = imageLoader;
		// Used as the height of both half rows in getView; a screenHeight of 1200 gives 400.
		this.columnWidth = AppConfig.screenHeight / 3;
    }
    
    private OnClickListener buildIndexClickListener(int indexId, String name){
    	return new DrawerDetailClickListener(this, indexId, name);
    }
    
    /**
     * Each call site passes the cover's image string as name.
     */
    private OnClickListener buildLinkClickListener(String tplId, String name){
    	return new TemplateLoginClickListener(this, tplId, name);
    }
    
    // Two works per row.
    @Override
	public int getCount() {
    	// Rounds up, so an odd last work gets a row of its own: 5 works give 5 / 2 + 1 = 3 rows, 4
    	// works give 2.
    	if(works.isEmpty()){
    		return 0;
    	}else{
    		if(works.size() % 2 == 0){
    			return works.size() / 2;
    		}else{
    			return works.size() / 2 + 1;
    		}
    	}
    }

    @Override
    public Object getItem(int i) {
    	// Returns the boxed row index, not a WorkItem.
    	return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
    	return i;
    }
    
    @Override
	public View getView(final int i, View view, ViewGroup viewgroup) {
    	final WorkViewHolder holder;
        if(view == null){
        	holder = new WorkViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.res_work_list, null);
            
            holder.rowOne = (LinearLayout)view.findViewById(R.id.rowone);
            holder.cover1 = (ImageView)view.findViewById(R.id.image1);
            holder.cover2 = (ImageView)view.findViewById(R.id.image2);
            holder.photo1 = (ImageView)view.findViewById(R.id.photo1);
            holder.name1 = (TextView)view.findViewById(R.id.name1);
            holder.zpCount1 = (TextView)view.findViewById(R.id.count1);
            holder.spacer1 = (TextView)view.findViewById(R.id.spacer1);
            holder.viewCount1 = (TextView)view.findViewById(R.id.viewcount1);
            
            holder.rowTwo = (LinearLayout)view.findViewById(R.id.rowtwo);
            holder.cover3 = (ImageView)view.findViewById(R.id.image3);
            holder.cover4 = (ImageView)view.findViewById(R.id.image4);
            holder.photo2 = (ImageView)view.findViewById(R.id.photo2);
            holder.name2 = (TextView)view.findViewById(R.id.name2);
            holder.zpCount2 = (TextView)view.findViewById(R.id.count2);
            holder.spacer2 = (TextView)view.findViewById(R.id.spacer2);
            holder.viewCount2 = (TextView)view.findViewById(R.id.viewcount2);
            view.setTag(holder);
        }else{
            holder = (WorkViewHolder)view.getTag();
        }
        
        // Layout params are reset on every bind, giving both halves the fixed columnWidth height
        // whether or not the view was recycled.
        holder.rowOne.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, columnWidth));
        holder.rowTwo.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, columnWidth));
        
        // Spacers are hidden but keep their space.
        holder.spacer1.setVisibility(View.INVISIBLE);
        holder.spacer2.setVisibility(View.INVISIBLE);
        
        // True for every row within getCount, since 2i stays below the size for each i < ceil(size
        // / 2).
        if(i * 2 < works.size()){
            // A cover is read with its template id only when the work has that many images; a cover
            // slot the work does not fill is cleared so a recycled row shows no old cover.
            if (((WorkItem)works.get(i * 2)).images.size() > 0) {
                this.imageLoader.displayImage((String)((WorkItem)works.get(i * 2)).images.get(0), holder.cover1);
                // tplIds is read at the same index as images, so a work with two images needs at
                // least two tplIds.
                holder.cover1.setOnClickListener(buildLinkClickListener((String)((WorkItem)works.get(i * 2)).tplIds.get(0), (String)((WorkItem)works.get(i * 2)).images.get(0)));
            } else {
                this.imageLoader.cancelDisplayTask(holder.cover1);
                holder.cover1.setImageDrawable(null);
                holder.cover1.setOnClickListener(null);
            }
            if (((WorkItem)works.get(i * 2)).images.size() > 1) {
                this.imageLoader.displayImage((String)((WorkItem)works.get(i * 2)).images.get(1), holder.cover2);
                holder.cover2.setOnClickListener(buildLinkClickListener((String)((WorkItem)works.get(i * 2)).tplIds.get(1), (String)((WorkItem)works.get(i * 2)).images.get(1)));
            } else {
                this.imageLoader.cancelDisplayTask(holder.cover2);
                holder.cover2.setImageDrawable(null);
                holder.cover2.setOnClickListener(null);
            }
            // The list photo is loaded for every bound work, and its new listener replaces any one
            // left by a recycled row.
            this.imageLoader.displayImage(((WorkItem)works.get(i * 2)).listPhoto, holder.photo1);
            holder.name1.setText(((WorkItem)works.get(i * 2)).name);
            holder.zpCount1.setText("作品: " + ((WorkItem)works.get(i * 2)).zpCount);
            // Appending an empty string hands setText a String, so the count is never taken as a
            // resource id.
            holder.viewCount1.setText(((WorkItem)works.get(i * 2)).viewCount+"");
            
            holder.photo1.setOnClickListener(buildIndexClickListener(((WorkItem)works.get(i * 2)).id, ((WorkItem)works.get(i * 2)).name));
		}
        
        // The second half shows only when a work exists at 2i + 1; with 5 works, row 2 holds only
        // work 4, so rowTwo turns GONE.
        if(i*2+1 < works.size()){
        	// Set back to VISIBLE because a recycled view may still have rowTwo GONE from an odd
        	// last row.
        	holder.rowTwo.setVisibility(View.VISIBLE);

            // Same cover binding as the first half, for the work at 2i + 1 into cover3 and cover4.
            if (((WorkItem)works.get(i * 2 + 1)).images.size() > 0) {
                this.imageLoader.displayImage((String)((WorkItem)works.get(i * 2 + 1)).images.get(0), holder.cover3);
                holder.cover3.setOnClickListener(buildLinkClickListener((String)((WorkItem)works.get(i * 2 + 1)).tplIds.get(0), (String)((WorkItem)works.get(i * 2 + 1)).images.get(0)));
            } else {
                this.imageLoader.cancelDisplayTask(holder.cover3);
                holder.cover3.setImageDrawable(null);
                holder.cover3.setOnClickListener(null);
            }
            if (((WorkItem)works.get(i * 2 + 1)).images.size() > 1) {
                this.imageLoader.displayImage((String)((WorkItem)works.get(i * 2 + 1)).images.get(1), holder.cover4);
                holder.cover4.setOnClickListener(buildLinkClickListener((String)((WorkItem)works.get(i * 2 + 1)).tplIds.get(1), (String)((WorkItem)works.get(i * 2 + 1)).images.get(1)));
            } else {
                this.imageLoader.cancelDisplayTask(holder.cover4);
                holder.cover4.setImageDrawable(null);
                holder.cover4.setOnClickListener(null);
            }
            this.imageLoader.displayImage(((WorkItem)works.get(i * 2 + 1)).listPhoto, holder.photo2);
            holder.name2.setText(((WorkItem)works.get(i * 2+1)).name);
            holder.zpCount2.setText("作品: " + ((WorkItem)works.get(i * 2 + 1)).zpCount);
            holder.viewCount2.setText(((WorkItem)works.get(i * 2 + 1)).viewCount+"");
            
            holder.photo2.setOnClickListener(buildIndexClickListener(((WorkItem)works.get(i * 2 + 1)).id, ((WorkItem)works.get(i * 2 + 1)).name));
		}else{
			holder.rowTwo.setVisibility(View.GONE);
		}
        
        return view;
	}
}
