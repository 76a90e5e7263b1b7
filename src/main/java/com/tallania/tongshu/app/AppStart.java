/*
 * Splash-screen activity. It shows the start layout, opens the template database and publishes it
 * in AppConfig.templateDatabase, then after a 500 ms delay hands control to MainLauncher, which
 * picks the next screen.
 */
package com.tallania.tongshu.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.tallania.tongshu.R;
import com.tallania.tongshu.database.TemplateDatabase;
import com.tallania.tongshu.util.AppConfig;

/* 显示splashScreen,启动画面
*/
public class AppStart extends Activity {

	private Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);
		
		TemplateDatabase database = new TemplateDatabase(getApplicationContext());
		// Uses the application context rather than the activity, because the stored reference
		// outlives this splash screen.
		AppConfig.templateDatabase =  TemplateDatabase.getInstance(getApplicationContext());;
		
	    new Handler().postDelayed(new MainLauncher(this), 500L);
	}
	
}
