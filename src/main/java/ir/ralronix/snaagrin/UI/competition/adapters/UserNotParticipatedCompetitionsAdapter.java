/*
 * Lists competition history entries in a RecyclerView, one row per entry, showing its title,
 * question count, point sum and participant count. Binding reads entries by position from the list
 * passed to the constructor. addItems appends further entries to that same list and then redraws
 * all rows.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.model.UserNotParticipatedCompetitionsResponse;

import java.util.List;

public class UserNotParticipatedCompetitionsAdapter extends RecyclerView.Adapter<UserNotParticipatedCompetitionsAdapter.ViewHolder> {
    /**
     * Log tag holding the fully qualified class name.
     */
    private String TAG = UserNotParticipatedCompetitionsAdapter.class.getName();
    private Context context;
    private List<UserNotParticipatedCompetitionsResponse.History> historyList;

    public UserNotParticipatedCompetitionsAdapter(Context context, List<UserNotParticipatedCompetitionsResponse.History> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    /**
     * Appends and never replaces, so passing the same entries twice shows them twice. The
     * constructor's list must accept addAll, and a null argument makes addAll throw.
     */
    public void addItems(List<UserNotParticipatedCompetitionsResponse.History> historyList) {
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

        UserNotParticipatedCompetitionsResponse.History history = historyList.get(position);

        holder.tvCompetitionTitle.setText(history.getTitle());
        Log.d(TAG, "onBindViewHolder: "+history.getPoints_sum());
        // The counts are shown after fixed Persian label prefixes, and the result is built by
        // string concatenation.
        holder.tvQuestions.setText(" تعداد سوالات : " + history.getQuestions_count());
        holder.tvPoints.setText("مجموع سکه ها : "+ history.getPoints_sum());
        holder.tvCompetitionUserOnline.setText(history.getParticipated_user_counts() + "");

        // Titles longer than 30 characters are cut to their first 30 and given "..."; a
        // 42-character title therefore shows as 33 characters. The length is read from the
        // TextView after setText, so it measures the text exactly as it was set.
        if (holder.tvCompetitionTitle.length() > 30) {

            holder.tvCompetitionTitle.setText(holder.tvCompetitionTitle.getText().toString().substring(0, 30) + "...");
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.user_not_participated_competitions_item, parent, false);

        return new ViewHolder(v);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvQuestions, tvPoints;
        TextView tvCompetitionTitle;
        TextView tvCompetitionUserOnline;

        /**
         * Child views are looked up once when the row is inflated and reused on every bind.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvQuestions = itemView.findViewById(R.id.tvQuestions);
            tvPoints = itemView.findViewById(R.id.tvPoints);
            tvCompetitionTitle = itemView.findViewById(R.id.tvCompetitionTitle);
            tvCompetitionUserOnline = itemView.findViewById(R.id.tvCompetitionUserOnline);

        }
    }
}
