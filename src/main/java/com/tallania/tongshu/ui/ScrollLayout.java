/*
 * A frame layout that shows one child at a time by switching visibility instead of scrolling.
 */
package com.tallania.tongshu.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/* 主界面的多屏容器: 一次只显示一屏
*/
public class ScrollLayout extends FrameLayout {

	public ScrollLayout(Context context) {
		super(context);
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// After inflation only the first child stays visible.
		scrollToScreen(0);
	}

	/* 显示第 screen 屏, 其余隐藏 */
	void scrollToScreen(int screen) {
		// An out-of-range screen such as -1 hides every child.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == screen ? VISIBLE : GONE);
		}
	}
}
