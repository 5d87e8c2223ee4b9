/* Stand-in for com.github.florent37.expansionpanel.ExpansionHeader (library not served): the
 * clickable header of an expansion panel. When the layout names its panel with
 * app:expansion_layout, a tap on the header opens or folds that ExpansionLayout. */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final int expansionLayoutId;

    public ExpansionHeader(Context context) {
        this(context, null);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        expansionLayoutId = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "expansion_layout", 0);
        if (expansionLayoutId != 0) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExpansionLayout layout = findLinkedLayout();
                    if (layout != null) {
                        layout.toggle(true);
                    }
                }
            });
        }
    }

    /** Looks the named panel up among the header's parents, nearest first. */
    private ExpansionLayout findLinkedLayout() {
        ViewParent parent = getParent();
        while (parent instanceof View) {
            View found = ((View) parent).findViewById(expansionLayoutId);
            if (found instanceof ExpansionLayout) {
                return (ExpansionLayout) found;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
