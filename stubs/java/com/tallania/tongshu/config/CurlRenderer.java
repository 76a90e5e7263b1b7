package com.tallania.tongshu.config;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the page-curl renderer (the GL curl engine is not rebuilt here): it lets CurlView
 * run, turning pages without the curl.
 *
 * Draws the pages of a curl view flat, each in its page rectangle. Coordinates are view pixels
 * with y pointing up, so a rectangle's top is above its bottom. Page 1 is the left page, page 2
 * the right one; in mode 1 only the right page is on screen and the left one lies beyond the left
 * edge. Until a GL surface exists, frames are driven from the main thread so turns still finish.
 */
public final class CurlRenderer implements GLSurfaceView.Renderer {
	private final CurlListener listener;
	private final ArrayList<CurlPage> pages = new ArrayList<CurlPage>();
	private final RectF leftRect = new RectF();
	private final RectF rightRect = new RectF();
	private float marginLeft, marginTop, marginRight, marginBottom;
	private int curlMode = 2;
	private int viewWidth, viewHeight;
	private int backgroundColor = Color.WHITE;
	private boolean surfaceReady;
	private boolean tickPending;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		public void run() {
			synchronized (CurlRenderer.this) {
				tickPending = false;
			}
			if (!surfaceReady)
				listener.updateAnimation();
		}
	};

	public CurlRenderer(CurlListener listener) {
		this.listener = listener;
	}

	public synchronized void addPage(CurlPage page) {
		if (!pages.contains(page))
			pages.add(page);
		frame();
	}

	public synchronized void removePage(CurlPage page) {
		pages.remove(page);
	}

	public synchronized RectF getPageRect(int which) {
		measure();
		frame();
		return which == 1 ? leftRect : rightRect;
	}

	public void setMargins(float left, float top, float right, float bottom) {
		synchronized (this) {
			marginLeft = left;
			marginTop = top;
			marginRight = right;
			marginBottom = bottom;
		}
		pageSizeChanged();
	}

	public void setCurlMode(int mode) {
		synchronized (this) {
			curlMode = mode;
		}
		pageSizeChanged();
	}

	public synchronized void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	/** Screen point to renderer coordinates, in place. */
	public synchronized void unprojectPoint(PointF point) {
		measure();
		point.y = viewHeight - point.y;
		frame();
	}

	/**
	 * Reads the view size when the listener is the view itself and lays out the page rectangles.
	 */
	private synchronized boolean measure() {
		if (listener instanceof View) {
			View view = (View) listener;
			if (view.getWidth() > 0 && view.getHeight() > 0) {
				viewWidth = view.getWidth();
				viewHeight = view.getHeight();
			}
		}
		float left = viewWidth * marginLeft;
		float right = viewWidth - viewWidth * marginRight;
		float top = viewHeight - viewHeight * marginTop;
		float bottom = viewHeight * marginBottom;
		if (curlMode == 2) {
			float middle = (left + right) / 2;
			leftRect.set(left, top, middle, bottom);
			rightRect.set(middle, top, right, bottom);
		} else {
			rightRect.set(left, top, right, bottom);
			leftRect.set(left - (right - left), top, left, bottom);
		}
		return viewWidth > 0 && viewHeight > 0;
	}

	private void pageSizeChanged() {
		int w, h;
		synchronized (this) {
			if (!measure())
				return;
			w = Math.round(rightRect.width());
			h = Math.round(rightRect.top - rightRect.bottom);
		}
		if (w > 0 && h > 0)
			listener.setPageSize(w, h);
	}

	/** Asks for a frame on the main thread while there is no GL surface. */
	private synchronized void frame() {
		if (!surfaceReady && !tickPending) {
			tickPending = true;
			handler.postDelayed(tick, 16);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		surfaceReady = true;
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		listener.releaseResources();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		synchronized (this) {
			viewWidth = width;
			viewHeight = height;
		}
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, width, 0, height, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		pageSizeChanged();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		listener.updateAnimation();
		int color;
		ArrayList<CurlPage> drawn;
		synchronized (this) {
			color = backgroundColor;
			drawn = new ArrayList<CurlPage>(pages);
		}
		gl.glClearColor(Color.red(color) / 255f, Color.green(color) / 255f,
				Color.blue(color) / 255f, Color.alpha(color) / 255f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		for (CurlPage page : drawn)
			page.draw(gl);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
