package com.tallania.tongshu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tallania.tongshu.R;

/**
 * Small count bubble (new messages, new reviews) laid over a tab button; hidden until show().
 */
public class BadgeView extends TextView
{

    public BadgeView(Context context)
    {
        super(context);
        setTextColor(0xffffffff);
        setTextSize(11F);
        setGravity(Gravity.CENTER);
        init();
    }

    public BadgeView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        init();
    }

    /** A red bubble unless the layout gives another background; hidden until show(). */
    private void init()
    {
        if(getBackground() == null)
            setBackgroundResource(R.drawable.badge_bg);
        setVisibility(View.GONE);
    }

    public void show()
    {
        setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        setVisibility(View.GONE);
    }
}
