/*
 * Builds an avatar image address from a fixed server prefix and the viewed user's hisId, then
 * opens the image viewer on it.
 */
package com.tallania.tongshu.ui;

import android.view.View;

import com.tallania.tongshu.util.ToastUtil;

import java.util.ArrayList;

final class AvatarClickListener implements View.OnClickListener {
	
	final PersonalCenter center;
	
	AvatarClickListener(PersonalCenter personalCenter) {
		this.center = personalCenter;
	}

	@Override
	public final void onClick(View v) {
		String serveUri = "http://api.appserver.example/common/avatar_api/";
		String uri = "";
		
		uri = serveUri + center.hisId + "/3/1";
		System.out.println("uri====" + uri);
		
		ArrayList<String> listPic = new ArrayList<String>();
		// The single address goes in as both image lists, and index 0 makes the viewer start on
		// it.
		listPic.add(uri);
        ToastUtil.showImages(center, listPic, listPic, 0);
	}
}
