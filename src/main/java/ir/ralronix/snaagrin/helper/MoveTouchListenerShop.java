/*
 * Lets the user drag a view around the screen and, on release, snaps it to the left or right edge
 * and keeps it within vertical limits. The gesture detector's listener moves the view by setting
 * its translation, while onTouch handles ACTION_UP itself before passing each event on. The
 * isClicked flag shared between them turns a touch with no scroll into a performClick call. Screen
 * size is read once in the constructor.
 */
package ir.ralronix.snaagrin.helper;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class MoveTouchListenerShop implements View.OnTouchListener {
    private String TAG = MoveTouchListenerShop.class.getName();
    private View mView;
    private GestureDetector mGestureDetector;
    private GestureDetector.OnGestureListener mGestureListener;
    private int screenWidth, screenHeight;
    /**
     * Set true on each down and false once the gesture scrolls, so it is still true at release
     * only for a tap.
     */
    private boolean isClicked = true;

    public MoveTouchListenerShop(Activity activity, View view) {
        mGestureListener = new GestureDetector.SimpleOnGestureListener() {

            private float mMotionDownX, mMotionDownY;

            @Override
            public boolean onDown(MotionEvent e) {
                isClicked = true;
                // Stores the finger's offset from the current translation so the view stays under
                // the finger instead of jumping when the drag starts.
                mMotionDownX = e.getRawX() - mView.getTranslationX();
                mMotionDownY = e.getRawY() - mView.getTranslationY();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent event2, float distanceX, float distanceY) {
                mView.setTranslationY(event2.getRawY() - mMotionDownY);
                mView.setTranslationX(event2.getRawX() - mMotionDownX);
                isClicked = false;
                return false;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        };
        mGestureDetector = new GestureDetector(activity, mGestureListener);
        mView = view;


        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {

            // Example: a screen width of 1080 puts the split at 540; a view left at translation
            // 300 slides to minus 15 dip, and one at 700 slides to 1080 minus 50 dip.
            if ((int) mView.getTranslationX() < screenWidth / 2) {
                mView.animate().translationX(-MathHelper.convertDipToPixels(15)).
                        setDuration(200).
                        start();
            } else {
                mView.animate().translationX(screenWidth - MathHelper.convertDipToPixels(50)).
                        setDuration(200).
                        start();
            }

            mView.animate().translationY(mView.getTranslationY()).
                    setDuration(200).
                    start();

            // These checks read the current translation, keeping the view between 60 dip from the
            // top and 120 dip above the middle of the screen.
            if ((int) mView.getTranslationY() < MathHelper.convertDipToPixels(60)) {
                mView.animate().translationY(MathHelper.convertDipToPixels(60)).
                        setDuration(200).
                        start();
            }

            if ((int) mView.getTranslationY() > (screenHeight / 2) - MathHelper.convertDipToPixels(120)) {
                mView.animate().translationY((screenHeight / 2.0f) - MathHelper.convertDipToPixels(120)).
                        setDuration(200).
                        start();
            }

            if (isClicked)
                mView.performClick();

        }
        return mGestureDetector.onTouchEvent(event);
    }
}
