/*
 * Rotates a view about a vertical axis through a given pivot, moving it along the camera's z axis
 * most at mid-run. Past halfway the angle is shifted by 180 degrees so the view ends facing front,
 * not mirrored.
 */
package com.android.dahua.map.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
    private Camera camera;

    private final float centerX;
    private final float centerY;

    private final boolean reverse;

    private ProgressListener listener;

    public FlipAnimation(float centerX, float centerY, boolean reverse) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
        setDuration(800);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) {
            listener.onProgress(interpolatedTime);
        }

        float from = 0;
        float to = 0;
        if (reverse) {
            from = 0;
            to = 180;
        } else if (reverse) {
            from = 0;
            to = 0;
        } else {
            from = 360;
            to = 180;
        }
        float degree = from + (to - from) * interpolatedTime;
        boolean overHalf = interpolatedTime > 0.5f;
        // For the 360-to-180 range, 0.75 gives 225, shifted to 45; the end of the run gives 0.
        if (overHalf) {
            degree = degree - 180f;

        }
        // Zero at both ends and 0.5 at the middle, so depth peaks at 155.
        float interpolatedRef = 0.5f - Math.abs(interpolatedTime - 0.5f);
        float depth = 310 * interpolatedRef;

        final Matrix matrix = t.getMatrix();

        camera.save();
        camera.translate(0, 0, depth);
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();

        // The camera rotates about the origin, so the pivot is moved there first and back after.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // applyTransformation relies on this Camera, so initialize must run before any frame.
        camera = new Camera();
    }

    public interface ProgressListener {
        void onProgress(float interpolated);
    }
}
