package com.tallania.tongshu.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.tallania.tongshu.config.MusicPlayer;
import com.tallania.tongshu.config.PageData;
import com.tallania.tongshu.util.AppConfig;

/**
 * Page-curl view of the book being made (the work screen): a CurlView fed by a CurlPageSource,
 * reporting size changes to a SizeChangedListener, and in play mode narrating each page turned to.
 */
public class CreateCurlView extends TurnSoundCurlView implements TitledPageSource, DimensionListener {
	private CurlPageSource source;
	private SizeChangedListener sizeObserver;
	private boolean playMode;

	public CreateCurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setCurrentIndex(int newCurrentPage) {
		setCurrentPage(newCurrentPage);
	}

	public final void setPageProvider(CurlPageSource pageProvider) {
		this.source = pageProvider;
		super.setPageProvider(pageProvider == null ? null : this);
	}

	public final void setSizeChangedObserver(SizeChangedListener l) {
		this.sizeObserver = l;
		setSizeListener(l == null ? null : this);
	}

	/**
	 * In play mode (a finished work) a completed turn also starts the narration of the new page
	 * through MusicPlayer; in edit mode only the turn sound plays.
	 */
	public final void setPlayMode(boolean playMode) {
		this.playMode = playMode;
	}

	/**
	 * Back to the first page with no turn in progress and no sound playing.
	 */
	public final void reset() {
		rewind();
		this.requestRender();
	}

	@Override
	void turnEnded() {
		if (dragState == 1 && turnDirection == 2 || dragState == 2 && turnDirection == 1) {
			AppConfig.pageIndex = currentPage;
			// The narration of page n is track n-1, as when play mode starts.
			if (playMode && AppConfig.soundEnabled
					&& (turnDirection == 2 ? currentPage < getPageCount() : currentPage > 0)) {
				MusicPlayer.playPageSound(currentPage - 1);
			}
		}
	}

	@Override
	void setListeners(MediaPlayer player, boolean left) {
		if (left) {
			player.setOnPreparedListener(new LeftCurlPreparedListener(this));
			player.setOnCompletionListener(new LeftCurlCompletionListener(this));
			player.setOnErrorListener(new LeftCurlErrorListener(this));
			player.setOnVideoSizeChangedListener(new LeftCurlVideoSizeListener(this));
		} else {
			player.setOnPreparedListener(new RightCurlPreparedListener(this));
			player.setOnCompletionListener(new RightCurlCompletionListener(this));
			player.setOnErrorListener(new RightCurlErrorListener(this));
			player.setOnVideoSizeChangedListener(new RightCurlVideoSizeListener(this));
		}
	}

	@Override
	public void fillTitledPage(PageData data, int width, int height, int page, String title) {
		source.fillPage(data, width, height, page);
	}

	@Override
	public int getPageCount() {
		return source.getPageCount();
	}

	@Override
	public void onDimensionChanged(int w, int h) {
		sizeObserver.onSizeChanged(w, h);
	}
}
