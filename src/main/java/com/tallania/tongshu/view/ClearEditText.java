/*
 * EditText that shows a clear icon at its right end and empties the text when that icon is tapped.
 * The icon appears when focus is gained with text present and disappears when focus is lost. After
 * each text change it is shown only if the text is non-empty.
 */
package com.tallania.tongshu.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import com.tallania.tongshu.R;

public class ClearEditText extends EditText
    implements TextWatcher, android.view.View.OnFocusChangeListener
{

    public ClearEditText(Context context)
    {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attributeset)
    {
        // Passes the platform edit-text style attribute, so the view keeps the usual EditText look
        // when no style is given.
        this(context, attributeset, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        // Index 2 is the right drawable in left, top, right, bottom order. A drawable already set
        // from XML is reused; otherwise the default resource is loaded.
        clearIcon = getCompoundDrawables()[2];
        if(clearIcon == null)
            clearIcon = getResources().getDrawable(R.drawable.emotionstore_progresscancelbtn);
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // uses the bounds already on the drawable.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearVisible(boolean flag)
    {
        Drawable drawable = null;
        if(flag)
            drawable = clearIcon;
        // The other three compound drawables are kept as they are.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawable, getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onFocusChange(View view, boolean flag)
    {
        if(flag)
            setClearVisible(getText().length() > 0);
        else
            setClearVisible(false);
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Runs on every change regardless of focus. Clearing through setText("") arrives here with
        // length 0 and hides the icon.
        setClearVisible(charsequence.length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        // Only a visible icon can be hit; action 1 is ACTION_UP.
        if(getCompoundDrawables()[2] != null && motionevent.getAction() == 1)
        {
            // touch released over the clear icon
            boolean flag;
            // The hit strip is the icon's width just left of the right padding: a width of 400,
            // padding of 10 and an icon of 40 give 350 < x < 390.
            if((float)(getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) < motionevent.getX() && motionevent.getX() < (float)(getWidth() - getPaddingRight()))
                flag = true;
            else
                flag = false;
            if(flag)
                setText("");
        }
        // The event is always passed on, so normal cursor and focus handling still run.
        return super.onTouchEvent(motionevent);
    }

    private Drawable clearIcon;
}
