/*
 * Shows the about screen with the installed version name, and closes it through the back button,
 * the system back key or a slide on the sliding layout. onClick sends the back button to
 * onBackPressed, so the button and the back key both leave with the same slide-out animation.
 */
package com.tallania.tongshu.ui;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tallania.tongshu.R;
import com.tallania.tongshu.widget.SildingFinishLinearLayout;

public class AboutUsActivity extends Activity implements OnClickListener{
	private TextView versionText;
	private ImageButton backButton;
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(0, R.anim.slide_right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or Android throws when the
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);


		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
		backButton = (ImageButton)findViewById(R.id.back_button);
		versionText = (TextView)findViewById(R.id.aboutus_watermark_version);
		try {
			String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			versionText.setText("小书虫"+version+"版本");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} 
		backButton.setOnClickListener(this);
		SildingFinishLinearLayout mSildingFinishLinearLayout = (SildingFinishLinearLayout)findViewById(R.id.aboutus_sliding_layout);

		mSildingFinishLinearLayout
				.setOnSildingFinishListener(new AboutUsFinishListener(this));

		// The layout is its own touch view, so a slide anywhere on it can finish the screen.
		mSildingFinishLinearLayout.setTouchView(mSildingFinishLinearLayout);

	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_button:
			onBackPressed();
			break;
		}
		
	}

	
}
