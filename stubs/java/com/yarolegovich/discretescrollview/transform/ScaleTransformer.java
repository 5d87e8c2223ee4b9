/* Stand-in for com.yarolegovich.discretescrollview.transform.ScaleTransformer (library not served):
 * scales each item of a DiscreteScrollView by how close it is to the centre: the centred item gets
 * the max scale, items one step or more away get the min scale, with a straight blend between. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {

    private final float minScale;
    private final float maxScale;
    private final Pivot.X pivotX;
    private final Pivot.Y pivotY;

    private ScaleTransformer(Builder builder) {
        minScale = builder.minScale;
        maxScale = builder.maxScale;
        pivotX = builder.pivotX;
        pivotY = builder.pivotY;
    }

    /**
     * position is the item's distance from the centre in item sizes: 0 centred, -1 one item
     * before, 1 one item after.
     */
    public void transformItem(View item, float position) {
        if (pivotX != null) {
            pivotX.apply(item);
        }
        if (pivotY != null) {
            pivotY.apply(item);
        }
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (maxScale - minScale) * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private float minScale = 0.8f;
        private float maxScale = 1f;
        private Pivot.X pivotX = Pivot.X.CENTER;
        private Pivot.Y pivotY;

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public Builder setMaxScale(float maxScale) {
            this.maxScale = maxScale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivotX) {
            this.pivotX = pivotX;
            return this;
        }

        public Builder setPivotY(Pivot.Y pivotY) {
            this.pivotY = pivotY;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(this);
        }
    }
}
