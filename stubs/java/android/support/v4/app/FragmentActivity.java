/*
 * Stand-in for the old support library's FragmentActivity (not served; the app uses androidx).
 * Glide 3's API names it in its with(...) overloads and its instanceof checks. The app never
 * passes one.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
