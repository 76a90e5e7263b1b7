/*
 * Receives the camera's auto-focus result and does nothing with it, whether focusing succeeded or
 * not.
 */
package com.tallania.tongshu.ui;

import android.hardware.Camera;

final class CameraAutoFocusCallback implements Camera.AutoFocusCallback
{
	final MyCamera camera;
	
	CameraAutoFocusCallback(MyCamera camera)
	{
		this.camera = camera;
	}
	
	@Override
	public final void onAutoFocus(boolean success, Camera paramCamera)
	{
	}
}
