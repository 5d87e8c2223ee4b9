/*
 * Feeds a list of image paths to an auto-cycling slider, loading each path with Glide from a fixed
 * server base address and scaling it to fit. The path list can be swapped whole with renewItems or
 * edited one entry at a time. Each change asks the slider to redraw all pages.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.main.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import ir.ralronix.snaagrin.R;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {
    private Context context;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.sliderItems.size();
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH sliderAdapterVH, int i) {
        // fitCenter scales the whole image inside the view without cropping.
        Glide.with(this.context).load("https://server.example" + this.sliderItems.get(i)).fitCenter().into(sliderAdapterVH.sliderImage);
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with no parent, so layout params on the item's root element are not applied.
        return new SliderAdapterVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_slider_layout_item, null));
    }

    /**
     * Keeps the caller's list itself, so later addItem or deleteItem calls change that list too.
     */
    public void renewItems(List<String> list) {
        this.sliderItems = list;
        notifyDataSetChanged();
    }

    /**
     * Declared below the methods but still initialised when the object is built, so getCount
     * returns 0 before any item is added.
     */
    private List<String> sliderItems = new ArrayList();

    public void addItem(String path) {
        this.sliderItems.add(path);
        notifyDataSetChanged();
    }

    /**
     * An index outside 0 to size minus one throws from List.remove.
     */
    public void deleteItem(int i) {
        this.sliderItems.remove(i);
        notifyDataSetChanged();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView sliderImage;

        public SliderAdapterVH(View view) {
            super(view);
            this.sliderImage = view.findViewById(R.id.iv_auto_image_slider);
            ImageView gifContainer = view.findViewById(R.id.iv_gif_container);
            TextView textViewDescription = view.findViewById(R.id.tv_auto_image_slider);
        }
    }
}
