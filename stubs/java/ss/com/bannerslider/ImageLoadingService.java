/* Stand-in for ss.com.bannerslider.ImageLoadingService (library not served): the image loader a
 * Slider uses to fill its slides, registered once with Slider.init. */
package ss.com.bannerslider;

import android.widget.ImageView;

public interface ImageLoadingService {
    void loadImage(String url, ImageView imageView);

    void loadImage(int resource, ImageView imageView);

    void loadImage(String url, int placeHolder, int errorImage, ImageView imageView);
}
