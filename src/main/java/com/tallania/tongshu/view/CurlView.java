/*
 * Draws a page-turning book on an OpenGL surface and drives it from touch. Three CurlPage objects
 * rotate between the roles of left page, right page and page being curled. flipPage chooses and
 * loads these roles when a finger goes down, and updateCurl bends the moving page on every move.
 * After release, updateAnimation eases the curl to one side, then swaps the roles and adjusts
 * currentPage. refreshPages reloads all three roles from currentPage and turnDirection, and needs
 * both a page source and a positive page size first.
 */
package com.tallania.tongshu.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tallania.tongshu.config.CurlListener;
import com.tallania.tongshu.config.CurlPage;
import com.tallania.tongshu.config.CurlRenderer;
import com.tallania.tongshu.config.MusicPlayer;
import com.tallania.tongshu.config.PageData;
import com.tallania.tongshu.util.AppConfig;
import com.tallania.tongshu.collect.SessionData;

public class CurlView extends GLSurfaceView implements View.OnTouchListener, CurlListener {
	public CurlRenderer renderer;
	/**
	 * Length of the release animation in milliseconds; updateAnimation measures elapsed time
	 * against it.
	 */
	private long animDuration = 300;
	/**
	 * Touch point at release, where the release animation starts.
	 */
	private PointF downPos = new PointF();
	/**
	 * Where the release animation ends: dragStart's y, with x moved to the edge of the side the
	 * page settles on.
	 */
	private PointF targetPos = new PointF();
	/**
	 * Drag direction from dragStart; updateCurl turns it into the unit normal of the fold line.
	 */
	private PointF dragVector = new PointF();
	/**
	 * Fold position derived from the touch point, overwritten on every updateCurl call.
	 */
	private PointF curlPos = new PointF();
	// 0: none, 1: turning back from the left page, 2: turning forward from the right page
	public int turnDirection = 0;
	// 1: settle on the left page, 2: settle on the right page, 3: cancelled
	int dragState;
	private TitledPageSource pageProvider;
	int currentPage = 0;
	private DimensionListener sizeListener;
	/**
	 * Page-edge point where the drag counts as starting, set on ACTION_DOWN with its y limited by
	 * the top and bottom of rect 2.
	 */
	private PointF dragStart = new PointF();
	/**
	 * When false, touchState.dragDistance is fixed at 0.8 instead of the touch pressure.
	 */
	private boolean pressureEnabled = false;
	/**
	 * Both stay -1 until setPageSize reports a size; refreshPages loads nothing while either is
	 * not positive.
	 */
	private int pageHeight = -1;
	private int pageWidth = -1;
	private Context context;
	/**
	 * During a turn, flipPage and updateAnimation swap these references rather than copy page
	 * data, so the object in each slot changes.
	 */
	CurlPage leftPage;
	CurlPage rightPage;
	CurlPage movingPage;
	private CurlViewTouchState touchState = new CurlViewTouchState(this, (byte) 0);
	/**
	 * When false, the left page is not handed to the renderer, so only the right side is drawn.
	 */
	public boolean showBack = true;
	/**
	 * Mode 1 splits rect 2 at its middle into back and forward halves; mode 2 splits at its left
	 * edge, so a touch in rect 1 turns back. Only setCurlDirection changes it.
	 */
	private int curlDirection = 1;
	private boolean isReady = true;
	/**
	 * Reset to true on each ACTION_DOWN and cleared after turnSound, so the sound starts at most
	 * once per gesture.
	 */
	boolean soundPlayed = true;
	
	public CurlView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public CurlView(Context context) {
		super(context);
		this.init();
		this.context = context;
	}

	/**
	 * Empties the slot's data, then asks the page source to fill it for the given index at the
	 * current page size; bgImagePath is passed through unchanged.
	 */
	private void loadPage(PageData data, int page, String bgImagePath) {
		data.clear();
		this.pageProvider.fillTitledPage(data, this.pageWidth, this.pageHeight,
				page, bgImagePath);
	}

	private void updateCurl(CurlViewTouchState tss) {
		boolean createSound = false;
		
		// With dragDistance 0.8 and a rect 2 width of 1.0, the radius is 1.0/3 × 0.2 ≈ 0.067; a
		// dragDistance of 1 or more gives radius 0, a sharp crease.
		double radius = (double) (this.renderer.getPageRect(2).width() / 3.0f) * Math.max(1.0f - tss.dragDistance, 0.0f);

		this.curlPos.set(tss.point);
		
		// Forward turns, and back turns in two-page mode, measure the drag from dragStart and
		// slide the fold so it trails the finger.
		if (this.turnDirection == 2
				|| (this.turnDirection == 1
						&& this.curlDirection == 2)) {
			this.dragVector.x = this.curlPos.x - this.dragStart.x;
			this.dragVector.y = this.curlPos.y - this.dragStart.y;
			float d = (float) Math.sqrt(this.dragVector.x * this.dragVector.x
					+ this.dragVector.y * this.dragVector.y);
			float currentWidth = this.renderer.getPageRect(2).width();
			double bendLen = Math.PI * radius;
			// Near the end of a drag the bend shrinks so that fold plus flat part never exceed
			// twice the page width. With width 1.0, bendLen 0.209 and d 1.95, bendLen becomes 0.05
			// and the radius about 0.016.
			if (d > currentWidth * 2 - bendLen) {
				bendLen = Math.max(currentWidth * 2 - d, 0f);
				radius = bendLen / Math.PI;
			}
			// Once the drag is longer than the bend, the fold moves back by half the excess: d 0.5
			// and bendLen 0.2 give translate 0.15. In mode 1 x stays put and the radius is capped
			// by the distance to rect 2's left edge instead.
			if (d >= bendLen) {
				double translate = (d - bendLen) / 2.0f;
				if (this.curlDirection != 2) {
					float left = this.renderer.getPageRect(2).left;
					radius = Math.max(Math.min(this.curlPos.x - left, radius),
							0f);
				} else {
					this.curlPos.x = (float) (this.curlPos.x - this.dragVector.x
							* translate / d);
				}
				this.curlPos.y = (float) (this.curlPos.y - translate
						* this.dragVector.y / d);
			} else {
				// For short drags the fold moves ahead of the finger along a sine bump. At d equal
				// to a quarter of bendLen, sqrt gives 0.5 and sin(π/2) is 1, a shift of one full
				// radius; the shift falls back to 0 as d reaches bendLen.
				double translate = Math.sin(Math.sqrt(d
						/ (bendLen)) * Math.PI) * radius;
				this.curlPos.x = (float) (this.curlPos.x + this.dragVector.x
						* translate / d);
				this.curlPos.y = (float) (this.curlPos.y + translate
						* this.dragVector.y / d);
			}
		} else if (this.turnDirection == 1) {
			float left = this.renderer.getPageRect(2).left;
			radius = Math.max(Math.min(this.curlPos.x - left, radius),
					0f);
			float right = this.renderer.getPageRect(2).right;
			this.curlPos.x = (float) (this.curlPos.x - Math.min(right - this.curlPos.x, radius));
			this.dragVector.x = this.curlPos.x + this.dragStart.x;
			this.dragVector.y = this.curlPos.y - this.dragStart.y;
		}

		PointF p = this.curlPos;
		PointF a = this.dragVector;
		RectF rect = null;
		double d;
		if (this.turnDirection == 2
				|| (this.turnDirection == 1 && this.curlDirection == 1)) {
			// A fold at or past the right edge means the page is not lifted yet: it is drawn flat
			// and the method returns before any sound.
			rect = this.renderer.getPageRect(2);
			if (p.x >= rect.right) {
				this.movingPage.update();
				this.requestRender();
				return;
			} else {
				createSound = true;
			}
			if (p.x < rect.left) {
				p.x = rect.left;
			}

			// dy is where the fold line (through p, normal to a) meets the left edge. Past the
			// tested limit, a becomes a normal of the vector from p to the (left, top) or (left,
			// bottom) corner, so the fold runs through that corner.
			if (a.y != 0.0F) {

				float dy = (p.x - rect.left) * a.x / a.y + p.y;
				if ((a.y < 0) && (dy < rect.top)) {
					a.x = p.y - rect.top;
					a.y = rect.left - p.x;
				} else if ((a.y > 0) && (dy > rect.bottom)) {
					a.x = rect.bottom - p.y;
					a.y = p.x - rect.left;
				}
			}

		}else if (this.turnDirection == 1) {
			// Back turns in single-page mode mirror the branch above on rect 1, using its right
			// edge and right-hand corners.
			rect = this.renderer.getPageRect(1);
			if (p.x <= rect.left) {
				this.movingPage.update();
				this.requestRender();
				return;
			} else {
				createSound = true;
			}
			if (p.x > rect.right) {
				p.x = rect.right;
			}
			if (a.y != 0.0F) {
				float dy = (p.x - rect.right) * a.x / a.y + p.y;
				if (a.y < 0 && dy < rect.top) {
					a.x = rect.top - p.y;
					a.y = p.x - rect.right;
				} else if (a.y > 0 && dy > rect.bottom) {
					a.x = p.y - rect.bottom;
					a.y = rect.right - p.x;
				}
			}

		}

		if (createSound && soundPlayed) {
			turnSound();
			soundPlayed = false;
		}

		// a is normalised before setCurl; a zero vector has no direction, so the page is drawn
		// flat instead.
		d = Math.sqrt(a.x * a.x + a.y * a.y);
		if (d != 0.0f) {
			a.x = (float) (a.x / d);
			a.y = (float) (a.y / d);
			this.movingPage.setCurl(p, a, radius);
		} else {
			this.movingPage.update();
		}
		this.requestRender();
	}

	private void init() {
		this.renderer = new CurlRenderer(this);
		this.setZOrderOnTop(false);
		// An 8-bit RGBA config with a 16-bit depth buffer and a transparent holder format let
		// whatever lies beneath the surface show through.
		this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		this.getHolder().setFormat(PixelFormat.TRANSPARENT);
		this.setRenderer(this.renderer);
		// Frames are drawn only on request, so each state change in this class is followed by
		// requestRender.
		this.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		this.setOnTouchListener(this);
		this.leftPage = new CurlPage();
		this.rightPage = new CurlPage();
		this.movingPage = new CurlPage();
		this.leftPage.setFrontEnabled(true);
		this.rightPage.setFrontEnabled(false);
	}

	/**
	 * Sets up the three slots when a turn starts: 1 turns back, 2 turns forward. Every slot is
	 * removed from the renderer first, so each is added back at most once.
	 */
	private void flipPage(int direction) {
		switch (direction) {
		case 1:
			/**
			 * 从左侧向右翻页
			 * */
			new SessionData();
			// With a restore pending, the view jumps to page 1 with page 0 in the left slot; the
			// flag is cleared once the turn is set up.
			if (SessionData.needsRestore) {
				this.currentPage = 1;
				this.loadPage(this.leftPage.getPageData(), 0, null);
			}
			this.renderer.removePage(this.leftPage);
			this.renderer.removePage(this.rightPage);
			this.renderer.removePage(this.movingPage);
			// The old left slot, already holding page currentPage - 1, becomes the moving page;
			// the freed object is reloaded with currentPage - 2 when that page exists.
			CurlPage temp = this.leftPage;
			this.leftPage = this.movingPage;
			this.movingPage = temp;

			if (this.currentPage > 1) {
				this.loadPage(this.leftPage.getPageData(),
						this.currentPage - 2, "right");
				this.leftPage.setFrontEnabled(true);
				this.leftPage.setRect(this.renderer.getPageRect(1));
				this.leftPage.update();
				if (this.showBack) {
					this.renderer.addPage(this.leftPage);
				}
			}
			if (this.currentPage < this.pageProvider.getPageCount()) {
				this.rightPage.setFrontEnabled(false);
				this.rightPage.setRect(this.renderer.getPageRect(2));
				this.rightPage.update();
				this.renderer.addPage(this.rightPage);
			}

			// turnDirection is read here before being set to 1 below, so this tests its earlier
			// value.
			if (this.curlDirection == 1
					|| (this.turnDirection == 1 && this.curlDirection == 2)) {
				this.movingPage.setRect(this.renderer.getPageRect(2));
				this.movingPage.setFrontEnabled(false);
			} else {
				this.movingPage.setRect(this.renderer.getPageRect(1));
				this.movingPage.setFrontEnabled(true);
			}

			this.movingPage.update();
			this.renderer.addPage(this.movingPage);
			this.turnDirection = 1;
			new SessionData();
			SessionData.needsRestore = false;
			break;
		case 2:
			/**
			 * 从右侧向左翻页
			 * */
			this.renderer.removePage(this.leftPage);
			this.renderer.removePage(this.rightPage);
			this.renderer.removePage(this.movingPage);
			// The old right slot, holding currentPage, becomes the moving page; the freed object
			// gets currentPage + 1 if it exists. The left slot is re-added without reloading.
			CurlPage localTemp2 = this.rightPage;
			this.rightPage = this.movingPage;
			this.movingPage = localTemp2;

			if (this.currentPage > 0) {
				this.leftPage.setFrontEnabled(true);
				this.leftPage.setRect(this.renderer.getPageRect(1));
				this.leftPage.update();
				if (this.showBack) {
					this.renderer.addPage(this.leftPage);
				}
			}

			if (this.currentPage < this.pageProvider.getPageCount() - 1) {
				this.loadPage(this.rightPage.getPageData(),
						this.currentPage + 1, null);
				this.rightPage.setRect(this.renderer.getPageRect(2));
				this.rightPage.setFrontEnabled(false);
				this.rightPage.update();
				this.renderer.addPage(this.rightPage);
			}
			this.movingPage.setRect(this.renderer.getPageRect(2));
			this.movingPage.setFrontEnabled(false);
			this.movingPage.update();
			this.renderer.addPage(this.movingPage);
			this.turnDirection = 2;
			break;
		}
	}

	/**
	 * Does nothing until a page source exists and both page dimensions are positive.
	 */
	void refreshPages() {
		if (this.pageProvider != null) {
			if (this.pageWidth > 0 && this.pageHeight > 0) {
				this.renderer.removePage(this.leftPage);
				this.renderer.removePage(this.rightPage);
				this.renderer.removePage(this.movingPage);

				int leftIndex;
				int rightIndex;
				int movingIndex;
				// Left is currentPage - 1 and right is currentPage. A back turn gives moving
				// currentPage - 1 and left currentPage - 2; a forward turn gives moving
				// currentPage and right currentPage + 1. Example: currentPage 3 turning forward
				// loads 2, 3 and 4. An index outside 0 to pageCount - 1 leaves its slot off
				// screen.
				leftIndex = this.currentPage - 1;
				rightIndex = this.currentPage;
				movingIndex = -1;

				if (this.turnDirection == 1) {
					movingIndex = leftIndex;
					leftIndex = movingIndex - 1;
				} else {
					if (turnDirection == 2) {
						movingIndex = rightIndex;
						rightIndex = movingIndex + 1;
					}
				}

				if (rightIndex >= 0 && rightIndex < this.pageProvider.getPageCount()) {
					this.loadPage(this.rightPage.getPageData(), rightIndex,null);
					this.rightPage.setFrontEnabled(false);
					this.rightPage.setRect(this.renderer.getPageRect(2));
					this.rightPage.update();
					this.renderer.addPage(this.rightPage);
				}

				if (leftIndex >= 0 && leftIndex < this.pageProvider.getPageCount()) {
					this.loadPage(this.leftPage.getPageData(), leftIndex,null);
					this.leftPage.setFrontEnabled(true);
					this.leftPage.setRect(this.renderer.getPageRect(1));
					this.leftPage.update();
					if (this.showBack) {
						this.renderer.addPage(this.leftPage);
					}
				}

				if (movingIndex >= 0 && movingIndex < this.pageProvider.getPageCount()) {
					this.loadPage(this.movingPage.getPageData(), movingIndex,null);
					if (this.turnDirection == 2) {
						this.movingPage.setFrontEnabled(true);
						this.movingPage.setRect(this.renderer.getPageRect(2));
					} else {
						this.movingPage.setFrontEnabled(false);
						this.movingPage.setRect(this.renderer.getPageRect(1));
					}
					this.movingPage.update();
					this.renderer.addPage(this.movingPage);
				}
			}
		}
	}

	/**
	 * Runs through CurlListener and acts only while a release animation is running. Once
	 * animDuration has passed, the moving object takes the slot it settled on and the displaced
	 * object becomes the spare moving page.
	 */
	@Override
	public final void updateAnimation() {
		if (animating) {
			long currentTime = System.currentTimeMillis();
			if (currentTime >= animStartTime + animDuration) {
				// Settled left: a finished forward turn advances currentPage, while a back turn
				// that settles left leaves it unchanged.
				if (dragState == 1) {
					CurlPage temp1 = movingPage;
					CurlPage temp2 = leftPage;
					temp1.setRect(renderer.getPageRect(1));
					temp1.setFrontEnabled(true);
					temp1.update();
					renderer.removePage(temp2);
					if (!showBack) {
						renderer.removePage(temp1);
					}
					movingPage = temp2;
					leftPage = temp1;
					if (turnDirection == 2) {
						currentPage++;
					}
				} else if (dragState == 2) {
					// Settled right: a finished back turn lowers currentPage by one, while a
					// forward turn that settles right was abandoned.
					CurlPage temp1 = movingPage;
					CurlPage temp2 = rightPage;
					temp1.setRect(renderer.getPageRect(2));
					temp1.setFrontEnabled(false);
					temp1.update();
					renderer.removePage(temp2);
					movingPage = temp2;
					rightPage = temp1;
					if (turnDirection == 1) {
						currentPage--;
					}
				}
				// turnEnded reads turnDirection, so it must run before the reset.
				turnEnded();
				turnDirection = 0;
				animating = false;
				this.requestRender();
			} else {
				this.touchState.point.set(this.downPos);
				// complete runs from 1 at release down to 0; finalX is the fraction of the way
				// from downPos to targetPos. At 150 ms of 300, complete is 0.5 and finalX is 1 - 2
				// × 0.125 = 0.75.
				float complete = 1.0f - (float) (currentTime - this.animStartTime)
						/ this.animDuration;
				// smoothstep easing of the remaining distance
				float finalX = 1.0f - (3.0f - complete * 2.0f) * (complete * complete * complete);
				this.touchState.point.x += (this.targetPos.x - this.downPos.x)
						* finalX;
				this.touchState.point.y = finalX * (this.targetPos.y - this.downPos.y)
						+ this.touchState.point.y;
				this.updateCurl(this.touchState);
			}
		}
	}

	/**
	 * The page-turn sound, once per gesture: here the narration player is started again.
	 */
	void turnSound() {
		if (MusicPlayer.player != null)
			MusicPlayer.player.start();
	}

	/**
	 * Runs when a release animation has settled, before turnDirection is cleared: after a turn the
	 * page is recorded and its narration started; after a cancelled one the turn sound stops.
	 */
	void turnEnded() {
		if (dragState == 1) {
			// updateAnimation has already advanced currentPage, so this records and narrates the
			// page just reached, unless it is the end position past the last page.
			if (turnDirection == 2) {
				AppConfig.lastPage = currentPage;
				if(((currentPage) < pageProvider.getPageCount())&& AppConfig.soundEnabled){
					MusicPlayer.playPageSound(currentPage);
				}
			} else {
				if((currentPage) != 0){
					if(AppConfig.soundEnabled && currentPage != SessionData.playImgList.size()){
						MusicPlayer.stopSound();
					}
					
				}
			}
		} else if (dragState == 2) {
			if (turnDirection == 1) {
				AppConfig.lastPage = currentPage;
				// currentPage was already lowered; page 0 gets no narration.
				if((currentPage) > 0 && AppConfig.soundEnabled){
					MusicPlayer.playPageSound(currentPage);
				}
			} else {
				if((currentPage) != 0){
					if(AppConfig.soundEnabled){
						MusicPlayer.stopSound();
					}
				}
				
			}
		}
	}

	/**
	 * Runs on every move of a turn: the turn sound.
	 */
	void dragged() {
		if(AppConfig.soundEnabled){
			MusicPlayer.playSound();
		}
	}

	public final void setMargins(float left, float top, float right, float bottom) {
		this.renderer.setMargins(left, top, right, bottom);
	}

	private boolean endPageVisible = true;
	boolean animating = false;
	private long animStartTime;
	/**
	 * Negative input or no page source gives 0. Otherwise the cap is pageCount when
	 * endPageVisible, allowing one position past the last page, and pageCount - 1 when not; with
	 * 10 pages, 15 becomes 10 or 9.
	 */
	public final void setCurrentPage(int newCurrentPage) {
		if (this.pageProvider == null || newCurrentPage < 0) {
			this.currentPage = 0;
		} else {
			if (this.endPageVisible) {
				this.currentPage = Math.min(newCurrentPage,
						this.pageProvider.getPageCount());
			} else {
				this.currentPage = Math.min(newCurrentPage,
						this.pageProvider.getPageCount() - 1);
			}
		}
		this.refreshPages();
		this.requestRender();
	}

	@Override
	public final void setPageSize(int pageW, int pageH) {
		this.pageWidth = pageW;
		this.pageHeight = pageH;
		this.refreshPages();
		this.requestRender();
	}

	public final void setPageProvider(TitledPageSource pageProvider) {
		this.pageProvider = pageProvider;
		// A new page source restarts at page 0.
		this.currentPage = 0;
		this.refreshPages();
		this.requestRender();
	}

	public final void setSizeListener(DimensionListener l) {
		this.sizeListener = l;
	}

	@Override
	public final void releaseResources() {
		this.leftPage.reset();
		this.rightPage.reset();
		this.movingPage.reset();
	}

	public void setCurlDirection(int d) {
		// Values other than 1 and 2 are ignored; mode 2 also turns off the left page's front face.
		switch (d) {
		case 1:
			curlDirection = d;
			leftPage.setFrontEnabled(true);
			renderer.setCurlMode(1);
			break;
		case 2:
			curlDirection = d;
			leftPage.setFrontEnabled(false);
			renderer.setCurlMode(2);
			break;
		}
	}

	@Override
	public void onSizeChanged(int w, int h, int ow, int oh) {
		super.onSizeChanged(w, h, ow, oh);
		this.requestRender();
		if (this.sizeListener != null) {
			this.sizeListener.onDimensionChanged(w, h);
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		boolean result = false;

		if ((this.animating) || (this.pageProvider == null))
			return result;

		final RectF currentPageRect = this.renderer.getPageRect(2);
		final RectF otherPageRect = this.renderer.getPageRect(1);

		this.touchState.point.set(motionevent.getX(), motionevent.getY());
		this.renderer.unprojectPoint(this.touchState.point);

		if (this.pressureEnabled) {
			this.touchState.dragDistance = motionevent.getPressure();
		} else {
			this.touchState.dragDistance = 0.8f;
		}

		switch (motionevent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.soundPlayed = true;
			this.dragStart.set(this.touchState.point);
			if (this.dragStart.y > currentPageRect.top) {
				this.dragStart.y = currentPageRect.top;
			} else if (this.dragStart.y < currentPageRect.bottom) {
				this.dragStart.y = currentPageRect.bottom;
			}

			// Sets the dragStart.x to be either the left or the right page
			// edge depending on the curl direction
			if (this.curlDirection == 2) {
				// Two-page mode: a touch left of rect 2 turns back if an earlier page exists;
				// otherwise a forward turn starts from rect 2's right edge.
				if (this.dragStart.x < currentPageRect.left
						&& this.currentPage > 0) {
					this.dragStart.x = otherPageRect.left;
					flipPage(1);
				} else if (this.dragStart.x >= currentPageRect.left
						&& this.currentPage < this.pageProvider.getPageCount()) {
					this.dragStart.x = currentPageRect.right;
					Log.e("rightRect.right=", currentPageRect.right + "");
					// At the last page, a forward turn starts only when the end position may be
					// shown; otherwise break leaves the switch without a turn and returns false.
					if (this.endPageVisible
							|| (this.currentPage < this.pageProvider
									.getPageCount() - 1)) {
						flipPage(2);
					} else {
						break;
					}

				}
			} else if (this.curlDirection == 1) {
				// Single-page mode splits rect 2 at its middle: with left 0 and right 1, a touch
				// at x 0.4 turns back and one at 0.6 turns forward.
				float medianX = (currentPageRect.right + currentPageRect.left) / 2.0f;
				if (this.dragStart.x < medianX && this.currentPage > 0) {
					this.dragStart.x = currentPageRect.left;
					flipPage(1);
				} else if (this.dragStart.x >= medianX
						&& this.currentPage < this.pageProvider.getPageCount()) {
					this.dragStart.x = currentPageRect.right;
					if (this.endPageVisible
							|| (this.currentPage < this.pageProvider
									.getPageCount() - 1)) {
						flipPage(2);
					} else {
						break;
					}

				}
			}

			// If no turn started, the event stays unconsumed. Otherwise the case falls through to
			// ACTION_MOVE, so the first curl is drawn at once.
			if (turnDirection == 0) {
				break;
			} else {
				result = true;
			}
		case MotionEvent.ACTION_MOVE:
			updateCurl(touchState);
			dragged();
			result = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (turnDirection == 2
					|| turnDirection == 1) {
				this.downPos.set(touchState.point);
				animStartTime = System.currentTimeMillis();
				// The side is chosen with the same split as on ACTION_DOWN: the middle of rect 2
				// in mode 1, its left edge in mode 2.
				if ((curlDirection == 1 && touchState.point.x > (currentPageRect.left + currentPageRect.right)/2)
						|| (curlDirection == 2 && touchState.point.x > currentPageRect.left))
				{
					// Settles right, aiming at rect 2's right edge at dragStart's height.
					targetPos.set(dragStart);
					targetPos.x = renderer.getPageRect(2).right;
					dragState = 2;
				}
				else {
					// Settles left: rect 1's left edge for forward turns and in mode 2, rect 2's
					// left edge for single-page back turns.
					targetPos.set(dragStart);
					if (turnDirection == 2
							|| curlDirection == 2)
						targetPos.x = otherPageRect.left;
					else
						targetPos.x = currentPageRect.left;
					dragState = 1;
				}
				// From here, onTouch ignores touches until updateAnimation clears animating.
				animating = true;
				requestRender();
			} else {
				/**
				 * 滑动取消
				 * */
				dragState = 3;
			}
			result = true;
			break;
		default:
			result = true;
			break;
		}
		return result;
	}

	@Override
	public void setBackgroundColor(int color) {
		// The colour goes to the renderer rather than to the View's own background.
		this.renderer.setBackgroundColor(color);
		this.requestRender();
	}

}
