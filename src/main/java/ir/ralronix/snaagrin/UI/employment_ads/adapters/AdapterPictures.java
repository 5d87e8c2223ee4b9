/*
 * Shows image paths as pictures loaded from the CDN base, and on a card tap passes a copy of all
 * paths plus the tapped position to OnImageSelected. Each bind computes an item size with
 * GetDisplaySize, using the context cast to Activity. It then loads the image with Glide and
 * resizes the image view. Any exception during bind is caught and printed, which leaves that row
 * partly bound.
 */
package ir.ralronix.snaagrin.UI.employment_ads.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UTILS.GetDisplaySize;

import java.util.ArrayList;
import java.util.List;

public class AdapterPictures extends RecyclerView.Adapter<AdapterPictures.MyViewHolder> {

    private String TAG = AdapterPictures.class.getName();
    /**
     * Relative paths; each is appended to the CDN base when loaded.
     */
    private List<String> list;
    private Context context;
    private OnImageSelected onImageSelected;

    public AdapterPictures(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private CardView cardView;

        public MyViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageView);
            cardView = v.findViewById(R.id.cardView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            // The cast throws if the context is not an Activity; the catch below then leaves the
            // row with no image, size or click listener.
            GetDisplaySize getDisplaySize = new GetDisplaySize((Activity) context, 3, 1.0, 1.0, 1.0);
            Glide.with(holder.itemView.getContext())
                    .load("https://cdn.example" + list.get(position))
                    .into(holder.imageView);
            Log.e(TAG, "onBindViewHolder: https://cdn.example" + list.get(position));
            // Replaces the image view's layout params with the width and height worked out by
            // GetDisplaySize.
            CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(getDisplaySize.getWidthItem(), getDisplaySize.getHeightItem());
            holder.imageView.setLayoutParams(layoutParams);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the paths into a new ArrayList, so the receiver gets that type
                    // whatever List was passed in.
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        arrayList.add(list.get(i));
                    }
                    // position is the value captured when this holder was bound.
                    onImageSelected.onSelected(arrayList, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_employment_resume_picture, parent, false);
        return new MyViewHolder(view);
    }

    public interface OnImageSelected {
        void onSelected(ArrayList<String> images, int position);
    }

    public void setOnImageSelected(OnImageSelected onImageSelected) {
        this.onImageSelected = onImageSelected;
    }
}
