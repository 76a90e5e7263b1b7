/*
 * Callback contract that receives a new width and height through onDimensionChanged.
 */
package com.tallania.tongshu.view;

public abstract interface DimensionListener {
    public abstract void onDimensionChanged(int w, int h);
}
