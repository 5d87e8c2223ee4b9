/* Stand-in for com.skydoves.balloon.Balloon (library not served): a tooltip in a real PopupWindow.
 * The app's content view sits in a rounded body of the chosen colour with a small arrow on the
 * chosen edge. showAlignRight puts it just right of the anchor, centred on it vertically; a tap
 * outside or dismiss() closes it. */
package com.skydoves.balloon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Builds the whole popup once in the constructor from the builder's settings; showAlignRight then
 * measures it and places it just right of the anchor. The library's Builder offers many more
 * settings, such as size, text, arrow size and position, and corner radius. Here the corner radius
 * is fixed at 5 dp, the padding at 4 dp and the arrow at 12 dp, and an arrow is drawn only for
 * BOTTOM.
 */
public class Balloon {

    private final PopupWindow popupWindow;
    private final LinearLayout root;
    private final BalloonAnimation balloonAnimation;

    private Balloon(Builder builder) {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        balloonAnimation = builder.balloonAnimation;

        FrameLayout body = new FrameLayout(context);
        GradientDrawable bodyBackground = new GradientDrawable();
        bodyBackground.setColor(builder.backgroundColor);
        bodyBackground.setCornerRadius(5 * density);
        body.setBackground(bodyBackground);
        int pad = Math.round(4 * density);
        body.setPadding(pad, pad, pad, pad);
        if (builder.layout != null) {
            if (builder.layout.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.layout.getParent()).removeView(builder.layout);
            }
            body.addView(builder.layout);
        }

        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(body, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (builder.arrowOrientation == ArrowOrientation.BOTTOM) {
            int arrow = Math.round(12 * density);
            LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrow, arrow / 2 + 1);
            arrowParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
            root.addView(new ArrowView(context, builder.backgroundColor), arrowParams);
        }

        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /** Shows the balloon to the right of the anchor, vertically centred on it. */
    public void showAlignRight(View anchor) {
        if (popupWindow.isShowing()) {
            return;
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int yOff = -(anchor.getHeight() + root.getMeasuredHeight()) / 2;
        popupWindow.showAsDropDown(anchor, anchor.getWidth(), yOff);
        if (balloonAnimation == BalloonAnimation.OVERSHOOT) {
            root.setScaleX(0f);
            root.setScaleY(0f);
            root.setPivotX(0f);
            root.setPivotY(root.getMeasuredHeight() / 2f);
            root.animate().scaleX(1f).scaleY(1f).setDuration(300)
                    .setInterpolator(new OvershootInterpolator()).start();
        }
    }

    public void dismiss() {
        root.animate().cancel();
        root.setScaleX(1f);
        root.setScaleY(1f);
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View layout;
        private BalloonAnimation balloonAnimation;
        private ArrowOrientation arrowOrientation = ArrowOrientation.BOTTOM;
        private int backgroundColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view shown inside the balloon. */
        public Builder setLayout(View layout) {
            this.layout = layout;
            return this;
        }

        public Builder setBalloonAnimation(BalloonAnimation balloonAnimation) {
            this.balloonAnimation = balloonAnimation;
            return this;
        }

        public Builder setArrowOrientation(ArrowOrientation arrowOrientation) {
            this.arrowOrientation = arrowOrientation;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Balloon build() {
            return new Balloon(this);
        }
    }

    /** A small downward triangle in the balloon's colour. */
    private static class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() / 2f, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
