/*
 * Static helpers for discount percentages, dip and pixel conversion through the density read from
 * App.context, image bounds read from a file path, and one-decimal number text.
 */
package ir.ralronix.snaagrin.helper;

import android.graphics.BitmapFactory;
import android.net.Uri;

import ir.ralronix.snaagrin.App.App;

import java.io.File;

public class MathHelper {
    public static int calculateDiscount(int price, int realPrice) {
        // Example: price 80 and realPrice 100 give 0.2, which times 100 and rounded is 20.
        float s = ((float) (realPrice - price)) / ((float) realPrice);
        s *= 100;
        return Math.round(s);
    }

    public static int convertDipToPixels(float dip) {
        // Adding 0.5 before the int cast rounds non-negative values: 15 dip at density 1.5 gives
        // 22.5, then 23.
        return (int) (dip * App.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int convertPxToDp(float px) {
        return (int) ((px / App.context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int[] getImageSize(Uri image) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(image.getPath()).getAbsolutePath(), bmOptions);
        return new int[]{bmOptions.outWidth, bmOptions.outHeight};
    }

    public static String getPoint(float point) {
        return String.format("%.1f", point);
    }

    public static String getView(int view) {
        String answer = view + "";
        // 1000 itself stays 1000, while 1500 becomes 1.5 k, written in the default locale's number
        // format.
        if (view > 1000) {
            float data = view / (float) 1000;
            answer = String.format("%.1f", data) + " k";
        }
        return answer;
    }
}
