/*
 * Shows the prizes of one finished competition, one row per prize with its title and a nested
 * vertical list of winners. CompetitionsLotteryAdapter builds one of these for each competition
 * row, and for each of its own rows it builds a FinishedWinnersAdapter over that prize's winners,
 * making it the middle level of the three-level finished-competition list. Rows reuse the
 * detail_prizes_item layout, so they share view ids with DetailPrizesWithWinnersAdapter.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.model.FinishedCompetitionResponse;

import java.util.List;

public class FinishedPrizesWithWinnersAdapter extends RecyclerView.Adapter<FinishedPrizesWithWinnersAdapter.ViewHolder> {
    private Context context;
    private List<FinishedCompetitionResponse.Competitions.Prize> prizes;
    /**
     * Reassigned on each bind; it holds the winners adapter of whichever row was bound last.
     */
    private FinishedWinnersAdapter winnersAdapter;

    public FinishedPrizesWithWinnersAdapter(Context context, List<FinishedCompetitionResponse.Competitions.Prize> prizes) {
        this.context = context;
        this.prizes = prizes;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView prizeTitle;
        RecyclerView winnersRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            prizeTitle = itemView.findViewById(R.id.txtPrizeTitle);
            winnersRecycler = itemView.findViewById(R.id.recyclerViewWinners);
        }
    }

    /**
     * Adds to the list passed in the constructor, which for rows built by
     * CompetitionsLotteryAdapter is whatever list getPrizes returned for that competition.
     */
    public void addItems(List<FinishedCompetitionResponse.Competitions.Prize> prizes) {
        this.prizes.addAll(prizes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.prizes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FinishedCompetitionResponse.Competitions.Prize prize = this.prizes.get(position);

        holder.prizeTitle.setText(prize.getTitle());

        // A new vertical layout manager and FinishedWinnersAdapter are attached per bind so a
        // recycled row shows the winners of its current prize.
        holder.winnersRecycler.setLayoutManager(new LinearLayoutManager(context));
        winnersAdapter = new FinishedWinnersAdapter(context, prize.getWinners());
        holder.winnersRecycler.setAdapter(winnersAdapter);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.detail_prizes_item, parent, false);
        return new ViewHolder(view);
    }
}
