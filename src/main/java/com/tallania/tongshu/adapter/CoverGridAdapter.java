/*
 * Lays out a list of CollectBook items as rows of three covers, where list row r shows items 3r,
 * 3r+1 and 3r+2. Each row is inflated fresh, sized from the screen width and filled through
 * CoverLoader. Each row also gets one of three click listeners that look the book up again by row
 * when tapped. Those listeners read the context and items fields directly, so these fields are the
 * state shared with them.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.CoverLoader;
import com.tallania.tongshu.model.CollectBook;
import com.tallania.tongshu.util.AppConfig;

import java.util.ArrayList;

public final class CoverGridAdapter extends BaseAdapter{
	ArrayList items;
	Context context;
	int cellWidth;
	int cellHeight;
	CoverLoader coverLoader;

	public CoverGridAdapter(Context context, ArrayList items){

		this.context = context;
		this.items = items;
		// Three cells share the screen width less 100 pixels, using integer division: a 720-pixel
		// screen gives (720 - 100) / 3 = 206. The same value later serves as the row height.
		cellWidth = (AppConfig.screenWidth - 100) / 3 ;
		cellHeight = AppConfig.screenHeight - 50;
		coverLoader = new CoverLoader(this.context, this.cellWidth, this.cellHeight);
	}

	public final int getCount(){

		// Returns at least 3 rows, and otherwise one row more than the books need: 7 books give
		// ceil(7 / 3) = 3 > 1, so 4 rows, while 0 to 3 books give a ceiling of at most 1, so 3
		// rows.
		return (int)Math.ceil((float)this.items.size() / 3)>1?(int)Math.ceil((float)this.items.size() / 3)+1:3;
	}

	public final Object getItem(int position){

		// Returns the position itself, not the book at it.
		return position;
	}

	public final long getItemId(int position){

		return position;
	}

	public final View getView(final int row, View view, ViewGroup parent){

		LayoutInflater inflater = LayoutInflater.from(context);
		// The recycled view is ignored and a new row is inflated on each call, so no visibility or
		// listener from an earlier row carries over.
		view = inflater.inflate(R.layout.brand_cover_list_item, null);

		ImageView CoverLeft = (ImageView)view.findViewById(R.id.BrandCoverItemLeftImageView);
		ImageView CoverMiddle = (ImageView)view.findViewById(R.id.BrandCoverItemMiddleImageView);
		ImageView CoverRight = (ImageView)view.findViewById(R.id.BrandCoverItemRightImageView);
		ImageView CoverLeftMask = (ImageView)view.findViewById(R.id.BrandCoverItemLeftMask);
		ImageView CoverMiddleMask = (ImageView)view.findViewById(R.id.BrandCoverItemMiddleMask);
		ImageView CoverRightMask = (ImageView)view.findViewById(R.id.BrandCoverItemRightMask);
		ImageView RowLeft = (ImageView)view.findViewById(R.id.BrandCoverItemRowLeft);
		ImageView RowRight = (ImageView)view.findViewById(R.id.BrandCoverItemRowRight);

		LinearLayout BrandCoverItemRowLayout = (LinearLayout)view.findViewById(R.id.BrandCoverItemRow);

		//按屏幕宽度设置封面行高
		RowLeft.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.cellWidth));
		RowRight.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, this.cellWidth));
		BrandCoverItemRowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, this.cellWidth));

		LinearLayout ItemCoverLeft = (LinearLayout)view.findViewById(R.id.BrandCoverItemLeftLayout);
		LinearLayout ItemCoverMiddle = (LinearLayout)view.findViewById(R.id.BrandCoverItemMiddleLayout);
		LinearLayout ItemCoverRight = (LinearLayout)view.findViewById(R.id.BrandCoverItemRightLayout);
		LinearLayout ItemMaskLeft = (LinearLayout)view.findViewById(R.id.BrandCoverItemLeftMaskLayout);
		LinearLayout ItemMaskMiddle = (LinearLayout)view.findViewById(R.id.BrandCoverItemMiddleMaskLayout);
		LinearLayout ItemMaskRight = (LinearLayout)view.findViewById(R.id.BrandCoverItemRightMaskLayout);

		// The mask layouts are hidden on every row of this grid.
		ItemMaskLeft.setVisibility(LinearLayout.GONE);
		ItemMaskMiddle.setVisibility(LinearLayout.GONE);
		ItemMaskRight.setVisibility(LinearLayout.GONE);

		// True when item 3 × row exists: with 4 books, row 1 tests 4 ≤ 4 and loads item 3. Slots
		// without a book are hidden only from row 2 on, so rows 0 and 1 keep empty but visible
		// cells.
		if ((3 * row + 1 < this.items.size()) || (3 * row + 1 == this.items.size()))
		{
			coverLoader.loadCover(((CollectBook)this.items.get(3 * row + 0)).getThumbImg(), CoverLeft);
			
			ItemCoverLeft.setBackgroundResource(R.drawable.personalpage_bg);

		}else{
			if (row > 1) {
				ItemCoverLeft.setVisibility(LinearLayout.INVISIBLE);
			}
			
		}

		if ((3 * row + 2 < this.items.size()) || (3 * row + 2 == this.items.size()))
		{
			coverLoader.loadCover(((CollectBook)this.items.get(3 * row + 1)).getThumbImg(), CoverMiddle);
			ItemCoverMiddle.setBackgroundResource(R.drawable.personalpage_bg);

		} else {
			if (row > 1) {	
				ItemCoverMiddle.setVisibility(LinearLayout.INVISIBLE);
			}
		}

		if ((3 * row + 3 < this.items.size()) || (3 * row + 3 == this.items.size()))
		{
			coverLoader.loadCover(((CollectBook)this.items.get(3 * row + 2)).getThumbImg(), CoverRight);
			ItemCoverRight.setBackgroundResource(R.drawable.personalpage_bg);
		} else {
			if (row > 1) {	
				ItemCoverRight.setVisibility(LinearLayout.INVISIBLE);
			}
		}
		
		// Listeners go only on slots that hold a book. The strict test agrees with the load test
		// above, since 3 × row < size is the same as 3 × row + 1 ≤ size.
		if (3 * row + 0 < this.items.size()) CoverLeft.setOnClickListener(new CoverFirstClickListener(this, row));
		if (3 * row + 1 < this.items.size()) CoverMiddle.setOnClickListener(new CoverSecondClickListener(this, row));
		if (3 * row + 2 < this.items.size()) CoverRight.setOnClickListener(new CoverThirdClickListener(this, row));

		return view;
	}
}
