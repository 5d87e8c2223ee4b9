/*
 * Shows question and answer cards in a RecyclerView and asks for more pages as the user scrolls
 * down. The constructor attaches a scroll listener to the given RecyclerView. Near the end of the
 * list, that listener calls the registered OnLoadMoreListener, but only when both the local
 * isLoading flag and the static FrequentlyAskedQuestionsActivity.sendLoading flag allow it.
 * Fetched items come in through addItem. The caller must then call setLoaded, or no further page
 * is ever requested. Tapping a card shows or hides its answer.
 */
package ir.ralronix.snaagrin.UI.UI_V2.CHAT;

import android.content.Context;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.ralronix.snaagrin.INTERFACE.OnLoadMoreListener;
import ir.ralronix.snaagrin.R;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = ChatAdapter.class.getName();

    private List<QuestionModel.Datum> list;

    public int totalItemCount;
    public int lastVisibleItem;
    public int firstVisibleItem;
    /**
     * Distance in items from the end at which the next page is requested. For example, with 20
     * items and the last visible position at 15, 20 <= 15 + 5 holds and loading starts.
     */
    private int visibleThreshold = 5;
    /**
     * Set true right after onLoadMore is called and cleared only by setLoaded, so one scroll
     * gesture cannot start several requests.
     */
    private boolean isLoading;
    private OnLoadMoreListener onLoadMoreListener;

    private Context mContext;

    public ChatAdapter(Context context, List<QuestionModel.Datum> list, RecyclerView recyclerView) {
        this.list = list;
        this.mContext = context;

        mContext = context;
        // The RecyclerView must already have a LinearLayoutManager when the adapter is built,
        // because this cast fails for any other kind of manager.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // Only downward scrolls (dy > 0) can start a load; upward scrolls and passes with
                // dy of 0 are ignored.
                if (dy > 0) { // check for scroll down
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        // Both isLoading and FrequentlyAskedQuestionsActivity.sendLoading gate the call. sendLoading
                        // is cleared first, and isLoading stays true until setLoaded runs.
                        if (onLoadMoreListener != null && FrequentlyAskedQuestionsActivity.sendLoading) {
                            FrequentlyAskedQuestionsActivity.sendLoading = false;
                            onLoadMoreListener.onLoadMore();
                            isLoading = true;
                        }
                    }
                }
            }
        });

    }


    /**
     * Appends at the end. The extra notifyDataSetChanged rebinds every row, and initQuestion
     * collapses each one, so open answers close whenever a question is added.
     */
    public void addItem(QuestionModel.Datum question) {
        Log.d(TAG, "addItem: " + question.getQuestion());
        list.add(question);
        notifyItemInserted(list.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView details;
        public ImageView img;
        public CardView card;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            details = itemView.findViewById(R.id.details);
            img = itemView.findViewById(R.id.direction);
            card = itemView.findViewById(R.id.card1);
        }


    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Each bind resets the card to collapsed with the down arrow, so a recycled holder never keeps
     * another row's expanded state. A null question or answer is shown as the text "null".
     */
    public void initQuestion(final ViewHolder holder, final int position) {
        holder.title.setText("" + list.get(position).getQuestion());
        holder.details.setText("" + list.get(position).getAnswer());
        holder.img.setImageResource(R.drawable.arrow_down);
        holder.details.setVisibility(View.GONE);

        // The listener captures this holder and decides from the current visibility of details:
        // visible collapses it, anything else expands it and shows the up arrow.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.details.getVisibility() == View.VISIBLE){
                    holder.details.setVisibility(View.GONE);
                    holder.img.setImageResource(R.drawable.arrow_down);
                }else{
                    holder.details.setVisibility(View.VISIBLE);
                    holder.img.setImageResource(R.drawable.arrow_up1);
                }
            }
        });


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses how to bind from the holder's runtime type rather than from a view type number.
        if (holder instanceof ViewHolder) {
            initQuestion((ViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is inflated from item_list_question whatever viewType is passed.
        ViewHolder vh = null;
        View view;

        LayoutInflater inflater = LayoutInflater.from(mContext);
        view = inflater.inflate(R.layout.item_list_question, parent, false);
        vh = new ViewHolder(view);


        return vh;
    }


    /**
     * Reopens the isLoading gate; the activity calls this after both a successful and a failed
     * request.
     */
    public void setLoaded() {
        isLoading = false;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }


}
