/*
 * Loads Persian typefaces from asset files and applies the regular one across a view hierarchy.
 * setFont walks the children of a group: each text-bearing child gets the typeface, and every
 * other child is walked in turn as a group. Exceptions are swallowed at each level, so a failed
 * cast skips that view and nothing is reported.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class FontHelper {

    // Diroz
    public static Typeface getFontDiroz(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/iran_yekan_fa_regular.ttf");
    }

    // Bold
    public static Typeface getFontBold(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/iran_yekan_bold.ttf");
    }

    // Ghasem
    public static Typeface getFontGhasem(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/ghasem.ttf");
    }

    // the regular font under the name most screens call it by
    public static Typeface getFont(Context context) {
        // Returns the same typeface as getFontDiroz.
        return getFontDiroz(context);
    }

    public static void
    setFont(View view, Context context) {
        Typeface font = getFontDiroz(context);
        try {
            // A leaf child that is not a TextView makes the ViewGroup cast throw in the recursive
            // call; the outer catch ends that call, so such leaves are skipped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // EditText and Button both extend TextView, so the first cast succeeds for all
                // three; the later casts fail for plain TextViews and are ignored.
                if (((ViewGroup) view).getChildAt(i) instanceof TextView || ((ViewGroup) view).getChildAt(i) instanceof EditText || ((ViewGroup) view).getChildAt(i) instanceof Button) {
                    try {
                        ((TextView) ((ViewGroup) view).getChildAt(i)).setTypeface(font);
                    } catch (Exception e) {
                    }
                    try {
                        ((Button) ((ViewGroup) view).getChildAt(i)).setTypeface(font);
                    } catch (Exception e) {
                    }
                    try {
                        ((EditText) ((ViewGroup) view).getChildAt(i)).setTypeface(font);
                    } catch (Exception e) {
                    }

                } else {
                    setFont(((ViewGroup) view).getChildAt(i), context);
                }
            }
        } catch (Exception e) {
        }
    }

}
