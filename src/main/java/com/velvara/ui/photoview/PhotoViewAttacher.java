/*
 * Takes over an ImageView's drawing matrix and touch events so its picture can be pinch-zoomed and
 * dragged. baseMatrix fits the drawable into the view by the scale type, suppMatrix collects the
 * user's zoom and drag, and drawMatrix is base followed by supp. apply pushes drawMatrix to the
 * view and reports the displayed rectangle. update recomputes the fit at construction, on layout
 * changes and on a new scale type, and keeps the user's zoom. reset clears that zoom, and cleanup
 * detaches the listeners.
 */
package com.velvara.ui.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch to zoom and drag for an ImageView's picture. A tap on the picture reports where it fell
 * as fractions of the picture; a tap beside it reports view coordinates. Every change of the
 * picture's place reports its displayed rectangle.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    /**
     * Starts as identity, so a scale of 1 means the picture exactly as fitted.
     */
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private float minScale = 1f;
    private float maxScale = 3f;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private OnMatrixChangedListener matrixChangedListener;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    public interface OnMatrixChangedListener {
        void onMatrixChanged(RectF rect);
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        // The MATRIX scale type makes the view draw with the matrix set in apply instead of
        // fitting the picture itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale() * detector.getScaleFactor();
                // Accepts a step that ends within the limits, or one that moves back toward them
                // from outside. With limits 1 and 3, a step by 1.1 from 2.8 to 3.08 is refused,
                // while a step by 0.9 from 3.2 to 2.88 is taken.
                if (scale <= maxScale && scale >= minScale || detector.getScaleFactor() > 1 && scale < minScale
                        || detector.getScaleFactor() < 1 && scale > maxScale) {
                    // Scaling about the focus point keeps the spot between the fingers still.
                    suppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    apply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // The detector gives distance as the previous position minus the new one, so it is
                // negated to move the picture with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                // A tap inside the displayed picture is given as fractions of it: at x 150, over a
                // rect starting at 100 and 200 wide, it reports 0.25. Any other tap goes to the
                // view-tap listener in view pixels.
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    if (photoTapListener != null) {
                        photoTapListener.onPhotoTap(imageView, (e.getX() - rect.left) / rect.width(),
                                (e.getY() - rect.top) / rect.height());
                    }
                } else if (viewTapListener != null) {
                    viewTapListener.onViewTap(imageView, e.getX(), e.getY());
                }
                return true;
            }
        });
        update();
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    public void setMinimumScale(float minScale) {
        // Bounds only later pinches; the current zoom is not pulled into range.
        this.minScale = minScale;
    }

    public void setMaximumScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixChangedListener = listener;
    }

    /** Back to the picture fitted in the view, unzoomed. */
    public void reset() {
        suppMatrix.reset();
        apply();
    }

    /** Lets go of the view. */
    public void cleanup() {
        imageView.setOnTouchListener(null);
        imageView.removeOnLayoutChangeListener(this);
        matrixChangedListener = null;
        photoTapListener = null;
        viewTapListener = null;
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // The x scale of suppMatrix alone, which is the zoom over the fitted size, because only
        // uniform scales and translations are added to it.
        return values[Matrix.MSCALE_X];
    }

    public RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        // The drawable's own size, mapped through base and then supp, gives where the picture
        // appears in the view.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void update() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        // With no drawable, or before the first layout, the fit stays identity. The layout-change
        // listener runs update again once the view has a size.
        if (drawable != null && imageView.getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
            // FIT_START and FIT_END keep their alignment; every other scale type is fitted
            // centred.
            baseMatrix.setRectToRect(src, dst, scaleType == ImageView.ScaleType.FIT_START ? Matrix.ScaleToFit.START
                    : scaleType == ImageView.ScaleType.FIT_END ? Matrix.ScaleToFit.END : Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
        RectF rect = getDisplayRect();
        if (matrixChangedListener != null && rect != null) {
            matrixChangedListener.onMatrixChanged(rect);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // The gesture detector is not fed during a pinch, so two-finger movement does not also
        // drag the picture.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the view's own click handling from seeing any touch.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Refits only when the bounds really changed; the user's zoom in suppMatrix is kept.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }
}
