package ir.ralronix.snaagrin.UTILS;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * Item sizes taken from the screen width: a row shows itemsInRow items plus the given fraction of
 * one more (the part of the next item that peeks in), and each item keeps the ratio
 * ratioWidth:ratioHeight. Example: a 1080 px screen with (2, 0.25, 4, 4) gives 480 x 480 px items.
 */
public class GetDisplaySize {
    private final int width;
    private final int widthItem;
    private final int heightItem;

    public GetDisplaySize(Activity activity, int itemsInRow, double fractionOfNextItem, double ratioWidth, double ratioHeight) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;
        widthItem = (int) (width / (itemsInRow + fractionOfNextItem));
        heightItem = (int) (widthItem * ratioHeight / ratioWidth);
    }

    /** Width of the screen in pixels. */
    public int getWidth() {
        return width;
    }

    public int getWidthItem() {
        return widthItem;
    }

    public int getHeightItem() {
        return heightItem;
    }
}
