/*
 * Dialog-style screen with two buttons, handled by FinishOkListener and FinishCloseListener. Any
 * touch that no view consumes closes it.
 */
package com.tallania.tongshu.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.tallania.tongshu.R;

public class FinishDialog extends BaseActivity {

	private Button continueButton;
	private Button homeButton;

	/**
	 * The listeners are built when the object is created and only keep the activity reference
	 * until onCreate attaches them.
	 */
	private View.OnClickListener continueListener = new FinishOkListener(this);
	private View.OnClickListener homeListener = new FinishCloseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.finish_dialog_main);

		continueButton = (Button) findViewById(R.id.continueButton);
		homeButton = (Button) findViewById(R.id.homeButton);

		continueButton.setOnClickListener(continueListener);
		homeButton.setOnClickListener(homeListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity itself, outside the buttons, finish it and are reported
		// as handled.
		finish();
		return true;
	}
}
