/*
 * Runs the container activity's UI actions, keyed by message code: 0 requests configuration, 1
 * passes TaskParams to handleCollect, 2 shows the favorite alert with a flip animation, and 3
 * hides it. The alert view and its button are looked up lazily and cached on the activity.
 */
package com.taobao.munion.ewall;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.munion.common.FlipAnimation;
import com.taobao.munion.common.TaskParams;
import com.taobao.munion.resource.ResourceLookup;
import com.taobao.munion.requests.RefpidUrlRequest;

final class EWallHandler extends Handler {

	final EWallContainerActivity activity;

	EWallHandler(EWallContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {

	    if( msg.what == 0 ) {
		final RefpidUrlRequest req = new RefpidUrlRequest();
		final ConfigCallback cb = new ConfigCallback( activity);
		cb.send(req);
	    }
	    else if (1 == msg.what) {
		final TaskParams params = (TaskParams)msg.obj;
		activity.handleCollect(params);
	    }
	    else if( 2 == msg.what ){
		// A non-zero Integer in obj replaces favoriteType, which later becomes the type query in
		// the click URL; null or 0 keeps the previous value.
		int type = msg.obj == null ? 0 : (Integer)msg.obj;
		if(0 != type)
		    activity.favoriteType = type;

		if(activity.favoriteAlert == null){
		    activity.favoriteAlert = (RelativeLayout)activity.findViewById(ResourceLookup.getResId("fav_alert"));
		    try{
			activity.favoriteButton = (TextView)activity.findViewById(ResourceLookup.getResId("fav_button"));
			// Lookup errors are only printed, so the alert still shows without a click listener.
			activity.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
		    }catch(Exception e){
			e.printStackTrace();
		    }
		}
		activity.favoriteAlert.setVisibility(View.VISIBLE);
		// Find the center of the container
		final float centerX = activity.favoriteAlert.getWidth() / 2.0f;
		final float centerY = activity.favoriteAlert.getHeight() / 2.0f;
		final FlipAnimation flipAnimation = new FlipAnimation(centerX, centerY);
		flipAnimation.setDuration(500);
		// When the 500 ms flip ends, message 3 hides the alert three seconds later.
		flipAnimation.setAnimationListener(new AnimationEndListener(this));
		activity.favoriteAlert.startAnimation(flipAnimation);

	    }else if(3 == msg.what){
		if(activity.favoriteAlert == null){
		    activity.favoriteAlert = (RelativeLayout)activity.findViewById(ResourceLookup.getResId("fav_alert"));
		}
		activity.favoriteAlert.setVisibility(View.GONE);
	    }
	}
}
