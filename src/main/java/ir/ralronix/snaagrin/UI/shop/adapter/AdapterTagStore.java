/*
 * Lists search tags by name and passes the tapped tag object to a listener registered with
 * setOnTagSelectListener. addItems and clearAll change the shared list in place and redraw all
 * rows.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsResponse;

import java.util.List;

public class AdapterTagStore extends RecyclerView.Adapter<AdapterTagStore.ViewHolder> {
    private Context context;
    private List<ProductSearchTagsResponse.Tags> listTag;
    /**
     * Receives the tapped tag. It must be set before any row is tapped, because onClick calls it
     * directly.
     */
    private onTagSelectListener onTagSelectListener;
    public interface onTagSelectListener {
        void onTagSelected(ProductSearchTagsResponse.Tags tags);
    }

    public AdapterTagStore(Context context, List<ProductSearchTagsResponse.Tags> listTag) {
        this.context = context;
        this.listTag = listTag;
    }

    /**
     * Appends to the caller's list and redraws every row.
     */
    public void addItems(List<ProductSearchTagsResponse.Tags> list) {
        this.listTag.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        this.listTag.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listTag.size();
    }

    @Override
    public void onBindViewHolder(AdapterTagStore.ViewHolder holder, int position) {
        final ProductSearchTagsResponse.Tags item = listTag.get(position);
        holder.tagText.setText(item.getName());
        // Passes the whole Tags object captured at bind time, not only its name.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTagSelectListener.onTagSelected(item);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public ViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tvSearchTag);
        }
    }

    public void setOnTagSelectListener(onTagSelectListener onTagSelectListener) {
        this.onTagSelectListener = onTagSelectListener;
    }
}
