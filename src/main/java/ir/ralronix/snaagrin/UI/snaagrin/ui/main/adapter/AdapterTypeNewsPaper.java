/*
 * Renders newspaper type names as a list of selectable text items, one per NewsPapers details
 * entry. Tapping an item passes its type id to the GetTypeIdNewsPaper callback, stores its
 * position as selectedPosition and rebinds every item so only the selected one shows the
 * highlighted style. The callback must be registered through setTypeIdNewsPaper before any tap.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;

public class AdapterTypeNewsPaper extends RecyclerView.Adapter<AdapterTypeNewsPaper.ViewHolder> {
    private String TAG = AdapterTypeNewsPaper.class.getName();
    private Context context;
    private NewsResponse.News.NewsPapers newsPapers;
    /**
     * Starts at 0, so the first type is highlighted before any tap, but its id reaches the
     * callback only when tapped.
     */
    int selectedPosition = 0;
    private GetTypeIdNewsPaper getTypeIdNewsPaper;


    public AdapterTypeNewsPaper(Context context, NewsResponse.News.NewsPapers newsPapers) {
        this.context = context;
        this.newsPapers = newsPapers;
    }

    /**
     * Only triggers a full rebind; the newsPapers reference and selectedPosition stay as they
     * were.
     */
    public void clearAll() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // newsPapers must be non-null here, and an empty details list yields no items.
        return newsPapers.getDetails().size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Log.e(TAG, "onBindViewHolder: " + newsPapers.getDetails().get(position).getType_name());
        holder.typeTextView.setText(newsPapers.getDetails().get(position).getType_name());

        holder.typeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. Because every tap calls
                // notifyDataSetChanged, all holders are rebound and their captured positions stay
                // current. The callback fires before the selection changes.
                getTypeIdNewsPaper.getTypeIdNewsPaper(newsPapers.getDetails().get(position).getType_id());
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });

        // Both branches set background, color and size because holders are recycled. Without the
        // else branch, a holder once bound to the selected item would keep the highlight at
        // another position.
        if (selectedPosition == position) {
            holder.typeTextView.setBackground(context.getResources().getDrawable(R.drawable.ic_bg_text_selected_news));
            holder.typeTextView.setTextColor(context.getResources().getColor(R.color.white));
            // getDimensionPixelSize already returns pixels, so the unit is COMPLEX_UNIT_PX; the
            // selected item uses _13sdp and the others _12sdp.
            holder.typeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen._13sdp));
        } else {
            holder.typeTextView.setBackground(null);
            holder.typeTextView.setTextColor(context.getResources().getColor(R.color.colorDark4));
            holder.typeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen._12sdp));

        }


    }



    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.items_type_newspaper, parent, false);
        return new ViewHolder(v);
    }


    /**
     * Must be called before the first tap, otherwise onClick dereferences a null callback.
     */
    public void setTypeIdNewsPaper(GetTypeIdNewsPaper getTypeIdNewsPaper) {
        this.getTypeIdNewsPaper = getTypeIdNewsPaper;
    }

    public interface GetTypeIdNewsPaper {
        void getTypeIdNewsPaper(String typeId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView typeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            typeTextView = itemView.findViewById(R.id.tvTypeNewspaper);
        }
    }
}
