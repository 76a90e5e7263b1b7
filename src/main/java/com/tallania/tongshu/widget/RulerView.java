/*
 * Touch positions are cut into 27 equal bands, clamped at both ends, so a finger above the top
 * picks '#' and one below the bottom picks 'Z'. The listener hears each new letter once, and on
 * release it is told to hide its overlay and that the finger left. On release, the highlight and
 * the ruler background are kept; only reset() clears them, and until then the same letter is not
 * reported again.
 */
package com.tallania.tongshu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.tallania.tongshu.R;

/**
 * Vertical letter index (#, A-Z) beside a contact list. Touching or dragging over a letter tells
 * the ContactSelectListener; letting go tells it the finger left. reset() clears the highlight.
 */
public class RulerView extends View
{
    private static final char LETTERS[] = {
        '#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
        'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    public RulerView(Context context)
    {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12F * getResources().getDisplayMetrics().scaledDensity);
        // The colour is read once, so onDraw does not look it up for each letter.
        textColor = getResources().getColor(R.color.ruler_text);
        // -1 means no letter is highlighted.
        selected = -1;
    }

    public void setOnLetterChangeListener(ContactSelectListener contactselectlistener)
    {
        listener = contactselectlistener;
    }

    public void reset()
    {
        selected = -1;
        setBackgroundDrawable(null);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        // The width is twice the width of "W" plus padding, limited by resolveSize to what the
        // parent allows; the height takes whatever size the parent's spec offers.
        int width = (int)(paint.measureText("W") * 2.0F) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthSpec), getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The same band split as onTouchEvent, so the highlighted letter sits under the finger.
        float cell = (float)getHeight() / LETTERS.length;
        float x = getWidth() / 2.0F;
        for(int i = 0; i < LETTERS.length; i++)
        {
            paint.setColor(i == selected ? 0xff3399ff : textColor);
            paint.setFakeBoldText(i == selected);
            canvas.drawText(String.valueOf(LETTERS[i]), x, cell * i + (cell + paint.getTextSize()) / 2.0F, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // With a height of 540 px, y = 45 gives 2.25, so 2 ('B'); y = 560 gives 28, clamped to 26
        // ('Z').
        int index = (int)(motionevent.getY() / getHeight() * LETTERS.length);
        if(index < 0)
            index = 0;
        if(index >= LETTERS.length)
            index = LETTERS.length - 1;
        switch(motionevent.getAction())
        {
        // The background and the overlay come on before the first letter is reported.
        case MotionEvent.ACTION_DOWN:
            setBackgroundResource(R.drawable.ruler_bg);
            if(listener != null)
                listener.setOverlayVisible(true);
            select(index);
            return true;
        case MotionEvent.ACTION_MOVE:
            select(index);
            return true;
        // selected is left as it was, so touching the same letter again reports nothing until
        // reset().
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(listener != null)
            {
                listener.setOverlayVisible(false);
                listener.onLetterReleased();
            }
            return true;
        default:
            return super.onTouchEvent(motionevent);
        }
    }

    private void select(int index)
    {
        // Skipping an unchanged index keeps a drag within one band from repeating the callback and
        // the redraw.
        if(index == selected)
            return;
        selected = index;
        invalidate();
        if(listener != null)
            listener.onLetterSelected(LETTERS[index]);
    }

    private ContactSelectListener listener;
    private final Paint paint;
    private int selected;
    private final int textColor;
}
