/*
 * Delete button listener: returns RESULT_OK with an Intent carrying the pager's currentIndex as
 * "position" and "isDel" set to true, then leaves through onBackPressed.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Description: 删除该张图片的点击监听器.
 * 
 * 
 */
final class ImageUploadDeleteListener implements View.OnClickListener {
	final ImageUploadPager pager;
	
	ImageUploadDeleteListener(ImageUploadPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("position", pager.currentIndex);
		data.putExtra("isDel", true);
		pager.setResult(Activity.RESULT_OK, data);
		pager.onBackPressed();
	}
	
}
