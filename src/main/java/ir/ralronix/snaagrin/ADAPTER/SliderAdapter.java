package ir.ralronix.snaagrin.ADAPTER;

import java.util.List;

import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

/**
 * Slides of a banner slider: one image per poster, in list order. SliderItem is an inner class,
 * so items are made through an adapter instance (adapter.new SliderItem()).
 */
public class SliderAdapter extends ss.com.bannerslider.adapters.SliderAdapter {
    private List<SliderItem> sliderItems;

    public SliderAdapter(List<SliderItem> sliderItems) {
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

    public class SliderItem {
        private int id;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
