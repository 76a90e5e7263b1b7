/*
 * Mutable touch state for a CreateCurlView: the owning view, a drag distance and a point allocated
 * at construction.
 */
package com.tallania.tongshu.view;

import android.graphics.PointF;

final class CreateCurlTouchState
{
    final CreateCurlView curlView;
    float dragDistance;
    PointF point;

    private CreateCurlTouchState(CreateCurlView customCurlView)
    {
        curlView = customCurlView;
        point = new PointF();
    }

    CreateCurlTouchState(CreateCurlView view, byte b)
    {
        this(view);
    }
}
