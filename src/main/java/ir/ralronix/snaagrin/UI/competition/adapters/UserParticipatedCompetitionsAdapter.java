/*
 * Lists competitions the user took part in, one row each, showing title, correct and wrong answer
 * counts, lottery acceptance, participant count and earned points against the total. Tapping a row
 * opens SingleCompetitionDetailsActivity with that entry's id under the "competition_id" extra.
 * addItems appends to the list passed to the constructor and redraws all rows, and binding reads
 * that list by position.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.view.SingleCompetitionDetailsActivity;
import ir.ralronix.snaagrin.UI.competition.ui.user_participated.model.UserParticipatedCompetitionsResponse;

import java.util.List;

public class UserParticipatedCompetitionsAdapter extends RecyclerView.Adapter<UserParticipatedCompetitionsAdapter.ViewHolder> {
    private String TAG = UserParticipatedCompetitionsAdapter.class.getName();
    private Context context;
    private List<UserParticipatedCompetitionsResponse.History> historyList;

    public UserParticipatedCompetitionsAdapter(Context context, List<UserParticipatedCompetitionsResponse.History> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    /**
     * Appends rather than replaces, so repeated entries appear twice. A null argument makes addAll
     * throw.
     */
    public void addItems(List<UserParticipatedCompetitionsResponse.History> historyList) {
        this.historyList.addAll(historyList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        UserParticipatedCompetitionsResponse.History history = historyList.get(position);

        holder.tvCompetitionTitle.setText(history.getTitle());
        Log.d(TAG, "onBindViewHolderdd: "+history.getWrong_answers());
        Log.d(TAG, "onBindViewHolderdd: "+history.getCorrect_answers());
        holder.tvCorrectAnswers.setText(history.getCorrect_answers() + "");
        holder.txtAcceptedUserToLotteryCount.setText(history.getAccepted_in_lottery()+"");
        // intValue is called on the wrong answer count, so this value must be non-null when the
        // row is bound.
        holder.tvWrongAnswers.setText(history.getWrong_answers().intValue()+"");
        holder.tvCompetitionUserOnline.setText(history.getParticipated_user_counts() + "");
        // The earned and total points are joined by a fixed Persian separator word; for example,
        // earned 40 and total 100 show as 40, the separator, then 100.
        holder.tvEarnedCoins.setText(history.getTotal_earned_points()+ " از " + history.getTotal_points());

        // Titles longer than 30 characters keep their first 30 characters plus "...", measured on
        // the text just set.
        if (holder.tvCompetitionTitle.length() > 30) {

            holder.tvCompetitionTitle.setText(holder.tvCompetitionTitle.getText().toString().substring(0, 30) + "...");

        }

        // The listener is set again on every bind and captures this row's entry, so a recycled
        // view opens the competition it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            context.startActivity(new Intent(context, SingleCompetitionDetailsActivity.class).putExtra("competition_id", history.getId()));
        });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.user_participated_competitions_item, parent, false);

        return new ViewHolder(v);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWrongAnswers, tvCorrectAnswers;
        TextView tvCompetitionTitle;
        TextView tvCompetitionUserOnline;
        TextView tvEarnedCoins;
        TextView txtAcceptedUserToLotteryCount;

        /**
         * Each child view is found once per inflated row and cached in the holder fields.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvWrongAnswers = itemView.findViewById(R.id.tvWrongAnswers);
            tvCorrectAnswers = itemView.findViewById(R.id.tvCorrectAnswers);
            tvCompetitionTitle = itemView.findViewById(R.id.tvCompetitionTitle);
            tvCompetitionUserOnline = itemView.findViewById(R.id.tvCompetitionUserOnline);
            tvEarnedCoins = itemView.findViewById(R.id.tvEarnedCoins);
            txtAcceptedUserToLotteryCount = itemView.findViewById(R.id.txtAcceptedUserToLotteryCount);

        }
    }
}
