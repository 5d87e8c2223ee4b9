/* Stand-in for com.github.chrisbanes.photoview.OnMatrixChangedListener (PhotoView, library not
   served): told the rectangle the image now covers, in view coordinates, after each zoom/pan. */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
