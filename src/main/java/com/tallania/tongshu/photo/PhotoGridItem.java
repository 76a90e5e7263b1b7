/*
 * Grid cell that inflates item_photo_grid into itself and exposes its picture and check icon. Its
 * checked flag follows the Checkable contract, and every change swaps the icon between the focused
 * and unfocused drawables, keeping flag and icon in step.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tallania.tongshu.R;

public class PhotoGridItem extends RelativeLayout implements Checkable {

	private Context context;
	private ImageView imageView;
	private ImageView checkIcon;
	private boolean checked;

	public PhotoGridItem(Context context) {
		// Delegates with no attributes and style 0, the form used when cells are built in code.
		this(context, null, 0);
	}

	public PhotoGridItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Passing this as the root attaches the layout's views to this cell, so the lookups below
		// find them.
		LayoutInflater.from(this.context).inflate(R.layout.item_photo_grid, this);
		this.imageView = (ImageView) findViewById(R.id.imageView);
		this.checkIcon = (ImageView) findViewById(R.id.checkIcon);
	}

	public final ImageView getImageView() {
		return imageView;
	}

	public final void setBitmap(Bitmap bitmap) {
		if (imageView != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	public final ImageView getCheckIcon() {
		return checkIcon;
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean isChecked) {
		this.checked = isChecked;
		System.out.println(isChecked);
		checkIcon.setImageDrawable(isChecked ? getResources().getDrawable(R.drawable.yfocus) : getResources().getDrawable(R.drawable.ynotfocus));
	}

	@Override
	public void toggle() {
		// Goes through setChecked so the icon changes along with the flag.
		this.setChecked(!this.checked);
	}
}
