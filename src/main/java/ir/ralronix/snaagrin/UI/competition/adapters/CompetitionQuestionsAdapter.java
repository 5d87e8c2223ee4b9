/*
 * Shows the answer options of a competition question as buttons. Tapping one toasts its
 * description and colours the button green when its correct flag is 1, or red otherwise. A correct
 * pick also fires onTrueAnswerSelected, and every pick is then reported with its position to
 * onQuestionOptionSelected. disabledOptions uses the RecyclerView captured in
 * onAttachedToRecyclerView to disable the option buttons currently bound. Both listeners must be
 * set before the user taps an option.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.SingleCompetitionResponse;

import java.util.List;

public class CompetitionQuestionsAdapter extends RecyclerView.Adapter<CompetitionQuestionsAdapter.ViewHolder> {
    private List<SingleCompetitionResponse.Competition.Questions.Options> optionsList;
    private OnQuestionOptionSelected onQuestionOptionSelected;
    private OnTrueAnswerSelected onTrueAnswerSelected;
    private Context context;
    private String TAG = CompetitionQuestionsAdapter.class.getName();
    private List<SingleCompetitionResponse.Competition.Questions> questionsList;
    /**
     * Captured on attach so disabledOptions can look up the holders of other positions. It is null
     * until the adapter is attached.
     */
    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void setOnQuestionOptionSelected(OnQuestionOptionSelected onQuestionOptionSelected) {
        this.onQuestionOptionSelected = onQuestionOptionSelected;
    }

    public void setOnTrueAnswerSelected(OnTrueAnswerSelected onTrueAnswerSelected) {
        this.onTrueAnswerSelected = onTrueAnswerSelected;
    }

    /**
     * The list is held by reference, so addItems and clearAll also change the caller's list.
     */
    public CompetitionQuestionsAdapter(Context context,
                                       List<SingleCompetitionResponse.Competition.Questions.Options> optionsList) {
        this.context = context;
        this.optionsList = optionsList;
    }

    public void addItems(List<SingleCompetitionResponse.Competition.Questions.Options> options) {
        optionsList.addAll(options);
        notifyDataSetChanged();

    }

    public void clearAll() {
        optionsList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.competition_option_item, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Disables the given holder's button and then each position that currently has a bound holder.
     * Positions scrolled off screen have no holder and are skipped, and onBindViewHolder
     * re-enables a button whenever it binds it.
     */
    public void disabledOptions(ViewHolder holder, int position){
        holder.optionButton.setEnabled(false);
        for (int i = 0 ; i<optionsList.size();i++){
            ViewHolder optionHolder = recyclerView == null ? null
                    : (ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (optionHolder != null) {
                optionHolder.optionButton.setEnabled(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return optionsList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        int position = i;
        SingleCompetitionResponse.Competition.Questions.Options item =
                optionsList.get(position);

        viewHolder.optionButton.setText(item.getDescription());
        // Holders are recycled, so restoring the saved background and re-enabling the button
        // removes any green or red colour and disabled state left from an earlier option.
        viewHolder.optionButton.setBackground(viewHolder.defaultBackground);
        viewHolder.optionButton.setEnabled(true);
        viewHolder.optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, item.getDescription(), Toast.LENGTH_SHORT).show();
                // Only a value of 1 marks the correct option; any other value is treated as wrong.
                if (item.getCorrect() == 1) {
                    v.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_success_curved));
                    // Runs before onQuestionOptionSelected, so the correct-answer callback comes
                    // first.
                    onTrueAnswerSelected.onTrueSelect();
                } else {
                    v.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
                }
                // Called for both right and wrong answers, with the index captured at bind time.
                onQuestionOptionSelected.onSelect(position,item);

            }
        });



    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button optionButton;
        Drawable defaultBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            optionButton = itemView.findViewById(R.id.btnOption);
            // The layout's original background is saved before any click replaces it, so
            // onBindViewHolder can restore it.
            defaultBackground = optionButton.getBackground();

        }
    }

    public interface OnQuestionOptionSelected {
        void onSelect(int position, SingleCompetitionResponse.Competition.Questions.Options option);
    }
    public interface OnTrueAnswerSelected{
        void onTrueSelect();
    }
}
