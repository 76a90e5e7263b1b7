package com.tallania.tongshu.view;

import android.graphics.PointF;

final class CurlTouchState2
{
    final CurlView curlView;
    float dragDistance;
    PointF point;

    private CurlTouchState2(CurlView view)
    {
        curlView = view;
        point = new PointF();
    }

    /**
     * The byte argument is unused and only opens the private constructor.
     */
    CurlTouchState2(CurlView view, byte b)
    {
        this(view);
    }
}
