/*
 * Stand-in for the old support library's ViewCompat (not served; the app uses androidx), of which
 * the hellocharts charts call postInvalidateOnAnimation. It hands on to the framework's View.
 */
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
