/*
 * Shows the subcategories of one category as cards, each with a name and an image loaded through
 * Glide. The category id and name are given once at construction and added to every card's click
 * intent, together with that card's own subcategory id and name, to open MobileJobsActivity. The
 * list is used as passed and grows through addItem and addItems, each of which ends with a full
 * refresh.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_jobs.MobileJobsActivity;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.subcategories.MobileJobSubCategoriesResponse;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterSubCategory extends RecyclerView.Adapter<CustomAdapterSubCategory.MyViewHolder> {
        private String TAG = CustomAdapterSubCategory.class.getName();
        private List<MobileJobSubCategoriesResponse.SubCategory> list;
        private String category_name;
        private int category_id;

        /**
         * Package-private, so only code in this package can create the adapter.
         */
        CustomAdapterSubCategory(int category_id,String category_name,List<MobileJobSubCategoriesResponse.SubCategory> list) {

        this.list = list;
        this.category_name = category_name;
        this.category_id = category_id;
        }

        /**
         * The full refresh after the insert notice rebinds every card.
         */
        public void addItem(MobileJobSubCategoriesResponse.SubCategory subCategory) {
        list.add(subCategory);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
        }

        public void addItems(ArrayList<MobileJobSubCategoriesResponse.SubCategory> getList) {
        list.addAll(getList);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
        return list.size();
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

        // The context comes from the bound row itself, so the adapter keeps no context of its own.
        Context context = holder.itemView.getContext();
        final MobileJobSubCategoriesResponse.SubCategory subCategory = list.get(position);

        holder.title.setText(subCategory.getName());

        // Images are disk-cached with DiskCacheStrategy.ALL, and bg_subcats is shown until the
        // image arrives. The picture path is appended to the base URL with no separator added.
        Glide.with(context).load("https://app.example" + subCategory.getPicture()).diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(holder.itemView.getContext().getResources().getDrawable(R.drawable.bg_subcats)).into(holder.icon);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View view) {

        // Unlike the search adapter, this intent also carries the category id.
        Intent i = new Intent(view.getContext(), MobileJobsActivity.class);
        i.putExtra("subcategory_id", subCategory.getId());
        i.putExtra("subcategory_name", subCategory.getName());
        i.putExtra("category_id", category_id);
        i.putExtra("category_name", category_name);
        context.startActivity(i);
        }
        });
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.list_mobile_job_subcategory, parent, false);
        return new CustomAdapterSubCategory.MyViewHolder(itemView);
        }

public class MyViewHolder extends RecyclerView.ViewHolder {
    private TextView title;
    private ImageView icon;
    private CardView cardView;

    public MyViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.title);
        icon = itemView.findViewById(R.id.imageViewPic);
        cardView = itemView.findViewById(R.id.cardView);

    }
}
}
