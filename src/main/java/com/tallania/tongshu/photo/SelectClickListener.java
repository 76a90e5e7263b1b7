/*
 * Toggles the selection of the photo on the preview's current page and updates the activity's
 * count, button background and count text to match, reading and writing ViewPagerActivity's fields
 * directly.
 */
package com.tallania.tongshu.photo;

import android.view.View;

import com.tallania.tongshu.R;

/**
 * 设定图片选择的监听器
 *
 */
final class SelectClickListener implements View.OnClickListener {
	
	
	private final ViewPagerActivity activity;
	
	SelectClickListener(ViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		int currentIndex = activity.pager.getCurrentItem();			// viewpager的当前索引
		boolean selected = activity.items.get(currentIndex).isSelected();		// 该图片是否被选中
		activity.items.get(currentIndex).setSelected(!selected);		// 被选中设置为未选中，没有被选中设置为选中
		// selected holds the state before the toggle, so true here means the photo was just
		// deselected.
		if (selected) {		// 图片被选择，更新计数及设置为未钩选状态
			activity.selectedCount--;
			activity.selectButton.setBackgroundResource(R.drawable.ynotfocus);
		} else {			// 图片未被选择状态，点击设置为选中状态，计数
			activity.selectedCount++;
			activity.selectButton.setBackgroundResource(R.drawable.yfocus);
		}
		activity.countText.setText("\u0461\ufffd\ufffd"+activity.selectedCount+"\ufffd\ufffd");
	}
}
