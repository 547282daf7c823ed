package com.norrolin.englishdistionary.animations;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a card half a turn about its vertical axis: at the middle of the turn the front view is
 * hidden and the back view shown. After reverse() the back hides and the front shows instead.
 */
public class FlipAnimation extends Animation {
    private final Camera camera = new Camera();
    private View fromView;
    private View toView;
    private float centerX;
    private float centerY;
    private boolean forward = true;

    /**
     * Visibility changes only in the second half, so the caller sets the starting state: front
     * shown, back hidden.
     */
    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(500);
        setFillAfter(false);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Swaps the views in place. A second call swaps them back but leaves forward false.
     */
    public void reverse() {
        forward = false;
        View switchView = toView;
        toView = fromView;
        fromView = switchView;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: at 0.25 the angle is 45; at 0.5 it becomes 90 - 180 = -90, edge-on; at 1.0 it
        // is 0 again, so the new side never shows mirrored.
        float degrees = (float) (180.0 * interpolatedTime);
        if (interpolatedTime >= 0.5f) {
            // The second half turns the other side into view.
            degrees -= 180.f;
            // These run on every frame of the second half, not once.
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if (forward) {
            // Negated, so after reverse() the card turns the opposite way.
            degrees = -degrees;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Pivots on the view's centre: the centre moves to the origin before the rotation and back
        // after it.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
