/*
 * Every gesture edits only suppMatrix. Pinch comes through onScale, drag through onDrag, double
 * tap through zoomTo, and the fling runnable translates it directly. Except for the fling steps,
 * each edit then goes through checkAndApply, which corrects the position, records scrollEdge and
 * pushes base times supp to the view. update rebuilds baseMatrix from the current drawable and
 * padded size and clears the user's changes. PhotoView calls it on every new image, and
 * onGlobalLayout calls it whenever the view's size changes. destroy drops the view reference;
 * after that the entry points that check imageView return at once.
 */
package com.tallania.tongshu.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Zoom for an ImageView: pinch to zoom, drag to pan, fling, double tap to step through the zoom
 * levels, single tap to close. The image is fitted into the view (base matrix) and the user's
 * zoom and pan go on top of that (user matrix). While the image is at an edge, a drag is left to
 * the parent, so a ViewPager around it still turns pages.
 */
public class ImageController
    implements View.OnTouchListener, GestureCallback, ViewTreeObserver.OnGlobalLayoutListener
{
    /**
     * Zoom steps relative to the fitted image. Pinch growth stops once the scale reaches
     * MAX_SCALE, and on release anything below MIN_SCALE snaps back to it.
     */
    static final float MIN_SCALE = 1.0F;
    static final float MID_SCALE = 1.75F;
    static final float MAX_SCALE = 3.0F;
    private static final String TAG = "ImageController";

    /**
     * Switching to MATRIX scale type is what makes setImageMatrix control the drawing; under other
     * scale types the view ignores the matrix.
     */
    public ImageController(ImageView imageview)
    {
        imageView = imageview;
        imageview.setOnTouchListener(this);
        imageview.getViewTreeObserver().addOnGlobalLayoutListener(this);
        imageview.setScaleType(ImageView.ScaleType.MATRIX);
        Context context = imageview.getContext();
        // The touch detector class is chosen by platform API level: below 5, below 8, or 8 and
        // above.
        if(Build.VERSION.SDK_INT < 5)
            touchDetector = new BaseGestureDetector(context);
        else
        if(Build.VERSION.SDK_INT < 8)
            touchDetector = new MultiPointerGestureDetector(context);
        else
            touchDetector = new ScalingGestureDetector(context);
        // Scale and drag events from the touch detector come back to onScale, onDrag and onFling
        // on this object.
        touchDetector.setListener(this);
        // The framework detector handles taps only. onSingleTapConfirmed fires only when no second
        // tap follows, so a double tap zooms without also closing the viewer.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            public boolean onSingleTapConfirmed(MotionEvent motionevent)
            {
                if(closeCallback != null)
                    closeCallback.onClose();
                return true;
            }

            public boolean onDoubleTap(MotionEvent motionevent)
            {
                // The levels cycle. At scale 1.2 the target is 1.75, at 2.0 it is 3.0, and at 3.0
                // or above it goes back to 1.0.
                float scale = getScale();
                float target;
                if(scale < MID_SCALE)
                    target = MID_SCALE;
                else
                if(scale < MAX_SCALE)
                    target = MAX_SCALE;
                else
                    target = MIN_SCALE;
                // Zooms about the tap point, so the spot under the finger stays in place.
                zoomTo(target, motionevent.getX(), motionevent.getY());
                return true;
            }
        });
        // If the view has no size yet, baseMatrix stays identity until a later layout changes the
        // size and onGlobalLayout calls update again.
        update();
    }

    /** Takes a ViewerCloseCallback (told on a single tap) or a ViewerCallback. */
    public void addListener(Object obj)
    {
        // Any other object, including a ViewerCallback, is accepted and ignored. A second close
        // callback replaces the first.
        if(obj instanceof ViewerCloseCallback)
            closeCallback = (ViewerCloseCallback)obj;
    }

    /** Detaches from the view; the controller does nothing afterwards. */
    public void destroy()
    {
        // A second call returns here, so destroy may be called more than once.
        if(imageView == null)
            return;
        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        imageView.setOnTouchListener(null);
        cancelFling();
        imageView = null;
        closeCallback = null;
    }

    /** Fits a new drawable (or the same one into a new size) and drops the user's zoom. */
    public void update()
    {
        if(imageView == null)
            return;
        Drawable drawable = imageView.getDrawable();
        // The fit uses the content area inside the padding, but viewWidth and viewHeight store the
        // full size, which is what onGlobalLayout compares.
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        // With no drawable, a zero-sized view or no intrinsic size, baseMatrix stays identity and
        // the image is drawn at its natural size.
        if(drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0)
        {
            RectF src = new RectF(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0.0F, 0.0F, width, height);
            // CENTER scales uniformly to fit and centres. For example, a 400x200 image in a
            // 200x200 area is scaled by 0.5 to 200x100 and shifted down 50.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        viewWidth = imageView.getWidth();
        viewHeight = imageView.getHeight();
        // Clearing the user matrix puts a new image at scale 1, fitted, and stops any running
        // fling.
        suppMatrix.reset();
        cancelFling();
        apply();
    }

    /** The user's zoom on top of the fitted image; 1 is fitted. */
    public float getScale()
    {
        // The scale is the length of the matrix's first column. Only scale and translate are ever
        // posted, so this equals MSCALE_X.
        suppMatrix.getValues(values);
        return (float)Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    void zoomTo(float scale, float focusX, float focusY)
    {
        // The factor is relative to the current scale. Going from 1.75 to 3.0 posts 3.0 / 1.75,
        // about 1.714, around the focus point.
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkAndApply();
    }

    @Override
    public void onGlobalLayout()
    {
        // Only a real size change refits. Without this check every layout pass would throw away
        // the user's zoom.
        if(imageView != null && (imageView.getWidth() != viewWidth || imageView.getHeight() != viewHeight))
            update();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Returning false when there is no image lets the touch go to other listeners.
        if(imageView == null || imageView.getDrawable() == null)
            return false;
        ViewParent parent = view.getParent();
        // ACTION_MASK strips the pointer index, so events from a second pointer map to their base
        // action.
        switch(motionevent.getAction() & MotionEvent.ACTION_MASK)
        {
        case MotionEvent.ACTION_DOWN:
            // The image takes the gesture until a drag reaches an edge (onDrag).
            if(parent != null)
                parent.requestDisallowInterceptTouchEvent(true);
            cancelFling();
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // onScale lets the image shrink below 1 during a pinch, so on release it zooms back to
            // 1 around the centre of the displayed image.
            if(getScale() < MIN_SCALE)
            {
                RectF rect = getDisplayRect();
                zoomTo(MIN_SCALE, rect.centerX(), rect.centerY());
            }
            break;
        default:
            break;
        }
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this view.
        tapDetector.onTouchEvent(motionevent);
        touchDetector.onTouchEvent(motionevent);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy)
    {
        // A drag during a pinch is ignored, so only the scale gesture moves the image.
        if(touchDetector.isInProgress())
            return;
        suppMatrix.postTranslate(dx, dy);
        checkAndApply();
        // At an edge the drag goes back to the parent (the pager turns the page).
        ViewParent parent = imageView.getParent();
        // EDGE_LEFT with dx of at least 1 is a finger moving right while the left edge is already
        // showing. EDGE_BOTH means the image fits across, so any drag may go to the parent.
        if(parent != null && (scrollEdge == EDGE_BOTH || scrollEdge == EDGE_LEFT && dx >= 1.0F || scrollEdge == EDGE_RIGHT && dx <= -1.0F))
            parent.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY)
    {
        LoggerHolder.getLogger().debug(TAG, "onFling vx " + velocityX + " vy " + velocityY);
        // Each fling gets a new runnable. ACTION_DOWN cancels the running one before a new gesture
        // can start another.
        fling = new FlingRunnable(imageView.getContext());
        fling.start(Math.round(velocityX), Math.round(velocityY));
        imageView.post(fling);
    }

    @Override
    public void onScale(float factor, float focusX, float focusY)
    {
        // Growth is refused at or above 3.0, but shrinking is always allowed. The factor is not
        // clamped, so one step can go a little past 3.0.
        if(getScale() < MAX_SCALE || factor < 1.0F)
        {
            suppMatrix.postScale(factor, factor, focusX, focusY);
            checkAndApply();
        }
    }

    private void cancelFling()
    {
        if(fling != null)
        {
            fling.cancel();
            fling = null;
        }
    }

    /**
     * Base comes first, then supp, so the user's translations are in view pixels. The returned
     * matrix is a shared scratch object that the next call overwrites.
     */
    private Matrix getDrawMatrix()
    {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /**
     * Gives where the image lies in view coordinates under the current matrix. The rectangle is
     * empty when there is no drawable.
     */
    private RectF getDisplayRect()
    {
        Drawable drawable = imageView.getDrawable();
        RectF rect = new RectF();
        if(drawable != null)
        {
            rect.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getDrawMatrix().mapRect(rect);
        }
        return rect;
    }

    private void checkAndApply()
    {
        checkBounds();
        apply();
    }

    /** Centres an image smaller than the view, else keeps its edges at or beyond the view's. */
    private void checkBounds()
    {
        // For example, a view 1000 wide showing the image 800 wide from left 50 gives dx = (1000 -
        // 800) / 2 - 50 = 50 and EDGE_BOTH. An image 1500 wide at left 20 gives dx = -20 and
        // EDGE_LEFT.
        RectF rect = getDisplayRect();
        float height = rect.height();
        float width = rect.width();
        int viewH = imageView.getHeight();
        int viewW = imageView.getWidth();
        // Vertical correction uses the same rules but records no edge, because only horizontal
        // drags are handed to the parent.
        float dy = 0.0F;
        float dx = 0.0F;
        if(height <= viewH)
            dy = (viewH - height) / 2.0F - rect.top;
        else
        if(rect.top > 0.0F)
            dy = -rect.top;
        else
        if(rect.bottom < viewH)
            dy = viewH - rect.bottom;
        if(width <= viewW)
        {
            dx = (viewW - width) / 2.0F - rect.left;
            scrollEdge = EDGE_BOTH;
        } else
        if(rect.left >= 0.0F)
        {
            dx = -rect.left;
            scrollEdge = EDGE_LEFT;
        } else
        if(rect.right <= viewW)
        {
            dx = viewW - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else
        {
            scrollEdge = EDGE_NONE;
        }
        // The correction is posted on the user matrix, so the base fit is never changed here.
        suppMatrix.postTranslate(dx, dy);
    }

    private void apply()
    {
        // The null check covers calls made after destroy.
        if(imageView != null)
            imageView.setImageMatrix(getDrawMatrix());
    }

    /** Moves the image after a fling, one step a frame, until the scroller stops. */
    private class FlingRunnable
        implements Runnable
    {

        /**
         * The scroller implementation is chosen by API level: below 9, below 14, or 14 and above.
         */
        FlingRunnable(Context context)
        {
            if(Build.VERSION.SDK_INT < 9)
                scroller = new FlingScroller(context);
            else
            if(Build.VERSION.SDK_INT < 14)
                scroller = new OverFlingScroller(context);
            else
                scroller = new SimpleFlingScroller(context);
        }

        /**
         * Scroll coordinates are the image's left and top negated, so x 0 means the left edge sits
         * at the view's left. For example, an image 1500 wide at left -200 in a 1000 view starts
         * at 200 with range 0 to 500.
         */
        void start(int velocityX, int velocityY)
        {
            RectF rect = getDisplayRect();
            int viewW = imageView.getWidth();
            int viewH = imageView.getHeight();
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            // When the image fits on an axis, the min and max for that axis equal the start, which
            // pins it.
            int minX = startX;
            int maxX = startX;
            int minY = startY;
            int maxY = startY;
            if(viewW < rect.width())
            {
                minX = 0;
                maxX = Math.round(rect.width() - viewW);
            }
            if(viewH < rect.height())
            {
                minY = 0;
                maxY = Math.round(rect.height() - viewH);
            }
            currentX = startX;
            currentY = startY;
            // The scroller is skipped when both ranges collapse to the start point, since nothing
            // could move.
            if(startX != maxX || startY != maxY || startX != minX || startY != minY)
                scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }

        void cancel()
        {
            scroller.forceFinished();
        }

        public void run()
        {
            // Returning without reposting ends the loop. That happens after destroy, after cancel,
            // or once the scroller has run out.
            if(imageView == null || scroller.isFinished() || !scroller.computeScrollOffset())
                return;
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // The scroll position rises as the image moves left, so the translation is the negated
            // step. Moving from 200 to 230 shifts the image 30 pixels left.
            suppMatrix.postTranslate(currentX - x, currentY - y);
            apply();
            currentX = x;
            currentY = y;
            // 16 ms is about one frame at 60 frames per second.
            imageView.postDelayed(this, 16L);
        }

        private int currentX;
        private int currentY;
        private final AbstractScroller scroller;
    }

    /**
     * Records which horizontal image edge was on screen after the last checkBounds; onDrag reads
     * it.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    /**
     * This is the fit of the drawable into the view, rebuilt only by update.
     */
    private final Matrix baseMatrix = new Matrix();
    private ViewerCloseCallback closeCallback;
    /**
     * Reused for each base times supp product so that drawing allocates nothing.
     */
    private final Matrix drawMatrix = new Matrix();
    private FlingRunnable fling;
    private ImageView imageView;
    private int scrollEdge = EDGE_BOTH;
    /**
     * Holds the user's zoom and pan, cleared by update.
     */
    private final Matrix suppMatrix = new Matrix();
    private final GestureDetector tapDetector;
    private final TouchDetector touchDetector;
    /**
     * Scratch array for getScale.
     */
    private final float values[] = new float[9];
    /**
     * The full view size at the last update, which onGlobalLayout compares against.
     */
    private int viewHeight;
    private int viewWidth;
}
