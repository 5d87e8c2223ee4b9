/*
 * Shows a borderless popup with a competition's title, description, participant count, total
 * points and a scrolling list of prizes. The constructor inflates the layout, finds the views and
 * attaches an empty rewards adapter. The setters and addRewardItem each return the same instance,
 * so callers can chain them before show(). The cancel button and dismiss() both close the same
 * AlertDialog, which the object keeps and reuses.
 */
package ir.ralronix.snaagrin.UI.competition.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.CompetitionRewardsAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.CompetitionsResponse;

import java.util.ArrayList;
import java.util.List;

public class DialogCompetitionInfo implements View.OnClickListener {

    /**
     * Created in the constructor with an empty list, so addRewardItem can be called on any
     * instance.
     */
    private CompetitionRewardsAdapter competitionRewardsAdapter;

    //===================================================================================UI_BIND
    private View view;
    private TextView tvTitle, tvDescription, tvUserParticipatedCount, tvCompetitionTotalPoints;
    private Button btnCancel;
    private RecyclerView recyclerViewReward;
    //===================================================================================App
    private Context context;
    /**
     * Created once per instance, so show() after dismiss() shows the same window again with the
     * text and prizes it already had.
     */
    private AlertDialog alertDialog;

    /**
     * Passes the prizes to the adapter, which fills the list, and returns this so the call can be
     * chained.
     */
    public DialogCompetitionInfo addRewardItem(List<CompetitionsResponse.History.Prize> data) {

        competitionRewardsAdapter.addItems(data);
        return this;
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * When the argument is false, the back key and a touch outside no longer close the dialog, so
     * only the cancel button or dismiss() can close it.
     */
    public DialogCompetitionInfo isCancelable(boolean condition) {
        alertDialog.setCancelable(condition);
        return this;

    }

    @Override
    public void onClick(View v) {

        // The cancel button is the only view that gets this listener, so no other id reaches the
        // switch.
        switch (v.getId()) {
            case R.id.btnCancel: {
                alertDialog.dismiss();
                break;
            }
        }
    }

    /**
     * Values come in as ready-made strings, so any number formatting is left to the caller.
     */
    public DialogCompetitionInfo setCompetitionTotalPoints(String value) {
        tvCompetitionTotalPoints.setText(value);
        return this;
    }

    public DialogCompetitionInfo setDescription(String value) {
        tvDescription.setText(value);
        return this;

    }

    public DialogCompetitionInfo setTitle(String value) {
        tvTitle.setText(value);
        return this;
    }

    public DialogCompetitionInfo setUserParticipatedCount(String value) {
        tvUserParticipatedCount.setText(value);
        return this;
    }

    public void show() {
        alertDialog.show();
    }

    public DialogCompetitionInfo(Context context) {
        this.context = context;
        // The dialog is built before the view is inflated so that the window settings below apply
        // to it before it is first shown.
        this.alertDialog = new AlertDialog.Builder(context).create();
        // Inflating with a null parent means the layout's root width and height attributes are
        // ignored, and the dialog window decides the size instead.
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_competition_info, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame around it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(view);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvDescription = view.findViewById(R.id.tvDescription);
        tvUserParticipatedCount = view.findViewById(R.id.tvUserParticipatedCount);
        tvCompetitionTotalPoints = view.findViewById(R.id.tvCompetitionTotalPoints);
        recyclerViewReward = view.findViewById(R.id.recyclerViewReward);
        btnCancel = view.findViewById(R.id.btnCancel);
        recyclerViewReward.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list, and addRewardItem fills it later.
        competitionRewardsAdapter = new CompetitionRewardsAdapter(context, new ArrayList<CompetitionsResponse.History.Prize>());
        recyclerViewReward.setAdapter(competitionRewardsAdapter);
        btnCancel.setOnClickListener(this);
    }

}
