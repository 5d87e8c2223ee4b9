/*
 * Lists saved search strings as tappable words and passes the tapped string to an
 * OnCashItemSelected callback. The list passed to the constructor is used directly, not copied, so
 * clearFakeCaches changes the caller's list too. The callback must be registered with
 * setOnCashItemSelected before any word can be tapped.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;

import java.util.List;

public class AdapterSearchCashMobileJob extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private String TAG = AdapterSearchCashMobileJob.class.getName();
    private List<String> mobileJobCashes;
    private Context context;

    /**
     * Called without a null check when a word is tapped.
     */
    private OnCashItemSelected onCashItemSelected;

    public interface OnCashItemSelected {
        public void onItemSelected(String cash);
    }

    public AdapterSearchCashMobileJob(List<String> mobileJobCashes, Context context) {
        this.mobileJobCashes = mobileJobCashes;
        this.context = context;
    }

    /**
     * Removes every entry equal to "0" or the empty string. Earlier indices have already been
     * cleaned, so remove(Object) always deletes the entry at i. Example: ["0","a",""] loses "0" (i
     * goes back to -1, then to 0), keeps "a", then loses "" and ends as ["a"].
     */
    public void clearFakeCaches() {
        for (int i = 0; i < mobileJobCashes.size(); i++) {
            if (mobileJobCashes.get(i).equals("0") || mobileJobCashes.get(i).equals("")) {
                mobileJobCashes.remove(mobileJobCashes.get(i));
                // the next entry has shifted into this index
                i--;
            }
        }
        // A single full refresh after the loop covers all removals at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mobileJobCashes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        final String cash = mobileJobCashes.get(i);
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.cashWordView.setText(cash);

        viewHolder.cashWordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCashItemSelected.onItemSelected(cash.toString());
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.mobile_job_search_cash_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView cashWordView;

        ViewHolder(View itemView) {
            super(itemView);

            cashWordView = itemView.findViewById(R.id.tvCashWord);
        }
    }

    public void setOnCashItemSelected(OnCashItemSelected onCashItemSelected) {
        this.onCashItemSelected = onCashItemSelected;
    }
}
