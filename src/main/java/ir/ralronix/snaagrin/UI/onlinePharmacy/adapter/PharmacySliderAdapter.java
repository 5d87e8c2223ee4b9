/*
 * Feeds a banner slider with one slide per string in the list. Each string is handed to the slider
 * library's image view holder to load.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.adapter;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class PharmacySliderAdapter extends SliderAdapter {
    /**
     * Public and held by reference, and getItemCount reads its current size.
     */
    public List<String> listSliderImages;

    public PharmacySliderAdapter(List<String> listSliderImages) {
        this.listSliderImages = listSliderImages;
    }

    @Override
    public int getItemCount() {
        return listSliderImages.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(listSliderImages.get(position));
    }
}
