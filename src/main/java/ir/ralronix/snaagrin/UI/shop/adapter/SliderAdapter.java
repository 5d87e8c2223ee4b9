package ir.ralronix.snaagrin.UI.shop.adapter;

import java.util.ArrayList;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Slides of a shop home slider row: one image address per slide, in the order of the list.
 */
public class SliderAdapter extends ss.com.bannerslider.adapters.SliderAdapter {
    private ArrayList<SliderItem> sliderItems;

    public SliderAdapter(ArrayList<SliderItem> sliderItems) {
        this.sliderItems = sliderItems;
    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        imageSlideViewHolder.bindImageSlide(sliderItems.get(position).getUrl());
    }

    /**
     * One slide's image address.
     */
    public class SliderItem {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
