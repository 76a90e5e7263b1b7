/*
 * Mutable touch state for a CurlView: the owning view, a drag distance and a point allocated at
 * construction.
 */
package com.tallania.tongshu.view;

import android.graphics.PointF;

final class CurlViewTouchState
{
    final CurlView curlView;
    float dragDistance;
    PointF point;

    private CurlViewTouchState(CurlView view)
    {
        curlView = view;
        point = new PointF();
    }

    CurlViewTouchState(CurlView view, byte b)
    {
        this(view);
    }
}
