/*
 * A vertical LinearLayout. When inflated from XML it loads view_floating_badge_button into itself
 * as children; when created in code with only a Context it stays an empty layout.
 */
package ir.ralronix.snaagrin.UTILS;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ir.ralronix.snaagrin.R;

public class FloatingBadgeButton extends LinearLayout {
    private String TAG = FloatingBadgeButton.class.getName();
    private View customView;
    public FloatingBadgeButton(Context context) {
        super(context);
    }

    public FloatingBadgeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The styled attributes are recycled straight after they are obtained, so no XML attribute
        // value affects this view.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.FloatingBadgeButton, 0, 0);
        typedArray.recycle();
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, the inflated views are added under this layout and inflate
        // returns this view itself, so customView points at the button, not the inner layout.
        customView = inflater.inflate(R.layout.view_floating_badge_button, this, true);
    }

}
