/*
 * Shows consultant comments in a RecyclerView, one row per comment with author name, text and
 * rating, and opens a dialog with the full comment on tap. Items arrive through the list given to
 * the constructor, which the adapter keeps and appends to, or through addItem, addItems and
 * addMoreCommentItems; the last copies paged server data into comment objects. Binding a row near
 * the end of the list fires the registered load-more listener, and the loading flag then blocks
 * further calls until the owner calls setLoaded.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.adapters;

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

import ir.ralronix.snaagrin.INTERFACE.LoadMoreDataMultiple;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model.MoreCommentResponse;
import ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model.SingleConsultantResponse;
import ir.ralronix.snaagrin.dialogs.DialogCommentShow;

import java.util.List;

public class DoctorProfileCommentsAdapter extends RecyclerView.Adapter<DoctorProfileCommentsAdapter.ViewHolder> {
    private String TAG = DoctorProfileCommentsAdapter.class.getName();
    /**
     * Both values are recomputed on every bind; lastVisibleItem is simply the position being
     * bound, not a measured scroll position.
     */
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    /**
     * How close to the end, in rows, a bound position must be before more comments are requested.
     */
    private int visibleThreshold = 5;
    /**
     * Set together by setOnLoadMoreListener; requestCode is passed back unchanged so one listener
     * can tell several lists apart.
     */
    private LoadMoreDataMultiple onLoadMoreListenerMultiple;
    private int requestCode;
    private List<SingleConsultantResponse.Consultant.Comment> list;
    /**
     * Captured in onAttachedToRecyclerView for the holder's scroll-on-click handler, so it is null
     * until the adapter is attached.
     */
    private RecyclerView parentRecycler;
    /**
     * These two flags pick the row variant in onBindViewHolder; isShowPic is applied last, so it
     * alone decides whether the location label shows.
     */
    private boolean isInProfileJob;
    private boolean isShowPic;

    public DoctorProfileCommentsAdapter(List<SingleConsultantResponse.Consultant.Comment> list, boolean isInProfileJob,boolean isShowPic) {
        this.list = list;
        this.isInProfileJob = isInProfileJob;
        this.isShowPic = isShowPic;
    }

    public void addItem(SingleConsultantResponse.Consultant.Comment item) {
        this.list.add(item);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();

    }

    public void addItems(List<SingleConsultantResponse.Consultant.Comment> itemList) {
        this.list.addAll(itemList);
        notifyDataSetChanged();
    }



    /**
     * Converts each page item into a Comment, copying comment, id, points, user_id and the user's
     * name and id, but not type_id. Each item must have a non-null user, because its name is read
     * directly. The model classes are inner classes, so the chained new expressions create the
     * enclosing instances they need.
     */
    public void  addMoreCommentItems(List<MoreCommentResponse.Comment.Data> itemList){
        for (int i=0; i< itemList.size(); i++){
            SingleConsultantResponse.Consultant.Comment item=new SingleConsultantResponse().new Consultant().new Comment();
            SingleConsultantResponse.Consultant.Comment.User   user   =new SingleConsultantResponse().new Consultant().new Comment().new User();
             item.setComment(itemList.get(i).getComment());
             item.setId(itemList.get(i).getId());
            item.setPoints(itemList.get(i).getPoints());
            item.setUser_id(itemList.get(i).getUser_id());
           user.setName(itemList.get(i).getUser().getName());
           user.setId(itemList.get(i).getUser().getId());
           item.setUser(user);
          addItem(item);
          notifyDataSetChanged();

        }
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
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final SingleConsultantResponse.Consultant.Comment comment = list.get(position);
        final Context context = viewHolder.itemView.getContext();
        {
            totalItemCount = list.size();
            lastVisibleItem = position;
            // Example: with 10 comments, binding position 5 gives 10 <= 5 + 5 and requests more,
            // but position 4 gives 10 <= 9 and does not. Lists of 5 or fewer never request.
            // loading is set only when a listener exists, so without one the check repeats on each
            // bind.
            if (!loading
                    && totalItemCount <= (lastVisibleItem + visibleThreshold)
                    && list.size() > 5) {
                if (onLoadMoreListenerMultiple != null) {
                    onLoadMoreListenerMultiple.onLoadMore(requestCode);
                    loading = true;
                }
            }
        }

        // Both branches cap the comment at three lines; they differ only in the location label's
        // visibility, which the isShowPic block below sets again.
        if (isInProfileJob) {
            viewHolder.tvComment.setLines(3);
            viewHolder.tvComment.setMaxLines(3);
            viewHolder.tvLocationName.setVisibility(View.GONE);
            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            viewHolder.tvComment.setLines(3);
            viewHolder.tvComment.setMaxLines(3);
            viewHolder.tvLocationName.setVisibility(View.VISIBLE);
        }
        if (isShowPic){
            viewHolder.tvLocationName.setVisibility(View.VISIBLE);
            viewHolder.cardViewIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.cardViewIcon.setVisibility(View.GONE);viewHolder.tvLocationName.setVisibility(View.GONE);
        }
        // Replaces the scroll listener installed in the ViewHolder constructor, so a bound row
        // opens the dialog instead. The name falls back to an empty string when the comment has no
        // user.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCommentShow dialogCommentShow = new DialogCommentShow(context,isShowPic);
                dialogCommentShow.setName(comment.getUser() != null ? comment.getUser().getName() : "");
                dialogCommentShow.setCancelable(true);
                dialogCommentShow.setComment(comment.getComment());
                dialogCommentShow.setRatingBar(Float.parseFloat(comment.getPoints() + ""));
                dialogCommentShow.show();
            }
        });
        viewHolder.tvComment.setText(comment.getComment());
        if(comment.getUser()!=null&&comment.getUser().getName()!=null) {
            viewHolder.tvUser.setText(comment.getUser().getName() + "");
        }else {
            viewHolder.tvUser.setText("");
        }
        // points is a Float; appending an empty string and parsing the result gives the float the
        // rating bar takes.
        viewHolder.ratingBar.setRating(Float.parseFloat(comment.getPoints()+""));
        // The placeholder icon depends on missing comment text, not on a missing picture;
        // otherwise the icon keeps whatever the recycled view last showed.
        if (comment.getComment() == null) {
            viewHolder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_no_image));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.list_item_nazar_new_ui
                , viewGroup
                , false
        );
        return new ViewHolder(view);
    }

    /**
     * The listener's owner must call this once a page has arrived; until then no further load-more
     * requests fire.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setOnLoadMoreListener(LoadMoreDataMultiple onLoadMoreListener, int requestCode) {
        this.onLoadMoreListenerMultiple = onLoadMoreListener;
        this.requestCode = requestCode;
    }

    /**
     * Looks up the row's views once, when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView icon;
        private TextView tvComment;
        private TextView tvLocationName;
        private RatingBar ratingBar;
        private TextView tvUser;
        private CardView cardViewIcon;
        private ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
            tvComment=itemView.findViewById(R.id.tvComment);
            tvUser=itemView.findViewById(R.id.tvUser);
            ratingBar=itemView.findViewById(R.id.ratingBar);
            tvLocationName = itemView.findViewById(R.id.tvLocationName);
            cardViewIcon = itemView.findViewById(R.id.cardViewIcon);
        }

        @Override
        public void onClick(View view) {
            parentRecycler.smoothScrollToPosition(getAdapterPosition());
        }
    }
}
