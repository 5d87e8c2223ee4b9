/*
 * Shows the mobile jobs a user has wished for, where each entry wraps a job read through
 * getMobileJob(), and pages in more as the list scrolls. The constructor's scroll listener calls
 * LoadMoreData once the last visible row is within five rows of the end, then stays blocked until
 * setLoaded is called. The caller appends each fetched page with addItems or addItem, which change
 * the list the caller passed in. Rows reuse the list_mobile_job layout and the same fields as
 * AdapterMobileJobs, and tapping a card opens MobileJobProfileActivity with the wrapped job's id.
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
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_wished.MobileJobsUserWishesResponse;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;

public class AdapterMobileJobsUserWish extends RecyclerView.Adapter<AdapterMobileJobsUserWish.ViewHolder> {

    private String TAG=AdapterMobileJobsUserWish.class.getName();
    private int totalItemCount,lastVisibleItem;
    /**
     * How many rows before the end a scroll must reach before a load is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Starts false; set true when a load is requested and cleared only by setLoaded.
     */
    private boolean loading;
    private Context mContext;
    /**
     * The caller's list is kept rather than a copy, so appends here are visible to the caller.
     */
    private ArrayList<MobileJobsUserWishesResponse.MobileJobsClass.MobileJobSubClass> list;
    private LoadMoreData onLoadMoreListener;

    public AdapterMobileJobsUserWish(Context mContext, ArrayList<MobileJobsUserWishesResponse.MobileJobsClass.MobileJobSubClass> list, RecyclerView mRecyclerView) {

        try {
            this.list = list;
            this.mContext = mContext;
            // Only a LinearLayoutManager or a subclass, set before this constructor runs, gets the
            // listener; otherwise paging never starts.
            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Example: with 30 rows and last visible position 25, 30 <= 25 + 5 holds
                        // and a load is requested; at position 24 it does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set whether or not a listener is attached, so requests stay blocked
                            // until setLoaded.
                            loading = true;
                        }
                    }
                });
            }
        } catch (Exception e) {
           e.printStackTrace();
        }

    }

    /**
     * Appends one entry; notifyDataSetChanged then rebinds every row after the insert notice.
     */
    public void addItem(MobileJobsUserWishesResponse.MobileJobsClass.MobileJobSubClass mobileJob) {
        list.add(mobileJob);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends a page at the end of the shared list and refreshes every row, even for an empty
     * page.
     */
    public void addItems(ArrayList<MobileJobsUserWishesResponse.MobileJobsClass.MobileJobSubClass> lis) {
        list.addAll(lis);
        notifyItemInserted(list.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single row type, so all rows use one layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // If getMobileJob() or its user is null, the caught exception leaves this recycled row
        // with its remaining fields cleared and no click target.
        try {
            // The old click target is removed first, so a recycled row that fails to bind cannot
            // open the previous item's job.
            holder.cardView.setOnClickListener(null);
            holder.tvTitle.setText("");
            holder.tvName.setText("");
            holder.tvClick.setText("");
            holder.tvPoint.setText("");
            // Cancels any image load still pending for this view and clears it, so a recycled row
            // does not show the previous item's picture.
            Glide.clear(holder.imageView);
            // A position outside the list throws here and is caught, leaving the row cleared.
            final MobileJobsUserWishesResponse.MobileJobsClass.MobileJobSubClass subClass=list.get(position);
            // Concatenating with an empty string shows a null title as the text "null".
            holder.tvTitle.setText(""+subClass.getMobileJob().getTitle());
            holder.tvName.setText(subClass.getMobileJob().getUser().getName());
            holder.tvClick.setText(MathHelper.getView(subClass.getMobileJob().getClicks()));
            holder.tvPoint.setText(""+MathHelper.getPoint(subClass.getMobileJob().getAverage_point()));
            // The picture path is appended to a fixed host prefix; a null path puts "null" into
            // the URL.
            Glide.with(mContext).load("https://media-host.example"+subClass.getMobileJob().getPicture()).into(holder.imageView);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(mContext, MobileJobProfileActivity.class);
                    // The id is read through getMobileJob() when the card is tapped, not when the
                    // row is bound.
                    i.putExtra("id",subClass.getMobileJob().getId());
                    mContext.startActivity(i);
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public AdapterMobileJobsUserWish.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
            // Same row layout as AdapterMobileJobs; attachToRoot is false because RecyclerView
            // attaches the row itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.list_mobile_job, viewGroup, false);
        return new AdapterMobileJobsUserWish.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private TextView tvTitle;
        private ImageView imageView;
        private TextView tvName;
        private TextView tvClick;
        private TextView tvPoint;


        public ViewHolder(View view) {
            super(view);
            // A missing id leaves its field null here, and the failure shows up later as a caught
            // exception during binding.
            try {
                cardView=view.findViewById(R.id.cardView);
                tvTitle=view.findViewById(R.id.tvTitle);
                imageView=view.findViewById(R.id.imageView);
                tvName=view.findViewById(R.id.tvName);
                tvClick=view.findViewById(R.id.tvClick);
                tvPoint=view.findViewById(R.id.tvPoint);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Must follow each page's arrival, or no further scroll will request another load.
     */
    public void setLoaded() {
        loading = false;
    }
}
