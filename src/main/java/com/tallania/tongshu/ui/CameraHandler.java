package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;

final class CameraHandler extends Handler
{
	final MyCamera camera;
	
	CameraHandler(MyCamera camera)
	{
		this.camera = camera;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		// Sent by the save task after the save attempt, even when writing failed; returns result
		// code 1 and closes.
		case 1:
			this.camera.setResult(1, null);
			this.camera.finish();
			this.camera.overridePendingTransition(2130968576, 2130968577);
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}

}
