/*
 * Callback contract that receives a new width and height through onSizeChanged.
 */
package com.tallania.tongshu.view;

public abstract interface SizeChangedListener {
    public abstract void onSizeChanged(int w, int h);
}
