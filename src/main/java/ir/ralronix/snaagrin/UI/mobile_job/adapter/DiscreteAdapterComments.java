/*
 * Shows a fixed list of mobile-job comments in rows built from the shared comment layout, with no
 * paging. A comment with null text gets a blank row with the default image, so a recycled holder
 * shows nothing from its last binding. Any other comment fills in the user, text, rating, job
 * title and picture, and tapping the title opens that job's profile. Tapping a row smooth-scrolls
 * the parent RecyclerView to it, through the ViewHolder's own listener.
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

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.comments.MobileJobCommentsResponse;

import java.util.List;

public class DiscreteAdapterComments extends RecyclerView.Adapter<DiscreteAdapterComments.ViewHolder> {
    /**
     * Holds the caller's list reference. The adapter has no methods to change it, so a caller that
     * edits the list must notify the adapter itself.
     */
    private List<MobileJobCommentsResponse.CommentClass.Comment> data;
    private String TAG = DiscreteAdapterComments.class.getName();
    /**
     * Set when the adapter is attached. ViewHolder.onClick reads it to scroll.
     */
    private RecyclerView parentRecycler;
    private boolean isInProfileJob;
    private boolean isShowPic = true;

    public DiscreteAdapterComments(List<MobileJobCommentsResponse.CommentClass.Comment> list,
                                   boolean isInProfileJob,
                                   boolean isShowPic) {
        this.data = list;
        this.isInProfileJob = isInProfileJob;
        this.isShowPic = isShowPic;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MobileJobCommentsResponse.CommentClass.Comment comment = data.get(position);
        final Context context = holder.itemView.getContext();
        // Inside a job profile the title is hidden, because it would name the job already on
        // screen.
        if (isInProfileJob) {
            holder.tvLocationName.setVisibility(View.GONE);
        } else {
            holder.tvLocationName.setVisibility(View.VISIBLE);
        }


        // With a null comment, the default image is set and name, text, rating and title are
        // cleared so a recycled holder shows nothing from its last binding.
        if (comment.getComment() == null) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.sna));
            holder.tvUserName.setText("");
            holder.tvComment.setText("");
            holder.ratingBar.setRating(0f);
            holder.tvLocationName.setText("");
            holder.tvLocationName.setOnClickListener(null);
        } else {
            // With no picture path the local default drawable is shown. Otherwise Glide loads the
            // path appended to the fixed media host prefix.
            if (comment.getMobileJob().getPicture() == null) {
                try {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.sna));
                } catch (Exception e) {
                    holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.sna));
                }
            } else {
                Glide.with(context).load("https://media.example" + comment.getMobileJob().getPicture()).into(holder.imageView);
            }

            holder.tvUserName.setText("" + comment.getUser().getName());
            holder.tvComment.setText("" + comment.getComment());
            // The point is passed to setRating directly here, with no conversion through a string.
            holder.ratingBar.setRating(comment.getPoint());
            holder.tvLocationName.setText("" + comment.getMobileJob().getTitle());
            // Set on every bind and cleared in the null branch, so a recycled holder never opens
            // the job from an earlier row.
            holder.tvLocationName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MobileJobProfileActivity.class);
                    intent.putExtra("id", comment.getMobileJob().getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_mobile_job_comment, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's views. Because onBindViewHolder here never replaces the row listener, the
     * constructor's listener handles every row tap and scrolls the parent RecyclerView to the
     * tapped position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvComment, tvUserName;
        private RatingBar ratingBar;
        private TextView tvLocationName;
        private ImageView imageView;

        private ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tvComment = itemView.findViewById(R.id.tvComment);
            ratingBar = itemView.findViewById(R.id.ratingBar);
            tvLocationName = itemView.findViewById(R.id.tvLocationName);
            tvUserName = itemView.findViewById(R.id.tvUser);
            imageView = itemView.findViewById(R.id.imageView);
        }

        @Override
        public void onClick(View v) {
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
