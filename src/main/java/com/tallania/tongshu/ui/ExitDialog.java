/*
 * Confirms that the user wants to leave: the confirm button is handled by ExitConfirmListener, and
 * the cancel button gets the listener built by ToastUtil.finish. onResume also reports the page to
 * Baidu's StatService.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.tallania.tongshu.R;
import com.tallania.tongshu.util.ToastUtil;

public class ExitDialog extends BaseActivity {

	private Button confirmButton;
	private Button cancelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.exit_dialog_main);
		confirmButton = (Button) findViewById(R.id.exit_btnOk);
		cancelButton = (Button) findViewById(R.id.exit_btnCancel);

		confirmButton.setOnClickListener(new ExitConfirmListener(this));
		cancelButton.setOnClickListener(ToastUtil.finish(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// StatService.onResume records this screen visit for the Baidu analytics library.
		StatService.onResume(this);
	}
}
