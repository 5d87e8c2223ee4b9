/* Stand-in for ss.com.bannerslider.adapters.SliderAdapter (library not served): the app's slide
 * source for a Slider. It tells how many slides there are and binds each one to its holder. */
package ss.com.bannerslider.adapters;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public abstract class SliderAdapter {
    public abstract int getItemCount();

    public abstract void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder);
}
