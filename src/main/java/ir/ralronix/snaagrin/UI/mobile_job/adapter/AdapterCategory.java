/*
 * Binds mobile-job categories to cards in a RecyclerView. onCreateViewHolder inflates
 * list_mobile_job_category, and the holder looks up its card, icon and title once.
 * onBindViewHolder fills them from the list entry at that position and sets a fresh click
 * listener. The list is kept by reference, so the item count follows it. setClickCategory must be
 * called before the first tap, because the listener is used without a null check.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories.MobileJobCategoriesResponse;

import java.util.ArrayList;

/**
 * The category grid of the mobile-job home: one card per category with its icon and name. A tap
 * hands the category's id to the ClickCategory listener.
 */
public class AdapterCategory extends RecyclerView.Adapter<AdapterCategory.MyViewHolder> {

    private Context context;
    private ArrayList<MobileJobCategoriesResponse.Category> list;
    private ClickCategory clickCategory;

    public AdapterCategory(Context context, ArrayList<MobileJobCategoriesResponse.Category> list) {
        this.context = context;
        this.list = list;
    }

    public void setClickCategory(ClickCategory clickCategory) {
        this.clickCategory = clickCategory;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mobile_job_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Declared final so the anonymous listener captures this position's category. The listener
        // is replaced on each bind because recycled holders come back showing other items.
        final MobileJobCategoriesResponse.Category category = list.get(position);
        holder.tvTitle.setText(category.getName());
        // The icon is a path on the same host as the category tabs' icons.
        Glide.with(context).load("https://app-server.example" + category.getIcon()).into(holder.imageView);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCategory.clickCategory(category.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time it is called, so after changing that list the owner must
        // call a RecyclerView notify method for the grid to redraw.
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private ImageView imageView;
        private TextView tvTitle;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            imageView = itemView.findViewById(R.id.imageView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }

    /**
     * Receives the id of the tapped category.
     */
    public interface ClickCategory {
        void clickCategory(int id);
    }
}
