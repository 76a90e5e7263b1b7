/*
 * View animation that rotates a view about the horizontal axis from 0 to 90 degrees while moving
 * it toward the viewer. Android calls initialize, which creates the Camera, before the per-frame
 * applyTransformation calls that use it.
 */
package com.taobao.munion.common;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {

    private final float startDegree;

    private final float endDegree;

    private final float pivotX;

    private final float pivotY;

    private final float depth;

    private Camera camera;

    private final boolean reverse;

    public FlipAnimation(float pivotX, float pivotY) {

        this.startDegree = 0.0F;
        this.endDegree = 90.0F;

        this.pivotX = pivotX;
        this.pivotY = pivotY;

        this.depth = 310.0F;
        this.reverse = false;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: at interpolatedTime 0.5 the angle is 0 + 90 * 0.5 = 45 degrees.
        float degrees = startDegree + (endDegree - startDegree) * interpolatedTime;

        final float pivotX = this.pivotX;
        final float pivotY = this.pivotY;

        final Camera camera = this.camera;
        final Matrix transform = t.getMatrix();

        camera.save();
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            // With reverse false, depth falls from 310 at the start to 0 at the end, for example
            // 155 at halfway.
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateX(degrees);

        camera.getMatrix(transform);
        camera.restore();

        // Moving the pivot to the origin before the camera matrix and back afterwards makes the
        // rotation turn around (pivotX, pivotY) rather than the view's top-left corner.
        transform.preTranslate(-pivotX, -pivotY);
        transform.postTranslate(pivotX, pivotY);
    }

}
