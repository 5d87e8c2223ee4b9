/*
 * Shows a competition's prizes from the competition-detail model, one row per prize with its title
 * and a nested vertical list of that prize's winners. For each bound row a new WinnersAdapter is
 * built over the prize's winner list and set on the row's inner RecyclerView, so the nested list
 * matches the prize at that position. Rows are inflated from detail_prizes_item, which must supply
 * txtPrizeTitle and recyclerViewWinners.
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
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.model.CompetitionDetailsResponse;

import java.util.List;

public class DetailPrizesWithWinnersAdapter extends RecyclerView.Adapter<DetailPrizesWithWinnersAdapter.ViewHolder> {
    private Context context;
    private List<CompetitionDetailsResponse.Competition.Prizes> prizes;
    /**
     * Replaced on every bind, so it ends up referring to the winners adapter of the last row
     * bound.
     */
    private WinnersAdapter winnersAdapter;

    public DetailPrizesWithWinnersAdapter(Context context, List<CompetitionDetailsResponse.Competition.Prizes> prizes) {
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
     * Appends into the constructor's list itself, so that list must be mutable; every row is
     * rebound afterwards.
     */
    public void addItems(List<CompetitionDetailsResponse.Competition.Prizes> prizes) {
        this.prizes.addAll(prizes);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.prizes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CompetitionDetailsResponse.Competition.Prizes prize = this.prizes.get(position);

        holder.prizeTitle.setText(prize.getTitle());

        // The nested list gets a fresh vertical layout manager and adapter per bind, replacing
        // what a recycled row held.
        holder.winnersRecycler.setLayoutManager(new LinearLayoutManager(context));
        winnersAdapter = new WinnersAdapter(context, prize.getWinners());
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
