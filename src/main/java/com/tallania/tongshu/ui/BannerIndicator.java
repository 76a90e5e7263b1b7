/*
 * Keeps one selected dot among the indicator's children. setCurrent selects only the child at
 * position, so an out-of-range position leaves every dot unselected.
 */
package com.tallania.tongshu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/* 轮播图下方的圆点, 当前页的圆点为选中状态
*/
public class BannerIndicator extends LinearLayout {

	public BannerIndicator(Context context) {
		super(context);
	}

	public BannerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setCurrent(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}
}
