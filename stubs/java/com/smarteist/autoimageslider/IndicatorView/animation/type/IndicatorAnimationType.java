/* Stand-in for com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
 * (library not served): how the slider's page dots move. WORM stretches the selected dot toward
 * the next one while a page is being dragged. */
package com.smarteist.autoimageslider.IndicatorView.animation.type;

public enum IndicatorAnimationType {
    WORM
}
