/*
 * Feeds a slider view with banner images: it holds a list of CompetitionsResponse.Slider entries,
 * inflates one item layout per page, and has Glide load each entry's path, prefixed with a fixed
 * base address, into that page's image view. Every change to the list calls notifyDataSetChanged,
 * so the slider reads getCount again and rebinds its pages.
 */
package ir.ralronix.snaagrin.UI.competition.ui.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.CompetitionsResponse;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends
        SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    /**
     * Passed to Glide.with at bind time, so image requests are tied to this context's lifecycle.
     */
    private Context context;
    /**
     * Starts empty so getCount returns 0 until renewItems or addItem supplies entries.
     */
    private List<CompetitionsResponse.Slider> sliderItems = new ArrayList<>();

    public SliderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes show
     * at the next rebind; a null list makes getCount throw.
     */
    public void renewItems(List<CompetitionsResponse.Slider> sliderItems) {
        this.sliderItems = sliderItems;
        notifyDataSetChanged();
    }

    /**
     * Calls List.remove(int), the index overload, so position must lie in 0..size-1 or
     * IndexOutOfBoundsException is thrown.
     */
    public void deleteItem(int position) {
        this.sliderItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Appends to whichever list is current, which after renewItems is the caller's own list.
     */
    public void addItem(CompetitionsResponse.Slider sliderItem) {
        this.sliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(itemView);
    }

    @Override
    public int getCount() {
        // The slider asks for exactly this many pages, each bound below by index.
        return sliderItems.size();
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        CompetitionsResponse.Slider sliderItem = sliderItems.get(position);

        // The base and path are joined with no separator, so a path of /a.png lands directly after
        // the base, and a null path becomes the text null inside the address.
        Glide.with(context)
                .load("https://app.example" + sliderItem.getPath())
                .fitCenter()
                .into(viewHolder.image);
    }

    /**
     * Three views are looked up, but onBindViewHolder fills only image.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        ImageView image;
        ImageView gifContainer;
        TextView textView;


        public SliderAdapterVH(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.iv_auto_image_slider);
            gifContainer = itemView.findViewById(R.id.iv_gif_container);

            textView = itemView.findViewById(R.id.tv_auto_image_slider);

        }

    }

}
