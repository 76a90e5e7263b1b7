/*
 * Confirm button listener: sets RESULT_OK with no data Intent, then leaves the pager through
 * onBackPressed.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.view.View;

/**
 * Description: 确认图片选择的点击监听器.
 * 
 * 
 */
final class ImageUploadConfirmListener implements View.OnClickListener {
	final ImageUploadPager pager;
	
	ImageUploadConfirmListener(ImageUploadPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onClick(View v) {
		pager.setResult(Activity.RESULT_OK);
		pager.onBackPressed();
	}
	
}
