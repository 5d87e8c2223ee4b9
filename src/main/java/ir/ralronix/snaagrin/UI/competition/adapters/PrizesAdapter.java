/*
 * Lists prize titles from the competition-detail model, one text row per prize inflated from
 * competition_detail_prize_item, with no nested winners. The list given to the constructor backs
 * the adapter directly, and addItems appends to it and rebinds every row.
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
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.model.CompetitionDetailsResponse;

import java.util.List;

public class PrizesAdapter extends RecyclerView.Adapter<PrizesAdapter.ViewHolder> {
    private Context context;
    private List<CompetitionDetailsResponse.Competition.Prizes> prizesArrayList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView prizeName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            prizeName = itemView.findViewById(R.id.txtPrizeName);
        }
    }

    /**
     * The constructor's list must be mutable for this to work, as the adapter keeps no separate
     * copy of its own.
     */
    public void addItems(List<CompetitionDetailsResponse.Competition.Prizes> prizes) {
        this.prizesArrayList.addAll(prizes);
        notifyDataSetChanged();
    }

    public PrizesAdapter(Context context, List<CompetitionDetailsResponse.Competition.Prizes> prizes) {
        this.context = context;
        this.prizesArrayList = prizes;
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list, so changes made to it elsewhere show up only
        // after a notify call.
        return this.prizesArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        CompetitionDetailsResponse.Competition.Prizes prize = this.prizesArrayList.get(position);
        // Only the prize title is shown; no other field of the prize is read here.
        holder.prizeName.setText(prize.getTitle());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.competition_detail_prize_item, parent, false);
        return new ViewHolder(view);
    }
}
