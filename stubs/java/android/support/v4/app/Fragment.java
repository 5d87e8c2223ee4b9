/*
 * Stand-in for the old support library's Fragment (not served; the app uses androidx). Glide 3's
 * API names it in its with(...) overloads, so the compiler and Glide's type checks need the class.
 * The app never passes one.
 */
package android.support.v4.app;

public class Fragment {
}
