/*
 * Shows coinNumber identical rows in a RecyclerView, each inflated from item_competition_coin with
 * no per-position data.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;

public class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.ViewHolder> {
    private Context context;
    /**
     * Sets the row count directly. A null value would throw when getItemCount unboxes it.
     */
    private Integer coinNumber;

    public CoinAdapter(Context context, Integer coinNumber) {
        this.context = context;
        this.coinNumber = coinNumber;
    }

    @Override
    public int getItemCount() {
        return coinNumber;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_competition_coin, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Keeps no view references, since binding changes nothing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
