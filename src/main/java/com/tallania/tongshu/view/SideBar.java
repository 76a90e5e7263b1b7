/*
 * Touches and drawing share one band layout, 27 equal slices of the view's height, so the letter
 * reported for a touch is the one drawn there. The field selected links onTouchEvent and onDraw: a
 * touch sets it and invalidates, and onDraw colours that letter blue and bold. The overlay and the
 * listener are both optional and each is null-checked before use.
 */
package com.tallania.tongshu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tallania.tongshu.R;

/**
 * Vertical letter index (A-Z, #) beside the friends list. The letter under the finger is shown in
 * the overlay TextView and handed to the TextResultListener; the overlay hides on release.
 */
public class SideBar extends View
{
    /**
     * The order sets each letter's band index, from 0 for "A" down to 26 for "#".
     */
    private static final String LETTERS[] = {
        "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
        "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"
    };

    public SideBar(Context context)
    {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 is taken as sp and turned into pixels with scaledDensity, so the letters follow the
        // user's font-size setting.
        paint.setTextSize(12F * getResources().getDisplayMetrics().scaledDensity);
        // -1 means no letter is highlighted.
        selected = -1;
    }

    public void setTextView(TextView textview)
    {
        overlay = textview;
    }

    public void setTextResultListener(TextResultListener textresultlistener)
    {
        listener = textresultlistener;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Each letter gets an equal band; with a height of 540 px a band is 20 px.
        float cell = (float)getHeight() / LETTERS.length;
        float x = getWidth() / 2.0F;
        for(int i = 0; i < LETTERS.length; i++)
        {
            paint.setColor(i == selected ? 0xff3399ff : getResources().getColor(R.color.ruler_text));
            paint.setFakeBoldText(i == selected);
            // The baseline sits half the text size below the band's middle. With a 20 px band and
            // 24 px text, row 0 is drawn at y = 22.
            canvas.drawText(LETTERS[i], x, cell * i + (cell + paint.getTextSize()) / 2.0F, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // The Y fraction times 27 is truncated; y = 270 of 540 gives 13.5, so 13 ("N"). Touches
        // past the bottom give 27 or more and are skipped by the range check below.
        int index = (int)(motionevent.getY() / getHeight() * LETTERS.length);
        switch(motionevent.getAction())
        {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Clearing selected lets the next touch on the same letter report it again.
            selected = -1;
            setBackgroundDrawable(null);
            if(overlay != null)
                overlay.setVisibility(View.INVISIBLE);
            invalidate();
            return true;
        default:
            setBackgroundResource(R.drawable.ruler_bg);
            // The listener and the overlay react only when the band changes, so a drag within one
            // letter does not repeat the callback.
            if(index >= 0 && index < LETTERS.length && index != selected)
            {
                selected = index;
                if(listener != null)
                    listener.onResult(LETTERS[index]);
                if(overlay != null)
                {
                    overlay.setText(LETTERS[index]);
                    overlay.setVisibility(View.VISIBLE);
                }
                invalidate();
            }
            return true;
        }
    }

    private TextResultListener listener;
    private TextView overlay;
    private final Paint paint;
    private int selected;
}
