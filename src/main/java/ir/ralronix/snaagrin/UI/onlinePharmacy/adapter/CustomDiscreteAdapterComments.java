/*
 * Binds comment rows that show the text, the author, a rating, a picture and optionally a place
 * name. A row can open the place's profile or a dialog with the full comment. Paging is checked
 * during binding rather than while scrolling. Binding a row near the end calls the
 * LoadMoreDataMultiple listener with the request code given at registration and sets a loading
 * flag that only setLoaded clears. The two constructor flags decide whether the place name and
 * picture card are shown and whether tapping the picture opens the place profile.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.adapter;

import android.content.Context;
import android.content.Intent;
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

import ir.ralronix.snaagrin.INTERFACE.LoadMoreDataMultiple;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments.CommentsResponse;
import ir.ralronix.snaagrin.dialogs.DialogCommentShow;

import java.util.List;

public class CustomDiscreteAdapterComments extends RecyclerView.Adapter<CustomDiscreteAdapterComments.ViewHolder> {
	private String TAG = CustomDiscreteAdapterComments.class.getName();
	private List<CommentsResponse.CommentClass.Comment> list;
	private LoadMoreDataMultiple onLoadMoreListenerMultiple;
	private boolean loading;
	private int lastVisibleItem;
	private int totalItemCount;
	private int visibleThreshold = 5;
	/**
	 * Captured in onAttachedToRecyclerView. The holder's own click handler scrolls it to the
	 * tapped row.
	 */
	private RecyclerView parentRecycler;
	/**
	 * Passed back to the listener with each request, so one listener can serve several adapters
	 * and tell them apart.
	 */
	private int requestCode;
	private boolean isShowPic;
	private boolean isInProfileJob;

	public CustomDiscreteAdapterComments(List<CommentsResponse.CommentClass.Comment> list, boolean isInProfileJob, boolean isShowPic) {
		this.list = list;
		this.isInProfileJob = isInProfileJob;
		this.isShowPic = isShowPic;
	}

	public void addItem(CommentsResponse.CommentClass.Comment data) {
		list.add(data);
		notifyItemInserted(list.size() - 1);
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
	public void onBindViewHolder(CustomDiscreteAdapterComments.ViewHolder viewHolder, final int i) {

		final CommentsResponse.CommentClass.Comment data = list.get(i);
		final Context itemContext = viewHolder.itemView.getContext();
		// The bound position stands in for the last visible row, so the check below runs as rows
		// are drawn.
		totalItemCount = list.size();
		lastVisibleItem = i;

		// Example: with 12 comments, binding position 7 gives 12 <= 12 and asks for more. Position
		// 6 gives 12 <= 11 and does not.
		if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
			// Lists of five or fewer comments never request a page.
			if (list.size() > 5) {
				if (onLoadMoreListenerMultiple != null) {
					onLoadMoreListenerMultiple.onLoadMore(requestCode);
					// Unlike the flag in AdapterProduct, this one is set only when a listener
					// exists.
					loading = true;
				}
			}

		}


		// Both branches set the same three-line limit. They differ in whether tapping the picture
		// opens the place profile, which in profile-job mode gets an empty listener.
		if (isInProfileJob) {
			viewHolder.tvComment.setLines(3);
			viewHolder.tvComment.setMaxLines(3);
			viewHolder.tvLocationName.setVisibility(View.GONE);
			viewHolder.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});

		} else {
			viewHolder.tvComment.setLines(3);
			viewHolder.tvComment.setMaxLines(3);
			viewHolder.tvLocationName.setVisibility(View.VISIBLE);
			viewHolder.icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (data.getLocation() == null) {
						return;
					}
					Intent intent = new Intent(itemContext, ProfileJobActivity.class);
					intent.putExtra(AppData.idJobs, data.getLocation().getId() + "");
					itemContext.startActivity(intent);
				}
			});
		}
		// Runs after the branch above, so isShowPic alone decides the place name's final
		// visibility.
		if (isShowPic){
			viewHolder.tvLocationName.setVisibility(View.VISIBLE);
			viewHolder.cardViewIcon.setVisibility(View.VISIBLE);
		}else {
			viewHolder.cardViewIcon.setVisibility(View.GONE);
			viewHolder.tvLocationName.setVisibility(View.GONE);
		}

		viewHolder.tvComment.setText(data.getComment());

		if (data.getUser() != null && data.getUser().getName() != null) {
			viewHolder.tvUser.setText(data.getUser().getName() + "");
		} else {
			viewHolder.tvUser.setText("");
		}
		if (data.getLocation() != null && data.getLocation().getName() != null) {
			viewHolder.tvLocationName.setText(data.getLocation().getName() + "");
		} else {
			viewHolder.tvLocationName.setText("");
		}
		// The points value is turned into its string form and parsed into the rating bar's float.
		viewHolder.ratingBar.setRating(Float.parseFloat(data.getPoints() + ""));


		// A null comment text shows the placeholder and restores the default click listeners, so a
		// recycled row does not keep the listeners from its last binding.
		if (data.getComment() == null) {
			viewHolder.icon.setImageDrawable(itemContext.getResources().getDrawable(R.drawable.ic_no_image));
			viewHolder.tvLocationName.setOnClickListener(null);
			viewHolder.itemView.setOnClickListener(viewHolder);
		} else {

			// A comment without its own picture shows the first image of its place. A missing
			// place or image throws, and the catch falls back to the placeholder.
			if (data.getPic() == null) {
				try {
					Glide.with(itemContext)
							.load("https://pharmacy-shop.example" + data.getLocation().getFirstImage().getPath()).into(viewHolder.icon);
				} catch (Exception e) {
					viewHolder.icon.setImageDrawable(itemContext.getResources().getDrawable(R.drawable.ic_no_image));

				}

			} else {
				Glide.with(itemContext)
						.load("https://pharmacy-shop.example" + data.getPic()).into(viewHolder.icon);
			}

			// The location is checked at tap time, since a comment may have none.
			viewHolder.tvLocationName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (data.getLocation() == null) {
						return;
					}
					Intent intent = new Intent(itemContext, ProfileJobActivity.class);
					intent.putExtra(AppData.idJobs, data.getLocation().getId() + "");
					itemContext.startActivity(intent);
				}
			});

			// Replaces the scroll-on-click listener that the holder set in its constructor. The
			// null-comment branch above restores it.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new dialog is built on each tap and filled the same way as the row: the
					// comment's own picture first, else the place's first image, else the
					// no-camera icon.
					DialogCommentShow dialogCommentShow = new DialogCommentShow(itemContext, isShowPic);
					if (data.getPic() == null) {

						try {
							Glide.with(itemContext)
									.load("https://pharmacy-shop.example" + data.getLocation().getFirstImage().getPath()).into(dialogCommentShow.getImageView());
						} catch (Exception e) {
							e.printStackTrace();
							Glide.with(itemContext)
									.load(R.drawable.ic_no_camera)
									.placeholder(R.drawable.ic_no_camera)
									.into(dialogCommentShow.getImageView());
						}

					} else {
						Glide.with(itemContext)
								.load("https://pharmacy-shop.example" + data.getPic())
								.placeholder(R.drawable.ic_no_camera)
								.into(dialogCommentShow.getImageView());
					}

					// The title prefers the place name, then the author's name, then empty text.
					dialogCommentShow.setName(data.getLocation() != null ? data.getLocation().getName() + "" : (data.getUser() != null ? data.getUser().getName() : ""));
					dialogCommentShow.setCancelable(true);
					dialogCommentShow.setComment(data.getComment());
					dialogCommentShow.setRatingBar(Float.parseFloat(data.getPoints() + ""));
					dialogCommentShow.show();
				}
			});
		}

	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_nazar_new_ui, viewGroup, false);

		return new ViewHolder(view);
	}


	public void setLoaded() {
		loading = false;
	}

	/**
	 * The listener and the request code are stored together, and onLoadMore hands this code back.
	 */
	public void setOnLoadMoreListener(LoadMoreDataMultiple listener, int requestCode) {
		this.onLoadMoreListenerMultiple = listener;
		this.requestCode = requestCode;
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
			// Default row click that scrolls the list to this row. onBindViewHolder may replace
			// it.
			view.setOnClickListener(this);
			tvComment = view.findViewById(R.id.tvComment);
			tvUser = view.findViewById(R.id.tvUser);
			ratingBar = view.findViewById(R.id.ratingBar);
			tvLocationName = view.findViewById(R.id.tvLocationName);
			cardViewIcon = view.findViewById(R.id.cardViewIcon);

		}

		@Override
		public void onClick(View view) {
			// Relies on parentRecycler having been set in onAttachedToRecyclerView before any
			// click arrives.
			parentRecycler.smoothScrollToPosition(getAdapterPosition());
		}
	}
}
