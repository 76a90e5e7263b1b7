/*
 * Keeps the emoji pager of ReplayDialogQuick in step with its dot indicators: each selected page
 * updates currentPage and the checked dot, and the first and last pager positions bounce the pager
 * back inward.
 */
package com.tallania.tongshu.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.tallania.tongshu.R;

final class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {
	final ReplayDialogQuick owner;

	EmojiPageChangeListener(ReplayDialogQuick replaydialogquick) {
		super();
		owner = replaydialogquick;
	}

	public final void onPageScrollStateChanged(int i) {

	}

	public final void onPageScrolled(int i, float f, int j) {

	}

	public final void onPageSelected(int i) {
		// The pager position is one ahead of the emoji page index, so position 1 gives emoji page
		// 0.
		owner.currentPage = i - 1;
		owner.selectDot(i);
		// Position 0 moves to 1 and position size-1 moves to size-2, each time checking that
		// neighbour's dot.
		if (i == owner.dotViews.size() - 1 || i == 0) {
			if (i == 0) {
				owner.emojiPager.setCurrentItem(i + 1);
				((ImageView) owner.dotViews.get(1))
						.setBackgroundResource(R.drawable.compose_emotion_cursor_checked);
			} else
			{
				owner.emojiPager.setCurrentItem(i - 1);
				((ImageView) owner.dotViews.get(i - 1))
				.setBackgroundResource(R.drawable.compose_emotion_cursor_checked);
			}
		}
	}
}
