/*
 * Shows the answer options of one competition question as buttons and records the user's choice.
 * The question is held apart from the options list and must be set through addItems or
 * addQuestion, and the OnCompetitionListener through setOnCompetitionListener, before any row is
 * bound, since binding reads both. Once the question counts as answered, either locally or through
 * a stored user answer, every button is dimmed and disabled and the chosen option is coloured as
 * right or wrong. A click marks the question answered, flags the option, informs two listeners and
 * rebinds all rows so that state reaches every button.
 */
package ir.ralronix.snaagrin.UI.competition.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.SingleCompetitionResponse;

import java.util.ArrayList;
import java.util.List;

public class QuestionsAdapter extends RecyclerView.Adapter<QuestionsAdapter.ViewHolder> {
    private String TAG = QuestionsAdapter.class.getName();
    private Context context;
    /**
     * Question whose options are shown; its answered flag and user_answer decide whether buttons
     * are locked and coloured.
     */
    private SingleCompetitionResponse.Competition.Questions question;
    List<SingleCompetitionResponse.Competition.Questions.Options> options;
    private OnTrueAnswerSelected onTrueAnswerSelected;
    private OnQuestionOptionSelected onQuestionOptionSelected;
    private OnCompetitionListener onCompetitionListener;


    public class ViewHolder extends RecyclerView.ViewHolder {
        Button optionButton;
        /**
         * Text colours captured when the holder is created, so a recycled button can be reset
         * after being painted in the success or danger colour.
         */
        ColorStateList defaultTextColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            optionButton = itemView.findViewById(R.id.btnOption);
            defaultTextColors = optionButton.getTextColors();
        }
    }

    public QuestionsAdapter(Context context, List<SingleCompetitionResponse.Competition.Questions.Options> options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Sets the question and appends its options; call clearAll first when switching questions,
     * otherwise the new options are added after the old ones.
     */
    public void addItems(List<SingleCompetitionResponse.Competition.Questions.Options> optionsList, SingleCompetitionResponse.Competition.Questions quest) {
        this.question = quest;
        this.options.addAll(optionsList);
        notifyDataSetChanged();
    }

    public void addQuestion(SingleCompetitionResponse.Competition.Questions quest) {
        this.question = quest;
    }

    /**
     * Empties the options but keeps the current question reference.
     */
    public void clearAll() {
        this.options.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        List<Button> clickedButton = new ArrayList<>();
        clickedButton.add(holder.optionButton);

        // These callbacks fire for each row bound, so with four options a listener may receive
        // four calls for one question.
        if (this.question.isAnswered() || this.question.getUser_answer() != null) {
            onCompetitionListener.onQuestionAlreadyAnswered();
        }

        if (this.question.isUserAnswerStoreInServerDb() || this.question.getUser_answer() != null) {
            onCompetitionListener.onUserAnswerAlreadyStoredInTheServerDb();
        }

        // Every bind first restores the neutral look (full alpha, default text colours, enabled,
        // info background), because a recycled holder may still show a previous question's locked
        // or coloured state.
        final SingleCompetitionResponse.Competition.Questions.Options option = this.options.get(position);
        holder.optionButton.setAlpha(1.0f);
        holder.optionButton.setTextColor(holder.defaultTextColors);
        holder.optionButton.setEnabled(true);
        holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_info_curved));

        Log.d(TAG, "onBindViewHolderssssss: " + option.isTrueSelected());


        // Locks the row when the question is answered; the colour then depends on which option the
        // answer points at.
        if (this.question.isAnswered() || this.question != null && this.question.getUser_answer() != null) {
            holder.optionButton.setAlpha(0.6f);
            holder.optionButton.setEnabled(false);
            // Green when the stored answer's option_id equals this option's id and the option is
            // marked correct (1), or when a local click flagged it true, since the || binds
            // loosest; e.g. a stored option_id 7 against option id 7 with correct 1 gives green.
            if ((this.question.getUser_answer() != null && option.getCorrect() == 1) && this.question.getUser_answer().getOption_id().equals(option.getId()) || option.isTrueSelected()) {
                onCompetitionListener.onTrueOptionWasSelected();
                holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_success_curved));
                holder.optionButton.setTextColor(context.getResources().getColor(R.color.colorChrome));
            } else if ((this.question.getUser_answer() != null && option.getCorrect() == 0) && this.question.getUser_answer().getOption_id().equals(option.getId()) || option.isFalseSelected()) {
                onCompetitionListener.onWrongAnswerWasSelected();
                holder.optionButton.setTextColor(context.getResources().getColor(R.color.colorChrome));
                holder.optionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_badge_danger_curved));
            }
        }

        holder.optionButton.setText(option.getDescription());

        holder.optionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the question answered before notifyDataSetChanged is what makes the
                // rebind disable every option, so only the first click takes effect.
                question.setAnswered(true);

                // The option's correct value decides which flag is set: 1 sets trueSelected, any
                // other value sets falseSelected.
                if (option.getCorrect() == 1) {
                    option.setTrueSelected(true);
                } else {
                    option.setFalseSelected(true);
                }
                // onQuestionOptionSelected is called before onOptionClick, and both listeners must
                // be set, as neither is null-checked.
                onQuestionOptionSelected.onSelect(position, option);
                onCompetitionListener.onOptionClick();
                notifyDataSetChanged();

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.competition_option_item, parent, false);
        return new ViewHolder(view);
    }

    public interface OnTrueAnswerSelected {
        void onTrueSelect();
    }

    /**
     * Receives the clicked option and its adapter position, after the option's true or false flag
     * has been set.
     */
    public interface OnQuestionOptionSelected {
        void onSelect(int position, SingleCompetitionResponse.Competition.Questions.Options option);
    }

    /**
     * Receives the adapter's state changes: option clicks, already-answered and already-stored
     * notices from binding, and the right or wrong colouring of an option.
     */
    public interface OnCompetitionListener {
        void onOptionClick();

        void onQuestionAlreadyAnswered();

        void onTrueOptionWasSelected();

        void onWrongAnswerWasSelected();

        void onUserAnswerAlreadyStoredInTheServerDb();

        void onUserAnswerStoreInTheServerDb(SingleCompetitionResponse.Competition.Questions question, Boolean answered);
    }

    public void setOnTrueAnswerSelected(final OnTrueAnswerSelected onTrueAnswerSelected) {
        this.onTrueAnswerSelected = onTrueAnswerSelected;
    }

    public void setOnQuestionOptionSelected(final OnQuestionOptionSelected onQuestionOptionSelected) {
        this.onQuestionOptionSelected = onQuestionOptionSelected;
    }

    public void setOnCompetitionListener(final OnCompetitionListener onCompetitionListener) {
        this.onCompetitionListener = onCompetitionListener;
    }

}
