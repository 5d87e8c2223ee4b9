/*
 * Shows a borderless popup that plays a lottery animation and lists competition winners, together
 * with a title and a cancel button. The constructor inflates the layout and attaches an empty
 * winners adapter. Callers then set the visibility of the animation, title and list and control
 * the Lottie playback through small methods, fill or clear the list, and call show(). Winners
 * arrive as lottery history records and are copied into the winner type that the adapter takes.
 */
package ir.ralronix.snaagrin.UI.competition.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.WinnersAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.model.CompetitionDetailsResponse;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.model.CompetitionWinnersResponse;

import java.util.ArrayList;
import java.util.List;

public class DialogCompetitionWinners implements View.OnClickListener {

    private String TAG = DialogCompetitionWinners.class.getName();

    private WinnersAdapter winnersAdapter;

    //===================================================================================UI_BIND
    private View view;
    private TextView tvTitle;
    private LottieAnimationView lottieAnimationView;
    private Button btnCancel;
    private RecyclerView recyclerViewWinners;
    //===================================================================================App
    private Context context;
    private AlertDialog alertDialog;

    public void stopLotteryAnimation() {
        lottieAnimationView.cancelAnimation();
    }


    /**
     * Copies only the name and mobile of each record into a new Winner and passes the whole list
     * to the adapter in one call. An empty input adds nothing, and the method returns this so
     * calls can be chained.
     */
    public DialogCompetitionWinners addWinnersItem(List<CompetitionWinnersResponse.History> data) {
        List<CompetitionDetailsResponse.Competition.Prizes.Winner> winners = new ArrayList<>();
        for (CompetitionWinnersResponse.History h : data) {
            // Winner is created through a chain of enclosing instances, so a new
            // CompetitionDetailsResponse, Competition and Prizes are built for each record only to
            // host it.
            CompetitionDetailsResponse.Competition.Prizes.Winner w = new CompetitionDetailsResponse().new Competition().new Prizes().new Winner();
            w.setName(h.getName());
            w.setMobile(h.getMobile());
            winners.add(w);
        }
        winnersAdapter.addItems(winners);
        return this;
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * GONE also frees the animation's space in the layout, while invisibleLotteryAnimation keeps
     * that space empty.
     */
    public void goneLotteryAnimation() {
        lottieAnimationView.setVisibility(View.GONE);
    }

    public void invisibleLotteryAnimation() {
        lottieAnimationView.setVisibility(View.INVISIBLE);
    }

    public void invisibleRecyclerView() {
        recyclerViewWinners.setVisibility(View.INVISIBLE);
    }

    public void invisibleTextView() {
        tvTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnCancel: {
                alertDialog.dismiss();
                break;
            }
        }
    }

    public void playLotteryAnimation() {
        lottieAnimationView.playAnimation();
    }

    /**
     * Clears the list through the adapter so the dialog can be filled again with other winners
     * without making a new one.
     */
    public void removeItems() {
        winnersAdapter.removeItems();
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * Fades the animation from full opacity to none over 1000 ms, starting 5000 ms after the call,
     * so it is fully gone about 6 seconds later. FillAfter keeps it transparent afterward, but its
     * visibility stays as it was, so it still takes up space.
     */
    public void startAlphaAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setStartOffset(5000);
        alphaAnimation.setFillAfter(true);
        lottieAnimationView.startAnimation(alphaAnimation);

    }

    /**
     * Builds the whole dialog at once, so every other method can be called right after
     * construction.
     */
    public DialogCompetitionWinners(Context context) {
        this.context = context;
        this.alertDialog = new AlertDialog.Builder(context).create();
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_competition_winners, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(view);

        tvTitle = view.findViewById(R.id.tvTitle);
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        btnCancel = view.findViewById(R.id.btnCancel);
        recyclerViewWinners = view.findViewById(R.id.recyclerViewWinners);
        recyclerViewWinners.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list, and addWinnersItem fills it later.
        winnersAdapter = new WinnersAdapter(context, new ArrayList<>());
        recyclerViewWinners.setAdapter(winnersAdapter);
        btnCancel.setOnClickListener(this);
    }

    public void visibleLotteryAnimation() {
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    public void visibleRecyclerView() {
        recyclerViewWinners.setVisibility(View.VISIBLE);
    }

    public void visibleTextView() {
        tvTitle.setVisibility(View.VISIBLE);
    }
}
