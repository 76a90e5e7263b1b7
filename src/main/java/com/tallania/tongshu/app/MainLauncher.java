package com.tallania.tongshu.app;

import android.content.Intent;

import com.tallania.tongshu.R;
import com.tallania.tongshu.ui.Guide;
import com.tallania.tongshu.ui.MainActivity;

final class MainLauncher implements Runnable
{
	
	final AppStart activity;
	
	MainLauncher(AppStart start) {
	    activity = start;
	}
	
    public final void run()
    {
    	// This runs once after the splash delay. A new version opens the guide pages first, any
    	// other start goes straight to MainActivity; the transition override follows startActivity
    	// and finish so it applies to this switch.
    	AppContext appContext = (AppContext) activity.getApplication();
    	Intent intent = new Intent(activity, appContext.checkVersionChanged() ? Guide.class : MainActivity.class);
    	activity.startActivity(intent);
    	activity.finish();
    	activity.overridePendingTransition(R.anim.zoom_enter,
                R.anim.zoom_exit);
	}
}
