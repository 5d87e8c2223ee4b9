/*
 * Lists the current user's own mobile jobs with their review status, loading more as the list is
 * scrolled. Paging works through a scroll listener added by the constructor. It calls LoadMoreData
 * once the last visible row is within five rows of the end and then stays quiet until setLoaded is
 * called. addItems and addItem append pages to the caller's list. Each row shows the title, days
 * since the job was allowed, clicks, comment point, picture and a coloured status label. Only
 * confirmed jobs show the edit button, which opens MobileJobEditActivity. The info button opens
 * MobileJobProfileActivity, and both pass the job id.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_edit.MobileJobEditActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_mobile_jobs.MobileJobsUserResponse;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.MathHelper;

import java.util.ArrayList;

public class AdapterMobileJobsUser extends RecyclerView.Adapter<AdapterMobileJobsUser.ViewHolder> {

    private String TAG=AdapterMobileJobsUser.class.getName();
    private int totalItemCount,lastVisibleItem;
    /**
     * How many rows before the end a scroll must reach before onLoadMore is called.
     */
    private int visibleThreshold = 5;
    /**
     * Starts false; the scroll listener sets it true after a request and only setLoaded clears it.
     */
    private boolean loading;
    private Context mContext;
    /**
     * The caller's list itself is kept, so appends made here and by the caller are seen by both.
     */
    private ArrayList<MobileJobsUserResponse.MobileJobsUserClass.MobileJobUser> list;
    private LoadMoreData onLoadMoreListener;

    public AdapterMobileJobsUser(Context mContext, ArrayList<MobileJobsUserResponse.MobileJobsUserClass.MobileJobUser> list, RecyclerView mRecyclerView) {

        try {
            this.list = list;
            this.mContext = mContext;
            // Only a LinearLayoutManager or a subclass, present when this constructor runs, gets
            // the paging listener; otherwise onLoadMore never fires.
            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        totalItemCount = linearLayoutManager.getItemCount();
                        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        // Example: with 12 rows and last visible position 7, 12 <= 7 + 5 holds and
                        // a load is requested; at position 6 it does not.
                        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                            if (onLoadMoreListener != null) {
                                onLoadMoreListener.onLoadMore();
                            }
                            // Set even with no listener attached, so nothing further fires until
                            // setLoaded is called.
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
     * Appends one job; the notifyDataSetChanged after the insert notice rebinds every row.
     */
    public void addItem(MobileJobsUserResponse.MobileJobsUserClass.MobileJobUser mobileJob) {
        list.add(mobileJob);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Appends a page to the end of the shared list and refreshes all rows.
     */
    public void addItems(ArrayList<MobileJobsUserResponse.MobileJobsUserClass.MobileJobUser> lis) {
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
        // One row type, so every row uses list_mobile_job_user.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        try {
            // Nothing is cleared before binding. An exception partway through leaves the remaining
            // views showing the item this holder displayed before.
            final MobileJobsUserResponse.MobileJobsUserClass.MobileJobUser mobileJobUser=list.get(position);
            holder.tvTitle.setText(""+mobileJobUser.getTitle());
           // A null allowed date blanks the label, so a recycled row doesn't keep an earlier
           // item's day count.
           if(mobileJobUser.getAllowed_at()!=null){
               // A result of 0 shows "today", 1 shows "yesterday", and any other value n shows n
               // followed by "days ago". So 5 gives "5 days ago", and a negative result such as -2
               // gives "-2 days ago".
               int diff=DateHelper.diffDateDays(mobileJobUser.getAllowed_at());
               if(diff==0){
                   holder.tvDiffDateAllowed.setText("امروز");
               }else if(diff==1){
                   holder.tvDiffDateAllowed.setText("دیروز");
               }else {
                   holder.tvDiffDateAllowed.setText(diff+" روز پیش");
               }
           }else {
               holder.tvDiffDateAllowed.setText("");
           }

            holder.tvClick.setText(MathHelper.getView(mobileJobUser.getClicks()));
            // This list reads the comments' average point, while the other two job adapters read
            // average_point.
            holder.tvPoint.setText(""+MathHelper.getPoint(mobileJobUser.getComments_average_point()));
            // The picture path is appended to a fixed host prefix; a null path puts "null" into
            // the URL.
            Glide.with(mContext).load("https://media-host.example"+mobileJobUser.getPicture()).into(holder.imageView);
            // A null or unknown status leaves the label, colour and edit button from the
            // earlier bind.
            switch (String.valueOf(mobileJobUser.getStatus())){
                case "waiting":
                    holder.tvStatus.setText("بررسی کارشناس");
                    holder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.colorWarning));
                    // Waiting and rejected jobs hide the edit button; only confirmed jobs show it.
                    holder.btnEdit.setVisibility(View.GONE);
                    break;
                case "confirmed":
                    holder.tvStatus.setText("منتشر شده");
                    holder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.colorSuccess));
                    holder.btnEdit.setVisibility(View.VISIBLE);
                    break;
                case "rejected":
                    holder.tvStatus.setText("رد شده");
                    holder.tvStatus.setBackgroundColor(mContext.getResources().getColor(R.color.colorDanger));
                    holder.btnEdit.setVisibility(View.GONE);
                    break;

            }

            // The listener is attached on every bind, even when the button is hidden. A GONE
            // button gets no taps, so only confirmed rows can open the editor.
            holder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(mContext, MobileJobEditActivity.class);
                    i.putExtra("id",mobileJobUser.getId());
                    mContext.startActivity(i);
                }
            });

            // The info button works in every status, including waiting and rejected.
            holder.btnInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i=new Intent(mContext, MobileJobProfileActivity.class);
                    i.putExtra("id",mobileJobUser.getId());
                    mContext.startActivity(i);
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }


    }

    @NonNull
    @Override
    public AdapterMobileJobsUser.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
            // attachToRoot is false because RecyclerView attaches the row to the parent itself.
            view = LayoutInflater.from(mContext).inflate(R.layout.list_mobile_job_user, viewGroup, false);
        return new AdapterMobileJobsUser.ViewHolder(view);
    }

    /**
     * No card view is held, so the row itself has no click handler; only the two buttons respond.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView imageView;
        private TextView tvDiffDateAllowed;
        private TextView tvClick;
        private TextView tvPoint;
        private TextView tvStatus;
        private Button btnEdit,btnInfo;


        public ViewHolder(View view) {
            super(view);
            // A missing id leaves its field null here, which surfaces later as a caught exception
            // in onBindViewHolder.
            try {
                tvTitle=view.findViewById(R.id.tvTitle);
                imageView=view.findViewById(R.id.imageView);
                tvDiffDateAllowed=view.findViewById(R.id.tvDiffDateAllowed);
                tvClick=view.findViewById(R.id.tvClick);
                tvPoint=view.findViewById(R.id.tvPoint);
                tvStatus=view.findViewById(R.id.tvStatus);
                btnEdit=view.findViewById(R.id.btnEdit);
                btnInfo=view.findViewById(R.id.btnInfo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void setOnLoadMoreListener(LoadMoreData onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * Call after each page arrives, even an empty one, or scrolling will never request another
     * load.
     */
    public void setLoaded() {
        loading = false;
    }
}
