/* Stand-in for com.yarolegovich.discretescrollview.transform.Pivot (library not served): the point
 * of an item that a transformer scales around, chosen per axis. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {

    public enum X {
        CENTER;

        void apply(View item) {
            item.setPivotX(item.getWidth() / 2f);
        }
    }

    public enum Y {
        BOTTOM;

        void apply(View item) {
            item.setPivotY(item.getHeight());
        }
    }

    private Pivot() {
    }
}
