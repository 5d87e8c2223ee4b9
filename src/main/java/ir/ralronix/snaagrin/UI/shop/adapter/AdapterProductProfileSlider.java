/*
 * Supplies the banner slider with one image slide for each stored link, binding each slide by its
 * position in the list.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import java.util.List;

import ss.com.bannerslider.adapters.SliderAdapter;
import ss.com.bannerslider.viewholder.ImageSlideViewHolder;

public class AdapterProductProfileSlider extends SliderAdapter {
    private List<String> imageLinks;

    public AdapterProductProfileSlider(List<String> imageLinks) {
        this.imageLinks = imageLinks;
    }

    /**
     * Appends the links without any notify call, so the slider shows them only after it queries
     * the adapter again.
     */
    public void addItems(List<String> items) {
        imageLinks.addAll(items);
    }

    @Override
    public int getItemCount() {
        return imageLinks.size();
    }

    @Override
    public void onBindImageSlide(int position, ImageSlideViewHolder imageSlideViewHolder) {
        try {
            // Concatenation with an empty string turns a null entry into the text "null" instead
            // of throwing.
            imageSlideViewHolder.bindImageSlide("" + imageLinks.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
