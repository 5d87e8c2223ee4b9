/*
 * Lists a competition's prizes in a RecyclerView, one competition_reward_item row per prize, and
 * binds only the prize title. addItems appends to the list given to the constructor, which is held
 * by reference, and then refreshes the whole list.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.CompetitionsResponse;

import java.util.List;

public class CompetitionRewardsAdapter extends RecyclerView.Adapter<CompetitionRewardsAdapter.ViewHolder> {
    private Context context;
    private List<CompetitionsResponse.History.Prize> prizeList;


    public CompetitionRewardsAdapter(Context context, List<CompetitionsResponse.History.Prize> prizeList) {
        this.context = context;
        this.prizeList = prizeList;
    }

    /**
     * Appends without clearing, so adding the same prizes twice shows each prize twice.
     * notifyDataSetChanged rebinds every row.
     */
    public void addItems(List<CompetitionsResponse.History.Prize> prizes) {
        prizeList.addAll(prizes);
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.competition_reward_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return prizeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        CompetitionsResponse.History.Prize item =
                prizeList.get(position);

        // Only the title is bound; the rest of the row keeps its layout defaults.
        viewHolder.titleText.setText(item.getTitle());


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvRewardTitle);
            ImageView img = itemView.findViewById(R.id.imgRewardIcon);
        }
    }
}
