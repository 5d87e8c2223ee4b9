/* Stand-in for ir.ffaa00.yummy_bottomnav.SmoothBottomBar (library not served): a horizontal bar of
 * tab items taken from the menu resource named by the layout's app:menu attribute, starting on its
 * checked item (else the first). A tap makes the item active and reports its position;
 * setActiveItem only moves the highlight. */
package ir.ffaa00.yummy_bottomnav;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class SmoothBottomBar extends LinearLayout {

    /** Told the position of the item the user tapped. The returned value is not used. */
    public interface OnItemSelectedListener {
        boolean onItemSelect(int position);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int ACTIVE_COLOR = Color.parseColor("#2196F3");
    private static final int INACTIVE_COLOR = Color.GRAY;

    private OnItemSelectedListener onItemSelectedListener;
    private int activeItem = 0;

    public SmoothBottomBar(Context context) {
        this(context, null);
    }

    public SmoothBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int menuRes = attrs == null ? 0 : attrs.getAttributeResourceValue(APP_NS, "menu", 0);
        if (menuRes != 0) {
            PopupMenu holder = new PopupMenu(context, this);
            holder.inflate(menuRes);
            Menu menu = holder.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                addItem(menu.getItem(i), i);
                if (menu.getItem(i).isChecked()) activeItem = i;
            }
        }
        refreshItems();
    }

    private void addItem(MenuItem menuItem, final int position) {
        TextView item = new TextView(getContext());
        item.setText(menuItem.getTitle());
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = dp(8);
        item.setPadding(pad, pad, pad, pad);
        if (menuItem.getIcon() != null) {
            item.setCompoundDrawablesWithIntrinsicBounds(null, menuItem.getIcon(), null, null);
        }
        item.setClickable(true);
        item.setOnClickListener(v -> {
            setActiveItem(position);
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelect(position);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Highlights the item at this position without telling the listener. */
    public void setActiveItem(int position) {
        activeItem = position;
        refreshItems();
    }

    private void refreshItems() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            boolean active = i == activeItem;
            item.setSelected(active);
            item.setTextColor(active ? ACTIVE_COLOR : INACTIVE_COLOR);
            item.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
            if (active) {
                GradientDrawable pill = new GradientDrawable();
                pill.setColor(Color.argb(40, Color.red(ACTIVE_COLOR), Color.green(ACTIVE_COLOR), Color.blue(ACTIVE_COLOR)));
                pill.setCornerRadius(dp(16));
                item.setBackground(pill);
            } else {
                item.setBackground(null);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
