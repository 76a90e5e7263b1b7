package com.tallania.tongshu.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.tallania.tongshu.R;
import com.tallania.tongshu.util.AppConfig;

/**
 * CurlView of the work screen (CreateCurlView) and of a collected book (VistCurlView): the turn
 * sound plays on a player of its own, whose completion listeners release it, nothing plays while
 * dragging, and a completed turn starts no narration unless the subclass does.
 */
abstract class TurnSoundCurlView extends CurlView {
	MediaPlayer mediaPlayer;

	TurnSoundCurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Sets the page-turn listeners on the player: the left ones for a turn back, the right ones
	 * for a turn forward.
	 */
	abstract void setListeners(MediaPlayer player, boolean left);

	@Override
	void turnSound() {
		if (!AppConfig.soundEnabled)
			return;
		releasePlayer();
		mediaPlayer = MediaPlayer.create(getContext(), R.raw.open);
		if (mediaPlayer == null)
			return;
		setListeners(mediaPlayer, turnDirection == 1);
		mediaPlayer.start();
	}

	@Override
	void turnEnded() {
	}

	@Override
	void dragged() {
	}

	/**
	 * Back to the first page with no turn in progress and no sound playing.
	 */
	final void rewind() {
		releasePlayer();
		this.renderer.removePage(this.leftPage);
		this.renderer.removePage(this.rightPage);
		this.renderer.removePage(this.movingPage);
		this.animating = false;
		this.turnDirection = 0;
		this.currentPage = 0;
	}

	private void releasePlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
