/*
 * Dialog button handler that opens the MyCamera screen for a result, handing it the activity's
 * current page state: the screen locations of the left and right page views, the play list with
 * its ids, the current id, the direction and the current page. The result comes back to the
 * activity under REQUEST_CAMERA.
 */
package com.tallania.tongshu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import com.tallania.tongshu.R;

final class CameraLaunchListener implements DialogInterface.OnClickListener
{
	CameraLaunchListener(ZuoShuActivity zuoshuactivity)
	{
		activity = zuoshuactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
		Intent intent = new Intent(activity, MyCamera.class);
		Bundle bundle = new Bundle();
		bundle.putIntArray("locationLeft", ZuoShuActivity.getLocation(activity.leftView));
		bundle.putIntArray("locationRight", ZuoShuActivity.getLocation(activity.rightView));
		bundle.putStringArrayList("playList", activity.playInfo.playList);
		bundle.putInt("currentId", activity.currentId);
		bundle.putString("direction", activity.direction);
		bundle.putInt("currentPage", activity.currentPage);
		Log.i("currentId", (new StringBuilder(String.valueOf(activity.currentId))).toString());
		Log.i("currentPage", (new StringBuilder(String.valueOf(activity.currentPage))).toString());
		bundle.putIntegerArrayList("playId", activity.playInfo.playIds);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, ZuoShuActivity.REQUEST_CAMERA);
		// This must follow startActivityForResult so that the fade animations apply to that
		// launch.
		activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}

	final ZuoShuActivity activity;
}
