/*
 * Builds a search start screen from one list holding two kinds of rows. Type 0 rows are fixed
 * shortcuts whose tap goes to one of four OnSpecialItemSelected methods, chosen by adapter
 * position. Type 1 rows are saved search words that report a tap or a removal through
 * OnCacheItemClickListener. The code expects exactly four shortcut rows at positions 0 to 3,
 * followed by the saved words. Both listeners must be set before rows are tapped, because their
 * calls are not null-checked.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.model.SearchSpecialModel;

import java.util.List;

public class AdapterSearchMain extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterSearchMain.class.getName();

    /**
     * These values are compared against SearchSpecialModel.getType(), so model types must use
     * them.
     */
    public final int TYPE_SPECIAL = 0;
    public final int TYPE_CASH_MANAGER = 1;

    private List<SearchSpecialModel> searchSpecialModels;
    private Context context;

    private OnCacheItemClickListener onCacheItemClickListener;

    private OnSpecialItemSelected onSpecialItemSelected;

    public interface OnSpecialItemSelected {
        public void specialItemShopSelected();

        public void specialItemEmploymentAdsSelected();

        public void specialItemMobileJobSelected();

        public void specialItemSharinooSelected();
    }

    public void setOnSpecialItemSelected(OnSpecialItemSelected onSpecialItemSelected) {
        this.onSpecialItemSelected = onSpecialItemSelected;
    }

    public AdapterSearchMain(List<SearchSpecialModel> searchSpecialModels, Context context) {
        this.context = context;
        this.searchSpecialModels = searchSpecialModels;
    }

    @Override
    public int getItemCount() {
        return searchSpecialModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        return searchSpecialModels.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        SearchSpecialModel model = searchSpecialModels.get(position);

        if (getItemViewType(position) == TYPE_SPECIAL) {

            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.searchWordView.setText(model.getSearchWord());
            viewHolder.titleView.setText(model.getTitle());

            // Only the row at position 3, the last of the four shortcuts, shows its divider.
            if (position == 3) {
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineView.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time picks the callback; a shortcut row at any
                    // other position does nothing when tapped.
                    switch (position) {
                        case 0:
                            onSpecialItemSelected.specialItemShopSelected();
                            break;
                        case 1:
                            onSpecialItemSelected.specialItemEmploymentAdsSelected();
                            break;
                        case 2:
                            onSpecialItemSelected.specialItemMobileJobSelected();
                            break;
                        case 3:
                            onSpecialItemSelected.specialItemSharinooSelected();
                            break;
                    }
                }
            });


        } else if (getItemViewType(position) == TYPE_CASH_MANAGER) {

            ViewHolder2 viewHolder = (ViewHolder2) holder;

            viewHolder.cashSearchWordView.setText(model.getSearchWord());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The word is read from the list again at the captured position when tapped,
                    // not taken from the bound model.
                    onCacheItemClickListener.onCashClick(searchSpecialModels.get(position).getSearchWord());
                }
            });

            viewHolder.removeIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Subtracting the four shortcut rows gives the word's index among the saved
                    // words, e.g. adapter position 6 reports index 2.
                    onCacheItemClickListener.onRemoveCashClick(position - 4);
                }
            });

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder holder;

        // Every type other than TYPE_SPECIAL gets the saved-word layout.
        if (i == TYPE_SPECIAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.special_search_item, viewGroup, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.cash_search_item, viewGroup, false);
            holder = new ViewHolder2(view);
        }

        return holder;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, searchWordView;
        View lineView;

        ViewHolder(View v) {
            super(v);

            searchWordView = v.findViewById(R.id.tvSearchWord);
            titleView = v.findViewById(R.id.tvTitle);
            lineView = v.findViewById(R.id.viewLine);


        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        TextView cashSearchWordView;
        ImageView removeIconView;

        ViewHolder2(View v) {
            super(v);

            cashSearchWordView = v.findViewById(R.id.tvCashSearchWord);
            removeIconView = v.findViewById(R.id.imgRemoveTextFromCacheManager);
        }

    }

    /**
     * onCashClick receives the saved search word, and onRemoveCashClick receives its index counted
     * from the first saved-word row.
     */
    public interface OnCacheItemClickListener {
        public void onCashClick(String name);

        public void onRemoveCashClick(int position);
    }

    public void setOnCacheItemClickListener(OnCacheItemClickListener onCacheItemClickListener) {
        this.onCacheItemClickListener = onCacheItemClickListener;
    }
}
