package com.tallania.tongshu.util;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{

	ConfirmClickListener(UpdateManager updateManager)
	{
		owner=updateManager;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The dialog is closed before the owning UpdateManager cancels the download.
		dialog.dismiss();
		owner.cancelDownload();
	}

	final UpdateManager owner;
}
