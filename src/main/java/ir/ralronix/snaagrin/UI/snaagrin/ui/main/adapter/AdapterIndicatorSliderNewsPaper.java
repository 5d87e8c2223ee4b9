/*
 * Shows a row of newspaper images from a list of URL strings and reports taps by position.
 * onCreateViewHolder inflates items_indicator_newspaper. onBindViewHolder loads the string at that
 * position with Glide and adds a click listener that forwards the position to the
 * IndicatorOnClickInterface set through setIndicatorOnClickInterface. It then sizes the image from
 * GetDisplaySize. The same context is used for inflation, image loading and sizing, and it must be
 * an Activity.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;

import java.util.ArrayList;

public class AdapterIndicatorSliderNewsPaper extends RecyclerView.Adapter<AdapterIndicatorSliderNewsPaper.ViewHolder> {

    /**
     * Package-private and held by reference. Its size is the item count, and each string is either
     * a full URL or a server path.
     */
    ArrayList<String> imageUrls;
    private Context context;
    /**
     * Must be set before the first tap, because onClick calls it without a null check.
     */
    private IndicatorOnClickInterface indicatorOnClickInterface;

    public AdapterIndicatorSliderNewsPaper(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewIndicatorSliderNewsPaper);
        }
    }

    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any string containing "http" is loaded as it is. Any other string is treated as a path
        // and prefixed with the fixed host, so "/papers/1.jpg" becomes the host followed by
        // "/papers/1.jpg".
        if (imageUrls.get(position).contains("http")) {
            // Both listener methods return false, which lets Glide carry on with its default
            // handling: the error drawable on failure and the image set into the view on success.
            Glide.with(context).load(imageUrls.get(position)).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).
                    error(R.drawable.ic_default_newspaper).placeholder(R.drawable.ic_default_newspaper).into(holder.imageView);
        } else {
            Glide.with(context).load("https://app.example" + imageUrls.get(position)).listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            }).
                    error(R.drawable.ic_default_newspaper).placeholder(R.drawable.ic_default_newspaper).into(holder.imageView);
        }

        // The callback receives the position captured when this row was bound.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indicatorOnClickInterface.indicatorOnClickInterface(position);
            }
        });

        // Casting the context to Activity throws ClassCastException for any other kind of context.
        // The numeric arguments are passed to GetDisplaySize unchanged, and its width and height
        // getters size the item.
        GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) context, 3, 0.25, 2.0, 1.5);

        // New RelativeLayout params are created on every bind, so they replace the size the
        // inflated layout gave the image. LayoutParams read these values as pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());

        holder.imageView.setLayoutParams(params);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_indicator_newspaper, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setIndicatorOnClickInterface(final IndicatorOnClickInterface indicatorOnClickInterface) {
        this.indicatorOnClickInterface = indicatorOnClickInterface;
    }

    /**
     * Callback for a tapped image; it receives the adapter position of that image.
     */
    public interface IndicatorOnClickInterface {
        void indicatorOnClickInterface(int position);
    }

}
