/*
 * Lists tag names on the product update screen. A tap passes the tag's name, and the id at the
 * same position in a parallel list, back to the hosting ProductUpdateDetailActivity through
 * setTag.
 */
package ir.ralronix.snaagrin.UI.shop.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.view.ProductUpdateDetailActivity;

import java.util.List;

public class AdapterTagUpdate extends RecyclerView.Adapter<AdapterTagUpdate.ViewHolder> {
    private Context context;
    private List<String> listTag;
    private List<Integer> listId;

    /**
     * listTag and listId are parallel: index i of each describes the same tag. The row count comes
     * from listTag, so listId must be at least as long.
     */
    public AdapterTagUpdate(Context context, List<String> listTag, List<Integer> listId) {
        this.context = context;
        this.listTag = listTag;
        this.listId = listId;
    }

    @Override
    public int getItemCount() {
        return listTag.size();
    }

    @Override
    public void onBindViewHolder(AdapterTagUpdate.ViewHolder holder, final int position) {
        // Logs the list size on every bind.
        Log.e("Fabric", "getItemCount: "+listTag.size());

        holder.tagText.setText(listTag.get(position));
        // Uses the position captured at bind time and casts the context, so the adapter must be
        // created with a ProductUpdateDetailActivity.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductUpdateDetailActivity) context).setTag(listTag.get(position), listId.get(position));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_tag, parent, false);
        return new AdapterTagUpdate.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public ViewHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tvSearchTag);
        }
    }
}
