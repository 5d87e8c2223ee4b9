/*
 * Shows comments with the user, the location name, a rating and a picture. When binding comes near
 * the end of the list, it asks a LoadMoreData listener for more; the loading flag stays set until
 * the caller calls setLoaded. isInProfileJob decides whether the picture and location name open
 * the commented location's profile, and isShowPic whether they are shown at all. A tap on a row
 * opens DialogCommentShow with the comment, rating and image.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments.CommentsResponse;
import ir.ralronix.snaagrin.dialogs.DialogCommentShow;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.List;

public class CustomDiscreteAdapterComments extends RecyclerView.Adapter<CustomDiscreteAdapterComments.ViewHolder> {

    private String TAG = CustomDiscreteAdapterComments.class.getName();

    private List<CommentsResponse.CommentClass.Comment> list;

    /**
     * Applied after the isInProfileJob branch at bind, so it has the final say on whether the
     * location name is visible.
     */
    private boolean isShowPic = true;
    private LoadMoreData onLoadMoreListener;
    /**
     * True from a load-more request until setLoaded; while true, binding near the end requests
     * nothing.
     */
    private boolean loading;
    /**
     * How many positions from the end binding must reach before a load is requested.
     */
    private int visibleThreshold = 5;
    /**
     * Rewritten on every bind and used only for the load-more check.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Saved on attach so the holder's own click handler can scroll it.
     */
    private RecyclerView parentRecycler;

    private boolean isInProfileJob;

    public CustomDiscreteAdapterComments(List<CommentsResponse.CommentClass.Comment> list,
                                         boolean isInProfileJob, boolean isShowPic) {
        this.list = list;
        this.isInProfileJob = isInProfileJob;
        this.isShowPic = isShowPic;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends one comment, sending an insert notice and then a full refresh.
     */
    public void addItem(CommentsResponse.CommentClass.Comment data) {
        list.add(data);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list; the loading flag is left as it was.
     */
    public void clearAll() {
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int p) {

        final CommentsResponse.CommentClass.Comment comment = list.get(p);

        final Context context = holder.itemView.getContext();

        totalItemCount = list.size();
        lastVisibleItem = p;

        // Fires once when the bound position is within 5 of the end, the list holds more than 5
        // comments, no load is pending and a listener is set. With 20 comments, binding position
        // 15 gives 20 <= 20 and fires, while position 14 gives 20 <= 19 and does not. Lists of 5
        // or fewer never fire.
        if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold) && list.size() > 5 && onLoadMoreListener != null) {// End has been reached
            Log.d(TAG, "onBindViewHolder: -----------------=========");
            onLoadMoreListener.onLoadMore();
            loading = true;
        }
        // Inside a job profile, no profile links are attached to the icon or location name.
        if (isInProfileJob) {
            holder.tvComment.setLines(3);
            holder.tvComment.setMaxLines(3);
            holder.tvLocationName.setVisibility(View.GONE);
        } else {
            holder.tvComment.setLines(3);
            holder.tvComment.setMaxLines(3);
            holder.tvLocationName.setVisibility(View.VISIBLE);
            // Both the icon and the location name open ProfileJobActivity with the location id as
            // a string; a comment without a location ignores the tap.
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (comment.getLocation() == null)
                        return;
                    Intent intent = new Intent(context, ProfileJobActivity.class);
                    intent.putExtra(AppData.idJobs, comment.getLocation().getId() + "");
                    context.startActivity(intent);
                }
            });
            holder.tvLocationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (comment.getLocation() == null)
                        return;
                    Intent intent = new Intent(context, ProfileJobActivity.class);
                    intent.putExtra(AppData.idJobs, comment.getLocation().getId() + "");
                    context.startActivity(intent);
                }
            });
        }

        // Runs after the branch above, so with isShowPic the location name is visible even inside
        // a job profile.
        if (isShowPic) {
            holder.tvLocationName.setVisibility(View.VISIBLE);
            holder.cardViewIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cardViewIcon.setVisibility(View.GONE);
            holder.tvLocationName.setVisibility(View.GONE);
        }
        holder.tvComment.setText(comment.getComment());

        // User or location may be missing. A missing one leaves its text empty.
        try {
            holder.tvUser.setText(comment.getUser() != null ? comment.getUser().getName() + "" : "");
            holder.tvLocationName.setText(comment.getLocation() != null ? "" + comment.getLocation().getName() : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Points are turned into a float through a string, e.g. 4 becomes "4" and then 4.0.
        holder.ratingBar.setRating(Float.parseFloat(comment.getPoints() + ""));

        // The picture is chosen in order: the comment's own pic, then the location's first image
        // path, then the gray drawable. Glide.clear cancels any pending load on the recycled view
        // so it cannot replace the drawable.
        if (comment.getPic() != null) {
            Glide.with(context)
                    .load("https://media.example" + comment.getPic())
                    .into(holder.icon);
            Log.e(TAG, "onBindViewHolder: 1");
        } else if (comment.getLocation() != null && comment.getLocation().getFirstImage() != null && comment.getLocation().getFirstImage().getPath() != null) {
            Log.e(TAG, "onBindViewHolder: 2");
            Glide.with(context)
                    .load("https://media.example" + comment.getLocation().getFirstImage().getPath())
                    .into(holder.icon);
        } else {
            Log.e(TAG, "onBindViewHolder: 3");
            Glide.clear(holder.icon);
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.sna_gray));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogCommentShow commentShow = new DialogCommentShow(context, isShowPic);

                // Without a comment pic, the location's first image is tried. Any exception while
                // building that load, such as a missing location or image, falls back to
                // ic_no_camera.
                if (comment.getPic() == null) {
                    try {
                        Glide.with(context)
                                .load("https://media.example" + comment.getLocation().getFirstImage().getPath())
                                .into(commentShow.getImageView());
                    }catch (Exception e){
                        e.printStackTrace();
                        Glide.with(context)
                                .load(R.drawable.ic_no_camera)
                                .placeholder(R.drawable.ic_no_camera)
                                .into(commentShow.getImageView());
                    }
                } else
                    Glide.with(context)
                            .load("https://media.example" + comment.getPic())
                            .placeholder(R.drawable.ic_no_camera)
                            .into(commentShow.getImageView());

                // Uses the location name, or an empty name when the comment has no location.
                commentShow.setName(comment.getLocation() != null ? comment.getLocation().getName() + "" : "");
                commentShow.setCancelable(true);

                commentShow.setComment(comment.getComment());
                commentShow.setRatingBar(Float.parseFloat(comment.getPoints() + ""));
                commentShow.setTypeface(FontHelper.getFontDiroz(context));
                commentShow.show();
            }
        });
    }


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_nazar_new_ui,
                viewGroup, false);

        return new ViewHolder(view);
    }

    /**
     * Clears the loading flag so the next bind near the end may request more.
     */
    public void setLoaded() {
        this.loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreData loadMoreListener) {
        onLoadMoreListener = loadMoreListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView icon;
        private TextView tvComment;
        private TextView tvUser;
        private RatingBar ratingBar;
        private TextView tvLocationName;
        private CardView cardViewIcon;

        private ViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.imageView);
            view.setOnClickListener(this);

            tvComment = view.findViewById(R.id.tvComment);
            tvUser = view.findViewById(R.id.tvUser);
            ratingBar = view.findViewById(R.id.ratingBar);
            tvLocationName = view.findViewById(R.id.tvLocationName);
            cardViewIcon = view.findViewById(R.id.cardViewIcon);

        }

        @Override
        public void onClick(View view) {
            // Smoothly scrolls the RecyclerView saved in onAttachedToRecyclerView to this holder's
            // current adapter position.
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
