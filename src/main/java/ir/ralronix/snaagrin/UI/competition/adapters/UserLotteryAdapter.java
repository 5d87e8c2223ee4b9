/*
 * Lottery list adapter whose item count is zero, so RecyclerView never asks it to create or bind a
 * row.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;

public class UserLotteryAdapter extends RecyclerView.Adapter<UserLotteryAdapter.ViewHolder>{
    private Context context;

    public UserLotteryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Fixed at zero; the adapter holds no data list that this count could follow.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed so the row gets its layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.user_lottery_item,parent,false);


        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
