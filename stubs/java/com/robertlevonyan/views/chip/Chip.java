/* Stand-in for com.robertlevonyan.views.chip.Chip (library not served): a text view drawn as a
 * rounded chip. The chip colours, corner radius and an optional close mark at the end are set by
 * the app; text, size and clicks are those of the TextView. */
package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Chip extends TextView {

    private final GradientDrawable chipBackground = new GradientDrawable();

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        chipBackground.setShape(GradientDrawable.RECTANGLE);
        chipBackground.setColor(Color.LTGRAY);
        chipBackground.setCornerRadius(16 * density);
        setBackground(chipBackground);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        int horizontal = Math.round(12 * density);
        int vertical = Math.round(6 * density);
        setPadding(horizontal, vertical, horizontal, vertical);
        setCompoundDrawablePadding(Math.round(4 * density));
        setClickable(true);
    }

    public void setChipTextColor(int color) {
        setTextColor(color);
    }

    public void setChipBackgroundColor(int color) {
        chipBackground.setColor(color);
        invalidate();
    }

    /** Corner radius in pixels. */
    public void setCornerRadius(int radius) {
        chipBackground.setCornerRadius(radius);
        invalidate();
    }

    /** Shows or removes the close mark at the end of the chip. */
    public void setClosable(boolean closable) {
        Drawable close = closable
                ? ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel)
                : null;
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, close, null);
    }
}
