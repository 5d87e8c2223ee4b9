/*
 * Callback contract for a map screen: error reports, a numeric location update, and category
 * names, colors and images, each with per-key subcategory lists.
 */
package ir.ralronix.snaagrin.RETROFIT.INTERFACES;

import java.util.HashMap;
import java.util.List;

public interface MapsInterface {
    void showError(int code, String message);
    void updateLocation(int code);
    void updateCategory(List<String> name, List<String> color, List<String> image, HashMap<String, List<String>> subName, HashMap<String, List<String>> subColor, HashMap<String, List<String>> subImage, HashMap<String, List<Boolean>> subIsFirst);
}
