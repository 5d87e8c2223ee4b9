/* Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView, library not served): an image
   view whose picture starts fitted and centered and can be zoomed (pinch, double tap, 1x to 3x)
   and dragged within its edges. While zoomed it keeps touches from a parent pager, except when the
   drag pushes past a left/right edge, so the pager can still turn pages. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MIN_SCALE = 1f;
    /**
     * Double tap here jumps straight to 2.5x, or back to the fitted picture from 2.5x and above,
     * with no animation; PhotoView instead steps from its minimum to its medium scale (1.75 by
     * default), then to its maximum, then back, with an animated zoom.
     */
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    private static final float MAX_SCALE = 3f;

    /** Fits the drawable into the view (fit center). */
    private Matrix baseMatrix;
    /** The user's zoom and pan on top of baseMatrix. */
    private Matrix suppMatrix;
    private Matrix drawMatrix;
    private OnMatrixChangedListener matrixChangeListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        baseMatrix = new Matrix();
        suppMatrix = new Matrix();
        drawMatrix = new Matrix();
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) return false;
                float scale = getScale();
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                float step = target / scale;
                suppMatrix.postScale(step, step,
                        detector.getFocusX() - getPaddingLeft(), detector.getFocusY() - getPaddingTop());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                disallowParentIntercept(true);
                return true;
            }
        });
        // This stub handles no fling, so a drag stops the moment the finger lifts; PhotoView keeps
        // the picture gliding after a fling.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) return false;
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // hand the gesture to the parent when not zoomed, or when dragging past a side edge
                RectF rect = getDisplayRect();
                int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                boolean atLeftEdge = rect != null && rect.left >= 0 && distanceX < 0;
                boolean atRightEdge = rect != null && rect.right <= viewWidth && distanceX > 0;
                if (getScale() <= MIN_SCALE || atLeftEdge || atRightEdge) {
                    disallowParentIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() < DOUBLE_TAP_SCALE) {
                    float step = DOUBLE_TAP_SCALE / getScale();
                    suppMatrix.postScale(step, step, e.getX() - getPaddingLeft(), e.getY() - getPaddingTop());
                } else {
                    suppMatrix.reset();
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        this.matrixChangeListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) resetMatrix();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // a zoomed picture keeps the drag; an unzoomed one lets the pager swipe
            disallowParentIntercept(getScale() > MIN_SCALE);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallow);
    }

    /** Current zoom relative to the fitted picture (1 = fitted). */
    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * The minimum is fixed at 1 here, and the stub has no setter for it or for the other scale
     * limits; PhotoView lets each of them be changed with setters such as setMinimumScale.
     */
    public float getMinimumScale() {
        return MIN_SCALE;
    }

    /** Back to the fitted, centered picture for the current drawable and size. */
    private void resetMatrix() {
        if (suppMatrix == null) return; // called from the ImageView constructor, before init
        suppMatrix.reset();
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // The stub always starts the picture fit-center; PhotoView also honours other scale
            // types set on it, such as CENTER_CROP.
            baseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the picture inside its edges (centered when smaller), shows it and tells the listener. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            suppMatrix.postTranslate(edgeShift(rect.left, rect.right, viewWidth),
                    edgeShift(rect.top, rect.bottom, viewHeight));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
        if (matrixChangeListener != null) {
            RectF shown = getDisplayRect();
            if (shown != null) matrixChangeListener.onMatrixChanged(shown);
        }
    }

    private static float edgeShift(float start, float end, int size) {
        float length = end - start;
        if (length <= size) return (size - length) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    /** Where the drawable is drawn now, or null without a drawable. */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }
}
