/*
 * Keeps the emoji pager of ReplyDialog in step with its indicator images: each selected page
 * updates currentPage and the shown indicator, and the first and last pager positions bounce the
 * pager back inward.
 */
package com.tallania.tongshu.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.tallania.tongshu.R;

final class ReplyDialogPageChangeListener implements ViewPager.OnPageChangeListener {
	final ReplyDialog owner;

	ReplyDialogPageChangeListener(ReplyDialog replydialog) {
		super();
		owner = replydialog;
	}

	public final void onPageScrollStateChanged(int i) {

	}

	public final void onPageScrolled(int i, float f, int j) {

	}

	public final void onPageSelected(int i) {
		// currentPage lags the pager position by one, so position 1 gives emoji page 0.
		owner.currentPage = i - 1;
		owner.showPage(i);
		// With 5 indicators, landing on 0 jumps to 1 and landing on 4 jumps to 3, checking that
		// indicator.
		if (i == owner.indicators.size() - 1 || i == 0) {
			if (i == 0) {
				owner.emojiPager.setCurrentItem(i + 1);
				((ImageView) owner.indicators.get(1))
						.setBackgroundResource(R.drawable.compose_emotion_cursor_checked);
			} else
			{
				owner.emojiPager.setCurrentItem(i - 1);
				((ImageView) owner.indicators.get(i - 1))
				.setBackgroundResource(R.drawable.compose_emotion_cursor_checked);
			}
		}
	}
}
