package com.tallania.tongshu.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import com.tallania.tongshu.config.PageData;
import com.tallania.tongshu.config.VistCurlSizeHandler;

/**
 * Page-curl view of a collected book (VistBook): a CurlView fed by a CurlPageSourceAlt and laid
 * out by a VistCurlSizeHandler.
 */
public class VistCurlView extends TurnSoundCurlView implements TitledPageSource, DimensionListener {
	private CurlPageSourceAlt loader;
	private VistCurlSizeHandler sizeHandler;

	public VistCurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setPageLoader(CurlPageSourceAlt pageLoader) {
		this.loader = pageLoader;
		setPageProvider(pageLoader == null ? null : this);
	}

	public final void setSizeHandler(VistCurlSizeHandler l) {
		this.sizeHandler = l;
		setSizeListener(l == null ? null : this);
	}

	/**
	 * Back to the first page with no turn in progress and no sound playing; done before a book
	 * is handed in.
	 */
	public final void prepare() {
		rewind();
	}

	/**
	 * Lays out the pages around the current one again and draws them.
	 */
	public final void refresh() {
		this.refreshPages();
		this.requestRender();
	}

	@Override
	void setListeners(MediaPlayer player, boolean left) {
		if (left) {
			player.setOnPreparedListener(new LeftPreparedListener(this));
			player.setOnCompletionListener(new LeftPlaybackCompletionListener(this));
			player.setOnErrorListener(new LeftPlaybackErrorListener(this));
			player.setOnVideoSizeChangedListener(new LeftVideoSizeListener(this));
		} else {
			player.setOnPreparedListener(new RightPreparedListener(this));
			player.setOnCompletionListener(new RightPlaybackCompletionListener(this));
			player.setOnErrorListener(new RightPlaybackErrorListener(this));
			player.setOnVideoSizeChangedListener(new RightVideoSizeListener(this));
		}
	}

	@Override
	public void fillTitledPage(PageData data, int width, int height, int page, String title) {
		loader.fillPage(data, width, height, page);
	}

	@Override
	public int getPageCount() {
		return loader.getPageCount();
	}

	@Override
	public void onDimensionChanged(int w, int h) {
		sizeHandler.onSizeChanged(w, h);
	}
}
