/*
 * Shows a list of saved search phrases, one text row per string. Each row inflates the same layout
 * and puts the phrase into its title view. The list is the caller's own object, and addItems and
 * clearAllData change it in place before they ask for a full rebind.
 */
package ir.ralronix.snaagrin.UI.snaagrin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearchHistoryPhrase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = AdapterSearchHistoryPhrase.class.getName();
    private List<String> list;
    private Context context;

    public AdapterSearchHistoryPhrase(Context context, List<String> list) {
        this.list = list;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_search_history_phrase, parent, false);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView phraseView;
        public MyViewHolder(View itemView) {
            super(itemView);

            phraseView = itemView.findViewById(R.id.tvTitle);
            // The remove icon is looked up but not stored or given a listener, so tapping it does
            // nothing here.
            ImageView imageViewRemove = itemView.findViewById(R.id.imageViewRemove);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // A failure during binding is printed and leaves the row as it was.
        try {
            final Context context = holder.itemView.getContext();
            final MyViewHolder myViewHolder = (MyViewHolder) holder;
            String item = list.get(position);

            myViewHolder.phraseView.setText(item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * After the add, a full data-set change is signalled, so all rows are rebound.
     */
    public void addItems(ArrayList<String> items) {

        list.addAll(items);
        notifyItemInserted(list.size());
        this.notifyDataSetChanged();

    }

    public void clearAllData() {

        list.clear();
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {

        // Every row uses the same layout, so a single view type is reported.
        return 0;

    }

}
