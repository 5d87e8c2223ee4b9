/*
 * Shows the user's prizes in a RecyclerView, each row giving the competition title and the prize
 * title. Binding reads entries by position from the list given to the constructor. addItems
 * appends to that same list and then redraws every row.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.user_rewards.model.UserRewardsResponse;

import java.util.List;

public class UserRewardsAdapter extends RecyclerView.Adapter<UserRewardsAdapter.ViewHolder> {
    private Context context;
    private List<UserRewardsResponse.Prize> prizes;

    public UserRewardsAdapter(Context context, List<UserRewardsResponse.Prize> prizes) {
        this.context = context;
        this.prizes = prizes;
    }


    /**
     * Appends to the constructor's list rather than replacing it, so calling this twice with the
     * same prizes lists them twice.
     */
    public void addItems(List<UserRewardsResponse.Prize> prizes) {
        this.prizes.addAll(prizes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    /**
     * Only the two titles are set; nothing else in the row changes between binds.
     */
    @Override
    public void onBindViewHolder(@NonNull UserRewardsAdapter.ViewHolder holder, int position) {

        UserRewardsResponse.Prize prize = prizes.get(position);


        holder.txtCompetitionTitle.setText(prize.getCompetition_title());
        holder.txtPrizeTitle.setText(prize.getPrize_title());

    }

    @NonNull
    @Override
    public UserRewardsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because RecyclerView adds the row to the parent
        // itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.user_rewards_item, parent, false);


        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtPrizeTitle;

        TextView txtCompetitionTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtPrizeTitle = itemView.findViewById(R.id.txtPrizeTitle);
            txtCompetitionTitle = itemView.findViewById(R.id.txtCompetitionTitle);
        }
    }
}
