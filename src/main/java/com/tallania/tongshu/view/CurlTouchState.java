/*
 * Mutable touch state for a VistCurlView: the owning view, a drag distance and a point allocated
 * at construction.
 */
package com.tallania.tongshu.view;

import android.graphics.PointF;

final class CurlTouchState
{
    final VistCurlView curlView;
    float dragDistance;
    PointF point;

    private CurlTouchState(VistCurlView customCurlView)
    {
        curlView = customCurlView;
        point = new PointF();
    }

    CurlTouchState(VistCurlView view, byte b)
    {
        this(view);
    }
}
