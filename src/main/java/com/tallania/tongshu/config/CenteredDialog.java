package com.tallania.tongshu.config;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tallania.tongshu.R;

public final class CenteredDialog extends Dialog {

	/**
	 * @param width  width in dp
	 * @param height height in dp
	 * @param layout content layout resource
	 */
	public CenteredDialog(Context context, int width, int height, int layout) {
		super(context, R.style.ShowShareDialog);

		// The fullscreen flag hides the status bar while the dialog is shown.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layout);

		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();

		// dp to px by screen density
		float density = context.getResources().getDisplayMetrics().density;
		// Converts dp to px. For example, 300 dp at density 2.0 gives 600 px. The int cast
		// truncates, so 1.5 x 301 gives 451.
		// Negative sizes are MATCH_PARENT (-1) and WRAP_CONTENT (-2) and are kept as they are.
		winParams.width = width < 0 ? width : (int) (width * density);
		winParams.height = height < 0 ? height : (int) (height * density);
		winParams.gravity = Gravity.CENTER;
		win.setAttributes(winParams);
	}
}
