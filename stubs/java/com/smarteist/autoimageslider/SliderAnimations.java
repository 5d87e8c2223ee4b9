/* Stand-in for com.smarteist.autoimageslider.SliderAnimations (library not served): the page change
 * effect of a SliderView. SIMPLETRANSFORMATION is a plain side-by-side slide. */
package com.smarteist.autoimageslider;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public enum SliderAnimations {
    SIMPLETRANSFORMATION;

    ViewPager.PageTransformer transformer() {
        // A plain slide: every page is drawn as the pager places it.
        return new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setTranslationX(0f);
                page.setAlpha(1f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            }
        };
    }
}
