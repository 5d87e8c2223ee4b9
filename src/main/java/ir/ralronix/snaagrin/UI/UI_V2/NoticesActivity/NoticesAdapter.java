/*
 * Shows notice rows from a list it keeps and grows. NoticesActivity gives it an empty list at
 * creation and passes each new page to addItems. onBindViewHolder fills a row's title, text and
 * picture from the item at that position.
 */
package ir.ralronix.snaagrin.UI.UI_V2.NoticesActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.ralronix.snaagrin.R;

import java.util.List;

/**
 * Rows of the notices screen: title, text and, when the post has one, its picture.
 */
public class NoticesAdapter extends RecyclerView.Adapter<NoticesAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held as given; addItems appends to this same list.
     */
    private final List<NoticesModel.Datum> list;

    public NoticesAdapter(Context context, List<NoticesModel.Datum> list) {
        this.context = context;
        this.list = list;
    }

    public void addItems(List<NoticesModel.Datum> items) {
        // Only the new rows are announced. With 10 rows and 5 new ones, positions 10 to 14 are
        // inserted and the rows already shown are not rebound.
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NoticesModel.Datum item = list.get(position);
        holder.tvTitle.setText(item.getTitle() == null ? "" : item.getTitle());
        holder.tvDescription.setText(item.getDescription() == null ? "" : item.getDescription());
        // For a null or empty pic the image view is hidden, which also hides a picture a recycled
        // row showed before.
        if (item.getPic() != null && item.getPic().length() > 0) {
            holder.imageView.setVisibility(View.VISIBLE);
            // pic is joined to the fixed prefix exactly as given, with no separator added.
            Glide.with(context).load("https://media.example" + item.getPic()).into(holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up its three views once per inflated row, so binding needs no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDescription;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitleNotice);
            tvDescription = itemView.findViewById(R.id.tvDescriptionNotice);
            imageView = itemView.findViewById(R.id.imageViewNotice);
        }
    }
}
