/*
 * Shows search results of two kinds, mobile jobs and subcategories, in one RecyclerView, picking
 * the row layout from each model's type value. The constructor hooks a scroll listener onto the
 * given RecyclerView that asks the registered LoadMoreData for another page near the end of the
 * list. It then blocks further requests until setLoaded is called, so the caller adds the new rows
 * with addItem and then calls setLoaded. Tapping a row opens either a mobile job profile or the
 * job list for a subcategory.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_jobs.MobileJobsActivity;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.search.MobileJobSearchModel;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.search.MobileJobSearchResponse;

import java.util.ArrayList;

public class AdapterSearch extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterSearch.class.getName();
    private ArrayList<MobileJobSearchModel> list;
    private Context context;
    /**
     * Set to true when a page request fires and set back to false only by setLoaded; while true,
     * scrolling requests nothing more.
     */
    private boolean loading;
    private LoadMoreData onLoadMoreListener;
    /**
     * How close, in positions, the last visible row may come to the end of the list before the
     * next page is requested.
     */
    private int visibleThreshold = 6;
    private int lastVisibleItem, totalItemCount;
    private RecyclerView recyclerView;

    /**
     * The layout manager must already be set on the RecyclerView when this runs. With none, or
     * with one that is not a LinearLayoutManager, no scroll listener is added and no further pages
     * are ever requested.
     */
    public AdapterSearch(Context context, RecyclerView recyclerView, ArrayList<MobileJobSearchModel> list) {
        this.list = list;
        this.context = context;
        this.recyclerView = recyclerView;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and the last visible position at 14, 20 <= 14 + 6
                    // holds and a request fires. At position 13, 20 <= 19 fails and nothing
                    // happens.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // This is set even when no listener is registered, so paging stays blocked
                        // until setLoaded is called.
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, not just the appended one.
     */
    public void addItem(MobileJobSearchModel mobileJobSearchModel) {
        list.add(mobileJobSearchModel);
        notifyDataSetChanged();
    }

    public void clearAll() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The model's type must be one of the two MobileJobSearchModel constants, because creation and
     * binding only handle those two values.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder built a ViewHolder for this same type value.
        if (getItemViewType(position) == MobileJobSearchModel.MOBILEJOB_SEARCH_TYPE_MOBILEJOB) {
            final MobileJobSearchResponse.Data.MobileJob.MobileJobData mobileJobData = list.get(position).getMobileJobdata();
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.titleView.setText(mobileJobData.getTitle());
            // Concatenating with an empty string turns the value into text before it reaches
            // setText.
            viewHolder.clicksView.setText(mobileJobData.getClicks() + "");
            viewHolder.nameView.setText(mobileJobData.getUser().getName());
            viewHolder.pointView.setText(mobileJobData.getComments_average_point() + "");

            Glide
                    .with(context)
                    .load("https://app.example" + mobileJobData.getPicture())
                    .into(viewHolder.imageView);


            // The listener is replaced on every bind, so a recycled holder opens the item it
            // currently shows.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MobileJobProfileActivity.class);
                    intent.putExtra("id", mobileJobData.getId());
                    context.startActivity(intent);
                }
            });

        } else if (getItemViewType(position) == MobileJobSearchModel.MOBILEJOB_SEARCH_TYPE_SUBCATEGORY) {

            // Subcategory rows use ViewHolder2, which has only a title.
            final MobileJobSearchResponse.Data.Subcategory subcategory = list.get(position).getSubcategory();
            ViewHolder2 viewHolder = (ViewHolder2) holder;
            viewHolder.titleView.setText(subcategory.getName());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MobileJobsActivity.class);
                    // Only the subcategory id and the category and subcategory names are sent from
                    // here; no category id is included.
                    intent.putExtra("subcategory_id", subcategory.getId());
                    intent.putExtra("category_name", subcategory.getCategory_name());
                    intent.putExtra("subcategory_name", subcategory.getName());
                    context.startActivity(intent);
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;

        if (i == MobileJobSearchModel.MOBILEJOB_SEARCH_TYPE_MOBILEJOB) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.list_mobile_job, viewGroup, false);
            holder = new ViewHolder(view);
        } else if (i == MobileJobSearchModel.MOBILEJOB_SEARCH_TYPE_SUBCATEGORY) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.list_subcat_search, viewGroup, false);
            holder = new ViewHolder2(view);
        }
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        CardView cardView;
        ImageView imageView;
        TextView clicksView, pointView, nameView, titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            imageView = itemView.findViewById(R.id.imageView);
            clicksView = itemView.findViewById(R.id.tvClick);
            pointView = itemView.findViewById(R.id.tvPoint);
            nameView = itemView.findViewById(R.id.tvName);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }


    public class ViewHolder2 extends RecyclerView.ViewHolder {

        TextView titleView;

        ViewHolder2(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
        }
    }


    /**
     * Call this once a requested page has been added; otherwise the scroll listener never requests
     * again.
     */
    public void setLoaded() {
        loading = false;
    }

    /**
     * May be set after construction, because the scroll listener reads the field each time it
     * checks.
     */
    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
