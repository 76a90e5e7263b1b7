package com.tallania.tongshu.config;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One page on the renderer: its rectangle, its pictures and how far it is turned. It is drawn
 * flat; a turning page shows the part before the curl line.
 */
public final class CurlPage {
	private final PageData pageData = new PageData();
	private final RectF rect = new RectF();
	/** True for a page lying on the left, which shows its back. */
	private boolean frontEnabled;
	private float curlX = Float.NaN;
	private int[] textures;
	private final FloatBuffer vertices = ByteBuffer.allocateDirect(8 * 4)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();
	private final FloatBuffer texCoords = ByteBuffer.allocateDirect(8 * 4)
			.order(ByteOrder.nativeOrder()).asFloatBuffer();

	public PageData getPageData() {
		return pageData;
	}

	public synchronized void setFrontEnabled(boolean enabled) {
		frontEnabled = enabled;
	}

	public synchronized boolean isFrontEnabled() {
		return frontEnabled;
	}

	public synchronized void setRect(RectF r) {
		rect.set(r);
	}

	public synchronized RectF getRect() {
		return new RectF(rect);
	}

	/** Lays the page flat. */
	public synchronized void update() {
		curlX = Float.NaN;
	}

	/**
	 * Turns the page to the curl line through pos; the part of the page past it is hidden.
	 */
	public synchronized void setCurl(PointF pos, PointF dir, double radius) {
		curlX = Math.max(rect.left, Math.min(rect.right, pos.x));
	}

	/** The visible x range of the page. */
	public synchronized float getVisibleRight() {
		return Float.isNaN(curlX) ? rect.right : curlX;
	}

	/** Forgets the GL textures, which die with their surface. */
	public synchronized void reset() {
		textures = null;
	}

	synchronized void draw(GL10 gl) {
		boolean fresh = textures == null;
		if (fresh) {
			textures = new int[2];
			gl.glGenTextures(2, textures, 0);
		}
		if (pageData.takeChanged() || fresh) {
			load(gl, textures[0], pageData.getFront());
			load(gl, textures[1], pageData.getBack());
		}
		Bitmap shown = frontEnabled ? pageData.getBack() : pageData.getFront();
		if (shown == null || shown.isRecycled())
			return;
		float right = getVisibleRight();
		if (right <= rect.left)
			return;
		float part = (right - rect.left) / rect.width();
		vertices.clear();
		vertices.put(new float[] { rect.left, rect.top, rect.left, rect.bottom,
				right, rect.top, right, rect.bottom });
		vertices.position(0);
		texCoords.clear();
		// The back is stored mirrored, so a page on the left is drawn mirrored again.
		if (frontEnabled)
			texCoords.put(new float[] { 1, 0, 1, 1, 1 - part, 0, 1 - part, 1 });
		else
			texCoords.put(new float[] { 0, 0, 0, 1, part, 0, part, 1 });
		texCoords.position(0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[frontEnabled ? 1 : 0]);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	private static void load(GL10 gl, int texture, Bitmap bitmap) {
		if (bitmap == null || bitmap.isRecycled())
			return;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}
}
