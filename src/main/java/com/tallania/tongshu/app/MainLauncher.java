package com.tallania.tongshu.app;

import android.content.Intent;

import com.tallania.tongshu.R;
import com.tallania.tongshu.ui.MainActivity;

final class MainLauncher implements Runnable
{
	
	final AppStart activity;
	
	MainLauncher(AppStart start) {
	    activity = start;
	}
	
    public final void run()
    {
    	// This runs once after the splash delay. The version check comes before MainActivity
    	// starts, and the transition override follows startActivity and finish so it applies to
    	// this switch.
    	AppContext appContext = (AppContext) activity.getApplication();
    	appContext.checkVersionChanged();
    	Intent intent = new Intent(activity, MainActivity.class);
    	activity.startActivity(intent);
    	activity.finish();
    	activity.overridePendingTransition(R.anim.zoom_enter,
                R.anim.zoom_exit);
	}
}
