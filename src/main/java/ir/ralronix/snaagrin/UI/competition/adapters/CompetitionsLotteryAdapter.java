/*
 * Lists finished competitions, one row per entry, showing the accepted and participated counts,
 * the title, a sponsor line and a nested vertical list of that competition's prizes. Each nested
 * list is driven by a FinishedPrizesWithWinnersAdapter built at bind time, which in turn builds a
 * FinishedWinnersAdapter per prize, so one row fans out into a three-level list. Tapping a row
 * reports the competition id through OnWinnersClickListeners, which must be registered with
 * setOnWinnersClickListeners before any tap. The backing list is the one handed to the
 * constructor, and addItems appends into it.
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

public class CompetitionsLotteryAdapter extends RecyclerView.Adapter<CompetitionsLotteryAdapter.ViewHolder> {
    private String TAG = CompetitionsLotteryAdapter.class.getName();
    private Context context;

    /**
     * Overwritten on every bind, so it refers to the prize adapter of the last row bound, not of
     * any particular row; each row's inner RecyclerView keeps its own adapter.
     */
    private FinishedPrizesWithWinnersAdapter finishedPrizesWithWinnersAdapter;
    private OnWinnersClickListeners onWinnersClickListeners;
    private List<FinishedCompetitionResponse.Competitions> finishedCompetitionsList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView acceptedUserCount, participatedUserCount, competitionName, sponsorName;
        RecyclerView prizesRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            prizesRecycler =  itemView.findViewById(R.id.recyclerViewLottery);
            acceptedUserCount = itemView.findViewById(R.id.txtAcceptedUserToLotteryCount);
            participatedUserCount = itemView.findViewById(R.id.txtParticipatedUserCount);
            competitionName = itemView.findViewById(R.id.txtCompetitionName);
            sponsorName = itemView.findViewById(R.id.txtSponsorName);
        }
    }

    /**
     * Appends into the same list object given to the constructor, so that list must be mutable;
     * notifyDataSetChanged then rebinds every row rather than only the new ones.
     */
    public void addItems(List<FinishedCompetitionResponse.Competitions> competitionsList) {
        this.finishedCompetitionsList.addAll(competitionsList);
        notifyDataSetChanged();
    }

    public CompetitionsLotteryAdapter(Context context, List<FinishedCompetitionResponse.Competitions> competitionsList) {
        this.context = context;
        this.finishedCompetitionsList=competitionsList;
    }

    @Override
    public int getItemCount() {
        return this.finishedCompetitionsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        FinishedCompetitionResponse.Competitions competition = this.finishedCompetitionsList.get(position);

        if (competition.getPrizes() != null) {
          for(int i = 0;competition.getPrizes().size()>i;i++) {
           int count=competition.getPrizes().get(i).getWinners().size();
          }
        }

        // Concatenating with an empty string turns the count into text before it reaches setText.
        holder.acceptedUserCount.setText(competition.getAccepted_in_lottery()+"");
        holder.participatedUserCount.setText(competition.getParticipated()+"");
        holder.competitionName.setText(competition.getTitle());

        // A null sponsor name falls back to the prefix followed by a fixed placeholder text;
        // otherwise the prefix is followed by the name.
        if (competition.getSponsor_name() != null && !competition.getSponsor_name().equals(null)) {
            holder.sponsorName.setText("اسپانسر: " + competition.getSponsor_name());
        } else {
            holder.sponsorName.setText("اسپانسر: بدون اسپانسر");
        }

        finishedPrizesWithWinnersAdapter = new FinishedPrizesWithWinnersAdapter(context, competition.getPrizes());

        // Each bind attaches a new vertical LinearLayoutManager and a new prize adapter to the
        // nested RecyclerView, replacing whatever a recycled row showed before.
        holder.prizesRecycler.setLayoutManager(new LinearLayoutManager(context));
        holder.prizesRecycler.setAdapter(finishedPrizesWithWinnersAdapter);
        // The lambda captures this row's competition, so a row bound to id 12 calls
        // onWinnersClick(12); the listener field must be non-null by the time the row is tapped.
        holder.itemView.setOnClickListener(v -> onWinnersClickListeners.onWinnersClick(competition.getId()));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.competition_lottery_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Callback for row taps; receives the id of the tapped competition.
     */
    public interface OnWinnersClickListeners {
        void onWinnersClick(int competitionId);
    }

    public void setOnWinnersClickListeners(final OnWinnersClickListeners  onWinnersClickListeners) {
        this.onWinnersClickListeners = onWinnersClickListeners;
    }
}
