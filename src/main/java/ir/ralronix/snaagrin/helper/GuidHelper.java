package ir.ralronix.snaagrin.helper;

import android.app.Activity;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import ir.ralronix.snaagrin.R;

/**
 * The constructor itself shows the target. The instance keeps no state.
 */
public class GuidHelper {
    /**
     * Highlights view over activity, showing the title and description.
     */
    public GuidHelper(Activity activity,String title,String description,View view) {
        TapTargetView.showFor(activity,
                TapTarget.forView(view, title, description)
                        .outerCircleColor(R.color.colorWhite)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.94f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.colorGuid)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.colorPrimary)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.colorBlack)  // Specify the color of the description text
                        .textColor(R.color.colorBlack)            // Specify a color for both the title and description text
                        .textTypeface(FontHelper.getFontDiroz(activity))
                        .dimColor(R.color.colorBlack)            // If set, will dim behind the view with 30% opacity of the given color
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(40));                 // Specify the target radius (in dp)
    }

    /**
     * Uses the same styling as the first constructor; change both together. listener receives the
     * target's events.
     */
    public GuidHelper(Activity activity, String title, String description, View view, TapTargetView.Listener listener) {
        TapTargetView.showFor(activity,
                TapTarget.forView(view, title, description)
                        .outerCircleColor(R.color.colorWhite)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.94f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.colorGuid)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.colorPrimary)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.colorBlack)  // Specify the color of the description text
                        .textColor(R.color.colorBlack)            // Specify a color for both the title and description text
                        .textTypeface(FontHelper.getFontDiroz(activity))
                        .dimColor(R.color.colorBlack)            // If set, will dim behind the view with 30% opacity of the given color
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(40),                  // Specify the target radius (in dp)
                        listener);
    }
}
