/*
 * Click handler for the preview's complete button: it puts the activity's items list, with each
 * selection flag, in the "files" extra, sets result code 1122 and closes the preview.
 */
package com.tallania.tongshu.photo;

import android.content.Intent;
import android.view.View;

/**
 * 返回图片列表并关闭预览界面的监听器
 *
 */
final class ConfirmClickListener implements View.OnClickListener {

	private final ViewPagerActivity activity;
	
	ConfirmClickListener(ViewPagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Intent it = new Intent();
		it.putParcelableArrayListExtra("files", activity.items);// 返回图片列表及其选择状态
		activity.setResult(1122, it);
		activity.finish();
	}
}
