/* Stand-in for com.yarolegovich.discretescrollview.DSVOrientation (library not served): the
 * direction a DiscreteScrollView lays its items out and scrolls in. */
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL);

    final int recyclerOrientation;

    DSVOrientation(int recyclerOrientation) {
        this.recyclerOrientation = recyclerOrientation;
    }
}
