/*
 * Closes MyCamera when a message with what 1 arrives, as CameraSaveImageTask sends. It sets result
 * code 1 with no data, finishes and applies the alpha_in/alpha_out transition. Every message then
 * also goes to the base handler.
 */
package com.tallania.tongshu.ui;

import android.os.Handler;
import android.os.Message;
import com.tallania.tongshu.R;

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
		case 1:
			this.camera.setResult(1, null);
			this.camera.finish();
			this.camera.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			break;
		default:
			break;
		}
		super.handleMessage(message);
	}

}
