/* Stand-in for ss.com.bannerslider.viewholder.ImageSlideViewHolder (library not served): one slide's
 * ImageView; binding an address loads it through the slider's image loading service. */
package ss.com.bannerslider.viewholder;

import android.widget.ImageView;

import ss.com.bannerslider.ImageLoadingService;

public class ImageSlideViewHolder {

    private final ImageView imageView;
    private final ImageLoadingService imageLoadingService;

    public ImageSlideViewHolder(ImageView imageView, ImageLoadingService imageLoadingService) {
        this.imageView = imageView;
        this.imageLoadingService = imageLoadingService;
    }

    public void bindImageSlide(String imageUrl) {
        if (imageLoadingService == null) {
            throw new IllegalStateException("Slider.init(ImageLoadingService) must be called before slides are bound");
        }
        imageLoadingService.loadImage(imageUrl, imageView);
    }
}
