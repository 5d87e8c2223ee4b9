/*
 * Binds one job profile's comments into rows built from the shared comment layout, showing text,
 * user name and rating but never loading a picture. Paging works the same way as in the other
 * comment adapter: binding near the end of a list of more than five items calls LoadMoreData once,
 * and setLoaded turns the trigger back on. isShowPic only toggles the picture card and title
 * views. Tapping a row opens DialogCommentShow, always titled with the user's name.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_comments.MobileJobProfileCommentsResponse;
import ir.ralronix.snaagrin.dialogs.DialogCommentShow;

import java.util.ArrayList;
import java.util.List;

public class CustomDiscreteAdapterMobileJobComments extends RecyclerView.Adapter<CustomDiscreteAdapterMobileJobComments.ViewHolder> {
    /**
     * Holds the caller's list reference, so addItem and addItems append to that same list.
     */
    private List<MobileJobProfileCommentsResponse.CommentClass.Comment> list;
    private String TAG = CustomDiscreteAdapterMobileJobComments.class.getName();
    /**
     * Assigned when the adapter is attached. The ViewHolder's scroll-on-click reads it.
     */
    private RecyclerView parentRecycler;
    private LoadMoreData onLoadMoreListener;
    private boolean isShowPic = true;

    public CustomDiscreteAdapterMobileJobComments(List<MobileJobProfileCommentsResponse.CommentClass.Comment> list, boolean isShowPic) {
        this.list = list;
        this.isShowPic = isShowPic;
    }

    public void addItem(MobileJobProfileCommentsResponse.CommentClass.Comment data) {
        list.add(data);
        notifyItemInserted(list.size() - 1);

        notifyDataSetChanged();
    }

    public void addItems(ArrayList<MobileJobProfileCommentsResponse.CommentClass.Comment> comList) {
        list.addAll(comList);
        notifyItemInserted(list.size());

        notifyDataSetChanged();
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
        final MobileJobProfileCommentsResponse.CommentClass.Comment data = list.get(position);
        final Context context = holder.itemView.getContext();
        // With visibleThreshold 5, a 12-item list triggers onLoadMore when position 7 or later is
        // bound (12 <= 7 + 5), as long as no load is pending.
        totalItemCount = list.size();
        lastVisibleItem = position;
        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold) && list.size() > 5) {
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
                // Set only when a listener is registered, and it blocks further calls until
                // setLoaded.
                loading = true;
            }
        }
        // These steps hide the title and picture and give the picture a no-op listener, so a
        // recycled holder carries nothing over. The isShowPic block below then sets the final
        // visibility.
        holder.tvLocationName.setVisibility(View.GONE);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        holder.icon.setVisibility(View.GONE);
        holder.tvLocationName.setVisibility(View.GONE);
        holder.tvComment.setText("" + data.getComment());
        holder.tvUser.setText("" + data.getUser().getName());
        // The point goes through a string, so 3 becomes 3.0f. A null point becomes the text "null"
        // and parseFloat throws.
        holder.ratingBar.setRating(Float.parseFloat(("" + data.getPoint())));
        // This listener replaces the ViewHolder's own scroll-to-row listener for every bound row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false tells the dialog not to show a picture, which matches the adapter never
                // loading one.
                DialogCommentShow dialogCommentShow = new DialogCommentShow(context, false);
                dialogCommentShow.setName(data.getUser().getName() + "");
                dialogCommentShow.setCancelable(true);
                dialogCommentShow.setComment(data.getComment());
                dialogCommentShow.setRatingBar(Float.parseFloat("" + data.getPoint()));
                dialogCommentShow.show();
            }
        });
        // Runs last, so it decides the title visibility. With isShowPic true the card and title
        // become visible, the title keeps the layout's own text because it is never set here, and
        // icon stays GONE from the earlier step.
        if (isShowPic) {
            holder.tvLocationName.setVisibility(View.VISIBLE);
            holder.cardViewIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cardViewIcon.setVisibility(View.GONE);
            holder.tvLocationName.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mobile_job_comment, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row views, including the card that wraps the picture. The constructor's
     * scroll-to-row listener is replaced when the row is bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView tvComment;
        private RatingBar ratingBar;
        private CardView cardViewIcon;
        private TextView tvLocationName, tvUser;

        private ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);

            tvComment = itemView.findViewById(R.id.tvComment);
            tvUser = itemView.findViewById(R.id.tvUser);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvLocationName = itemView.findViewById(R.id.tvLocationName);
            cardViewIcon = itemView.findViewById(R.id.cardViewIcon);
        }

        @Override
        public void onClick(View v) {
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }

    /**
     * Turns the load-more trigger back on. The caller must call this after each onLoadMore, or
     * paging stops.
     */
    public void setLoaded() {
        loading = false;
    }

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    private boolean loading;
    private int lastVisibleItem, totalItemCount;

    public void setOnLoadMoreListener(LoadMoreData mOnLoadMoreListener) {
        this.onLoadMoreListener = mOnLoadMoreListener;
    }
}
