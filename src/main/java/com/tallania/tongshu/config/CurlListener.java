package com.tallania.tongshu.config;

/**
 * What CurlRenderer tells its view.
 */
public interface CurlListener {
	/** Called before each frame is drawn. */
	public void updateAnimation();

	/** The page rectangle changed to w x h pixels. */
	public void setPageSize(int w, int h);

	/** The GL surface was created anew; textures must be loaded again. */
	public void releaseResources();
}
