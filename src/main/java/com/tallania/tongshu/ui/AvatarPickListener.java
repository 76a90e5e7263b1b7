package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.R;

/**
 * Offers the camera or the album as the avatar source through the register dialog.
 */
final class AvatarPickListener implements View.OnClickListener {
	
	final Register register;
	
	AvatarPickListener(Register register) {
		this.register = register;
	}

	@Override
	public final void onClick(View v) {
		// Album is listed first and camera second, the order AvatarSourceSelectListener reads them in.
		CharSequence[] items = {
				register.getString(R.string.avatar_source_album),
				register.getString(R.string.avatar_source_camera) };
		
		register.showAvatarSourceDialog(items);
	}
}
