/*
 * Binds a growable list of mobile-job comments into rows built from one comment layout, each
 * showing the comment text, the user's name, the job title, a rating and the job picture. Binding
 * also drives paging: when a bound position comes within visibleThreshold of the end of a list of
 * more than five items, the registered LoadMoreData listener is called and loading is set. After
 * that the trigger stays off until the caller calls setLoaded, normally after appending the next
 * page with addItem or addItems. isInProfileJob decides what a tap on the picture does, and
 * isShowPic decides which views are visible and what the comment dialog shows.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.comments.MobileJobCommentsResponse;
import ir.ralronix.snaagrin.dialogs.DialogCommentShow;

import java.util.ArrayList;
import java.util.List;

public class CustomDiscreteAdapterComments extends RecyclerView.Adapter<CustomDiscreteAdapterComments.ViewHolder> {
    /**
     * Holds the caller's list reference, so addItem, addItems and clearAll change that same list,
     * and changes the caller makes are visible here too.
     */
    private List<MobileJobCommentsResponse.CommentClass.Comment> list;
    private String TAG = CustomDiscreteAdapterComments.class.getName();
    /**
     * Set only in onAttachedToRecyclerView. ViewHolder.onClick reads it, so it stays null until
     * the adapter is attached.
     */
    private RecyclerView parentRecycler;
    private LoadMoreData onLoadMoreListener;
    private boolean isInProfileJob;
    private boolean isShowPic = true;

    public CustomDiscreteAdapterComments(List<MobileJobCommentsResponse.CommentClass.Comment> list,
                                         boolean isInProfileJob,
                                         boolean isShowPic) {
        this.list = list;
        this.isInProfileJob = isInProfileJob;
        this.isShowPic = isShowPic;
    }

    public void addItem(MobileJobCommentsResponse.CommentClass.Comment data) {
        list.add(data);
        notifyItemInserted(list.size() - 1);

        notifyDataSetChanged();
    }

    public void addItems(ArrayList<MobileJobCommentsResponse.CommentClass.Comment> comList) {
        list.addAll(comList);
        notifyItemInserted(list.size());

        notifyDataSetChanged();
    }

    /**
     * Empties the list but sends no change notification. The RecyclerView keeps its old rows until
     * a later notify, for example the one addItems sends.
     */
    public void clearAll() {
        list.clear();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MobileJobCommentsResponse.CommentClass.Comment data = list.get(position);
        final Context context = holder.itemView.getContext();
        // Worked example: with 20 items and visibleThreshold 5, binding position 15 gives 20 <= 20
        // and fires the load, while position 14 gives 20 <= 19 and does not. A list of five or
        // fewer items never fires it.
        totalItemCount = list.size();
        lastVisibleItem = position;
        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold) && list.size() > 5) {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
                // The flag is set only when a listener exists, so with no listener the check
                // simply runs again on every bind.
                loading = true;
            }
        }
        // The picture listener is replaced on every bind, including with an empty one in profile
        // mode, so a recycled holder never keeps the profile-opening listener from an earlier row.
        if (isInProfileJob) {
            holder.tvLocationName.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            holder.tvLocationName.setVisibility(View.VISIBLE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MobileJobProfileActivity.class);
                    intent.putExtra("id", data.getMobileJob().getId());
                    context.startActivity(intent);
                }
            });
        }
        // Runs after the isInProfileJob branch, so it takes precedence for the title: with
        // isShowPic true the title is visible even in profile mode.
        if (isShowPic) {
            holder.tvLocationName.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.tvLocationName.setVisibility(View.GONE);
        }
        holder.tvComment.setText("" + data.getComment());

        holder.tvUser.setText("" + data.getUser().getName());
        holder.tvLocationName.setText("" + data.getMobileJob().getTitle());
        // The point is turned into a string and then parsed, so a point of 4 becomes 4.0f. A value
        // whose string form is not numeric, such as null, makes parseFloat throw.
        holder.ratingBar.setRating(Float.parseFloat(("" + data.getPoint())));
        // With no picture path a local gray drawable is shown. Otherwise Glide loads the path
        // appended to the fixed media host prefix.
        if (data.getMobileJob().getPicture() == null) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.sna_gray));
        } else {
            Glide.with(context).load("https://media.example" + data.getMobileJob().getPicture()).into(holder.icon);
        }
        holder.tvLocationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MobileJobProfileActivity.class);
                intent.putExtra("id", data.getMobileJob().getId());
                context.startActivity(intent);
            }
        });
        // Replaces the scroll-to-row listener that the ViewHolder constructor set, so row taps
        // bound here open the dialog instead of scrolling.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCommentShow dialogCommentShow = new DialogCommentShow(context, isShowPic);
                // With pictures on, the dialog shows the job picture (AppData.default_picture when
                // none is set) and the job title. Otherwise it shows the user's name.
                if (CustomDiscreteAdapterComments.this.isShowPic) {
                    if (data.getMobileJob().getPicture() == null) {
                        Glide.with(context).load(AppData.default_picture).placeholder(R.drawable.ic_no_camera).into(dialogCommentShow.getImageView());
                    } else {
                        Glide.with(context).load("https://media.example" + data.getMobileJob().getPicture()).placeholder(R.drawable.ic_no_camera).into(dialogCommentShow.getImageView());
                    }
                    dialogCommentShow.setName(data.getMobileJob().getTitle() + "");
                } else {
                    dialogCommentShow.setName(data.getUser().getName() + "");
                }
                dialogCommentShow.setCancelable(true);
                dialogCommentShow.setComment(data.getComment());
                dialogCommentShow.setRatingBar(Float.parseFloat("" + data.getPoint()));
                dialogCommentShow.show();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mobile_job_comment, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's views once per inflated layout, and registers itself as the row click
     * listener that smooth-scrolls the parent RecyclerView to this row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView tvComment;
        private RatingBar ratingBar;
        private TextView tvLocationName, tvUser;

        private ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);

            tvComment = itemView.findViewById(R.id.tvComment);
            tvUser = itemView.findViewById(R.id.tvUser);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvLocationName = itemView.findViewById(R.id.tvLocationName);
        }

        @Override
        public void onClick(View v) {
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }

    /**
     * Turns the load-more trigger back on. Unless the caller calls this after each onLoadMore,
     * whether or not the load succeeded, no further page request is ever made.
     */
    public void setLoaded() {
        loading = false;
    }

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    private boolean loading;
    /**
     * Both are overwritten on every bind and read only by that same bind's load check.
     */
    private int lastVisibleItem, totalItemCount;

    public void setOnLoadMoreListener(LoadMoreData mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }
}
