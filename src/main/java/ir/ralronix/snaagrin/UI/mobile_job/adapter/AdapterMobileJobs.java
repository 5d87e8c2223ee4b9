/*
 * Shows a paged list of mobile jobs in a RecyclerView and asks for more as the user nears the end.
 * The constructor adds a scroll listener to the given RecyclerView. When the last visible row
 * comes within five rows of the end, the listener calls the LoadMoreData listener once and sets
 * loading, which blocks further calls until setLoaded clears it. The caller then appends the
 * fetched page with addItems or addItem, which change the same list the caller passed in. Each row
 * shows title, owner name, clicks, point and picture, and tapping the card opens
 * MobileJobProfileActivity with the job id.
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
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_jobs.MobileJobsResponse;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;

public class AdapterMobileJobs extends RecyclerView.Adapter<AdapterMobileJobs.ViewHolder> {

    private String TAG=AdapterMobileJobs.class.getName();
    /**
     * Both counts are refreshed on every scroll callback and read only inside it.
     */
    private int totalItemCount,lastVisibleItem;
    /**
     * How many rows before the end a scroll must reach before a load is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Starts false, so the first scroll near the end requests a load; the scroll listener sets it
     * true and only setLoaded clears it.
     */
    private boolean loading;
    private Context mContext;
    /**
     * The caller's own list is kept rather than a copy, so appends made here are visible to the
     * caller and the caller's changes show up here.
     */
    private ArrayList<MobileJobsResponse.MobileJobsClass.MobileJob> list;
    private LoadMoreData onLoadMoreListener;

    public AdapterMobileJobs(Context mContext, ArrayList<MobileJobsResponse.MobileJobsClass.MobileJob> list, RecyclerView mRecyclerView) {

        try {
            this.list = list;
            this.mContext = mContext;
            // Only a LinearLayoutManager or a subclass gets the listener. With any other layout
            // manager, or one set after this constructor runs, onLoadMore is never called.
            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Example: with 20 rows and last visible position 15, 20 <= 15 + 5 holds
                        // and a load starts; at position 14 it does not. With no row visible the
                        // position is -1, so a list of at most 4 rows also triggers.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // loading is set even when no listener is attached, so a listener set
                            // later still waits for setLoaded before its first call.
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
     * Appends one job; the notifyDataSetChanged after the insert notice rebinds every row anyway.
     */
    public void addItem(MobileJobsResponse.MobileJobsClass.MobileJob mobileJob) {
        list.add(mobileJob);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends a whole page after the current rows; an empty page still causes a full rebind.
     */
    public void addItems(ArrayList<MobileJobsResponse.MobileJobsClass.MobileJob> lis) {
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
        // A single row type, so every row uses the list_mobile_job layout.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // An exception stops binding partway. The row is blanked first, so a recycled row shows
        // empty values for every field not yet set. A null user, for example, leaves the name,
        // clicks, point, image and click target empty.
        try {
            holder.tvTitle.setText("");
            holder.tvName.setText("");
            holder.tvClick.setText("");
            holder.tvPoint.setText("");
            Glide.clear(holder.imageView);
            holder.cardView.setOnClickListener(null);
            // A position outside the list throws here and is caught, leaving the row blank.
            final MobileJobsResponse.MobileJobsClass.MobileJob mobileJob=list.get(position);
            // Concatenating with an empty string shows a null title as the text "null" instead of
            // throwing.
            holder.tvTitle.setText(""+mobileJob.getTitle());
            holder.tvName.setText(mobileJob.getUser().getName());
            holder.tvClick.setText(MathHelper.getView(mobileJob.getClicks()));
            holder.tvPoint.setText(""+MathHelper.getPoint(mobileJob.getAverage_point()));
            // The picture path is appended to a fixed host prefix; a null path becomes "null"
            // inside the URL.
            Glide.with(mContext).load("https://media-host.example"+mobileJob.getPicture()).into(holder.imageView);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the job captured at bind time, so a tap opens the job this row was last
                    // bound to.
                    Intent i=new Intent(mContext, MobileJobProfileActivity.class);
                    i.putExtra("id",mobileJob.getId());
                    mContext.startActivity(i);
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public AdapterMobileJobs.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.list_mobile_job, viewGroup, false);
        return new AdapterMobileJobs.ViewHolder(view);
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
            // An id missing from the layout gives a null field rather than an exception here, and
            // the failure appears later as a caught exception in onBindViewHolder.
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
     * Must be called after each page arrives, whether or not it has items; otherwise no later
     * scroll requests another load.
     */
    public void setLoaded() {
        loading = false;
    }
}
