/*
 * Hides the favorite alert three seconds after its flip animation ends, by posting message 3 to
 * EWallHandler.
 */
package com.taobao.munion.ewall;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {

    private final EWallHandler eWallHandler;

    AnimationEndListener(EWallHandler eWallHandler) {
	this.eWallHandler = eWallHandler;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
	// Message 3 sets the alert GONE after this 3000 ms delay.
	eWallHandler.sendEmptyMessageDelayed(3, 3000);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

}
