/*
 * Lays out shelf entries held as StringBundle objects in rows of three covers, where row r shows
 * items 3r, 3r+1 and 3r+2 and field text3 is the cover URL. Every row is inflated fresh and filled
 * through CoverLoader, and each of its three images gets a LocalBook click listener built with
 * this adapter and the row. The package-level helpers isChecked, openEditPwd and openLogin read an
 * entry's text5 flag or start EditPwdDialog or LoginAction. The myShelf flag set through
 * setMyShelf is passed to both screens.
 */
package com.tallania.tongshu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tallania.tongshu.R;
import com.tallania.tongshu.config.CoverLoader;
import com.tallania.tongshu.model.StringBundle;
import com.tallania.tongshu.ui.EditPwdDialog;
import com.tallania.tongshu.ui.LoginAction;
import com.tallania.tongshu.util.AppConfig;

import java.util.ArrayList;

public final class ShelfGridAdapter extends BaseAdapter {
	ArrayList items;
	Context context;
	int cellWidth;
	int cellHeight;
	CoverLoader coverLoader;
	/**
	 * Starts true and is read each time a screen is opened, so a change through setMyShelf affects
	 * only intents built after it.
	 */
	boolean myShelf = true;

	public ShelfGridAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		// A 720-pixel screen gives (720 - 100) / 3 = 206, which also serves as the row height.
		cellWidth = ((AppConfig.screenWidth - 100) / 3);
		cellHeight = (AppConfig.screenHeight - 50);
		coverLoader = new CoverLoader(this.context, this.cellWidth,
				this.cellHeight);
	}

	public final int getCount() {
		// Returns one row more than the entries need once they span two rows, and 4 rows
		// otherwise: 10 entries give ceil(10 / 3) = 4, so 5 rows; 4 to 6 entries give 3 rows; 0 to
		// 3 entries give 4.
		return (int) Math.ceil((float) this.items.size() / 3F) > 1 ? (int) Math
				.ceil((float) this.items.size() / 3) + 1 : 4;
	}

	public final Object getItem(int position) {
		// Returns the boxed position rather than an entry.
		return Integer.valueOf(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final void setMyShelf(boolean enabled) {
		this.myShelf = enabled;
	}

	public final View getView(final int row, View view, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		// The recycled view is not reused, so each row starts from the layout's defaults.
		view = inflater.inflate(R.layout.brand_cover_list_item, null);

		ImageView firstImage = ((ImageView) view.findViewById(R.id.BrandCoverItemLeftImageView));
		ImageView secondImage = ((ImageView) view
				.findViewById(R.id.BrandCoverItemMiddleImageView));
		ImageView thirdImage = ((ImageView) view
				.findViewById(R.id.BrandCoverItemRightImageView));
		ImageView firstMask = ((ImageView) view
				.findViewById(R.id.BrandCoverItemLeftMask));
		ImageView secondMask = ((ImageView) view
				.findViewById(R.id.BrandCoverItemMiddleMask));
		ImageView thirdMask = ((ImageView) view
				.findViewById(R.id.BrandCoverItemRightMask));
		ImageView rowFirst = ((ImageView) view
				.findViewById(R.id.BrandCoverItemRowLeft));
		ImageView rowSecond = ((ImageView) view
				.findViewById(R.id.BrandCoverItemRowRight));
		
		LinearLayout coverItemRow = ((LinearLayout) view
				.findViewById(R.id.BrandCoverItemRow));
		rowFirst.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, this.cellWidth));
		rowSecond.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, this.cellWidth));
		coverItemRow.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, this.cellWidth));
		LinearLayout firstItem = ((LinearLayout) view
				.findViewById(R.id.BrandCoverItemLeftLayout));
		LinearLayout secondItem = ((LinearLayout) view
				.findViewById(R.id.BrandCoverItemMiddleLayout));
		LinearLayout thirdItem = ((LinearLayout) view
				.findViewById(R.id.BrandCoverItemRightLayout));
		LinearLayout firstMask2 = ((LinearLayout) view
				.findViewById(R.id.BrandCoverItemLeftMaskLayout));
		LinearLayout secondMask2 = ((LinearLayout) view
				.findViewById(R.id.BrandCoverItemMiddleMaskLayout));
		LinearLayout thirdMask2 = ((LinearLayout) view
				.findViewById(R.id.BrandCoverItemRightMaskLayout));
		firstMask2.setVisibility(View.GONE);
		secondMask2.setVisibility(View.GONE);
		thirdMask2.setVisibility(View.GONE);

		// Entry 3 × row exists when 3 × row + 1 ≤ size. Empty slots are hidden only from row 2 on,
		// so the first two rows keep visible blank cells.
		if (((3 * row + 1 < this.items.size()) || (3 * row + 1 == this.items
				.size()))) {
			coverLoader.loadCover(((StringBundle)this.items.get(3 * row + 0)).text3, firstImage);
			firstItem.setBackgroundResource(R.drawable.personalpage_bg);
		} else {
			if (row > 1)
				firstItem.setVisibility(View.INVISIBLE);
		}

		if (((3 * row + 2 < this.items.size()) || (3 * row + 2 == this.items
				.size()))) {
			coverLoader.loadCover(((StringBundle)this.items.get(3 * row + 1)).text3, secondImage);
			secondItem.setBackgroundResource(R.drawable.personalpage_bg);
		} else {
			if (row > 1)
				secondItem.setVisibility(View.INVISIBLE);
		}
		if (((3 * row + 3 < this.items.size()) || (3 * row + 3 == this.items
				.size()))) {
			coverLoader.loadCover(((StringBundle)this.items.get(3 * row + 2)).text3, thirdImage);
			thirdItem.setBackgroundResource(R.drawable.personalpage_bg);
		} else {
			if (row > 1)
				thirdItem.setVisibility(View.INVISIBLE);
		}
		
		// All three listeners are attached whatever the entry count, so a blank cell still has
		// one.
		firstImage.setOnClickListener(new LocalBookFirstClickListener(this, row));
		secondImage.setOnClickListener(new LocalBookSecondClickListener(this, row));
		thirdImage.setOnClickListener(new LocalBookThirdClickListener(this, row));

		return view;
	}

	/**
	 * Reads text5 of entry j × 3 + check, so check picks column 0 to 2. Only the text 1 gives
	 * true, and 0 or any other text gives false.
	 */
	final boolean isChecked(int j, int check) {
		boolean isCheck = false;
		if (((StringBundle)this.items.get(j * 3 + check)).text5.equals("1")) {
			isCheck = true;
		} else if (((StringBundle)this.items.get(j * 3 + check)).text5.equals("0")) {
			isCheck = false;
		}
		return isCheck;
	}

	/**
	 * Opens EditPwdDialog with the entry's id as text, its name and cover URL, and the current
	 * myShelf flag. A null id becomes the text null through String.valueOf.
	 */
	final void openEditPwd(String id, String name, String coverUrl) {
		Intent intent = new Intent(this.context, EditPwdDialog.class);
		Bundle localBundle = new Bundle();
		localBundle.putString("tpl_id", new StringBuilder(String.valueOf(id)).toString());
		localBundle.putString("name", name);
		localBundle.putString("cover_url", coverUrl);
		localBundle.putBoolean("bMyshelf", this.myShelf);
		intent.putExtras(localBundle);
		intent.addFlags(268435456);
		this.context.startActivity(intent);
	}

	/**
	 * Builds the same four extras as openEditPwd but targets LoginAction.
	 */
	final void openLogin(String id, String name, String coverUrl) {
		Intent intent = new Intent(this.context, LoginAction.class);
		Bundle localBundle1 = new Bundle();
		localBundle1.putString("tpl_id", new StringBuilder(String.valueOf(id)).toString());
		localBundle1.putString("name", name);
		localBundle1.putString("cover_url", coverUrl);
		localBundle1.putBoolean("bMyshelf", this.myShelf);
		intent.putExtras(localBundle1);
		intent.addFlags(268435456);
		this.context.startActivity(intent);
	}
}
