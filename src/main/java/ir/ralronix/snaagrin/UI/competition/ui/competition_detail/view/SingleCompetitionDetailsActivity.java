/*
 * Screen that shows one competition: its title, sponsor, description, participant and winner
 * counts, prizes and a countdown. onCreate binds the views, reads the competition id from the
 * launching intent and sets up two empty prize lists. Only when an id was found does it ask the
 * presenter for details. The reply comes back through onCompetitionDetailsResponse, which parses
 * the JSON, fills the views, starts the countdown if time is left and then hides the coordinator
 * and animation. When the countdown ends, the activity restarts itself with the same intent, which
 * runs the whole load again.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition_detail.view;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.competition.adapters.DetailPrizesWithWinnersAdapter;
import ir.ralronix.snaagrin.UI.competition.adapters.PrizesAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.model.CompetitionDetailsResponse;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.presenter.SingleCompetitionDetailsActivityPresenter;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;

public class SingleCompetitionDetailsActivity extends BaseActivity implements
        SingleCompetitionDetailsActivityPresenter.IView,
        View.OnClickListener {

    @BindView(R.id.txtCompetitionName)
    TextView txtCompetitionName;
    @BindView(R.id.txtLotteryLeftTimeDescription)
    TextView txtLotteryLeftTimeDescription;
    @BindView(R.id.txtCompetitionDescription)
    TextView txtCompetitionDescription;
    @BindView(R.id.txtCompetitionSponsor)
    TextView txtCompetitionSponsor;
    @BindView(R.id.txtParticipantsCount)
    TextView txtParticipantsCount;
    @BindView(R.id.txtWinnersCount)
    TextView txtWinnersCount;
    @BindView(R.id.recyclerViewPrizes)
    RecyclerView recyclerViewPrizes;
    @BindView(R.id.recyclerViewWinners)
    RecyclerView recyclerViewWinners;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    @BindView(R.id.tvMinute)
    TextView tvMinute;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.txtAcceptedUserToLotteryCount)
    TextView txtAcceptedUserToLotteryCount;
    @BindView(R.id.linearCompetitionTimer)
    LinearLayout linearCompetitionTimer;

    private SingleCompetitionDetailsActivityPresenter singleCompetitionDetailsActivityPresenter;
    private PrizesAdapter prizesAdapter;
    private DetailPrizesWithWinnersAdapter detailPrizesWithWinnersAdapter;

    /**
     * Stays null when the intent carries no usable id, and then no request is sent.
     */
    Integer competitionId = null;

    private String TAG = SingleCompetitionDetailsActivity.class.getName();

    /**
     * Sum of winners across all prizes of a response; it starts at 0 and each response adds to it.
     */
    private int winnersCount = 0;

    /**
     * Kept so onDestroy can cancel a running countdown; it is null when no countdown was started.
     */
    private CountDownTimer countDownTimer;

    private void getCompetitionIdFromIntent() {
        // Both checks are needed, since hasExtra alone would accept a key mapped to null; getInt
        // returns 0 when the stored value is not an int.
        if (getIntent().hasExtra("competition_id") && getIntent().getExtras().get("competition_id") != null) {
            competitionId = getIntent().getExtras().getInt("competition_id");
            Log.d(TAG, "getCompetitionIdFromIntent: " + competitionId);
        }
    }

    private void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Both adapters start empty, and onCompetitionDetailsResponse fills them later with the
        // same prize list.
        prizesAdapter = new PrizesAdapter(this, new ArrayList<>());
        recyclerViewPrizes.setLayoutManager(layoutManager);
        recyclerViewPrizes.setAdapter(prizesAdapter);

        LinearLayoutManager layoutManagerWinners = new LinearLayoutManager(this);
        detailPrizesWithWinnersAdapter = new DetailPrizesWithWinnersAdapter(this, new ArrayList<>());
        recyclerViewWinners.setLayoutManager(layoutManagerWinners);
        recyclerViewWinners.setAdapter(detailPrizesWithWinnersAdapter);
    }

    /**
     * Counts down left_time seconds and updates the hour, minute and second views once a second;
     * it returns early if the competition or its left time is null.
     */
    private void setupTimer(final CompetitionDetailsResponse.Competition competition) {
        if (competition == null) return;

        if (competition.getLeft_time() == null) return;

        // The long literal keeps the product in long arithmetic; for example, a left_time of 90
        // gives 90000 ms, ticked in 1000 ms steps.
        long millisecond = (1000l) * competition.getLeft_time();

        Log.d("New CountDownTimer", "Long Time Mili: " + millisecond);
        Log.d("New CountDownTimer","History Get Left Time: "+competition.getLeft_time());
        countDownTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left. Example: millisUntilFinished = 3725400 gives 3725 s, which
                // shows as 1 h, 2 min, 5 s.
                int secondsLeft = (int) (millisUntilFinished / 1000);
                // Hours are not wrapped at a day, so 90000 s shows as 25 h, 0 min, 0 s.
                if (secondsLeft >= 86400) {
                    int hour = secondsLeft / 3600;
                    int second = secondsLeft % 3600;
                    int minute = second / 60;
                    second = second % 60;
                    tvHour.setText("" + hour);
                    tvMinute.setText("" + minute);
                    tvSecond.setText("" + second);

                } else {

                    int hour = secondsLeft / 3600;
                    int second = secondsLeft % 3600;
                    int minute = second / 60;
                    second = second % 60;
                    tvHour.setText("" + hour);
                    tvMinute.setText("" + minute);
                    tvSecond.setText("" + second);

                }
            }

            @Override
            public void onFinish() {

                // When time runs out, the timer row is hidden, then the activity finishes and
                // relaunches with its own intent, so the same competition id is loaded fresh; a
                // failure in relaunching is only printed.
                linearCompetitionTimer.setVisibility(View.GONE);
                try {
                    finish();
                    startActivity(getIntent());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is registered with this listener, in onCreate.
        if (view.getId() == R.id.imageViewBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCompetitionDetailsResponse(String response) {
        Log.d(TAG, "onCompetitionDetailsResponseqwer: " + response);
        // Every field read below goes through getCompetition(), so the parsed reply must contain a
        // competition and a prizes list.
        CompetitionDetailsResponse competitionDetailsResponse = DataParser.fromJson(response, CompetitionDetailsResponse.class);

        txtCompetitionName.setText(competitionDetailsResponse.getCompetition().getTitle());
        txtParticipantsCount.setText(competitionDetailsResponse.getCompetition().getParticipated_user_counts() + " شرکت کننده");

        // With no sponsor, the sponsor line is hidden rather than left blank.
        if (competitionDetailsResponse.getCompetition().getSponsor() != null) {
            txtCompetitionSponsor.setText("اسپانسر: " + competitionDetailsResponse.getCompetition().getSponsor().getName());
        } else {
            txtCompetitionSponsor.setVisibility(View.GONE);
        }

        if (competitionDetailsResponse.getCompetition().getDescription() != null && !competitionDetailsResponse.getCompetition().getDescription().equals(null)) {
            // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtCompetitionDescription.setText(Html.fromHtml("" + competitionDetailsResponse.getCompetition().getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                txtCompetitionDescription.setText(Html.fromHtml("" + competitionDetailsResponse.getCompetition().getDescription()));
            }
        }

        // The countdown runs only for a left time of at least one second; a null, zero or negative
        // value hides both the timer row and its caption.
        if (competitionDetailsResponse.getCompetition().getLeft_time() != null &&
                competitionDetailsResponse.getCompetition().getLeft_time() >= 1){
            setupTimer(competitionDetailsResponse.getCompetition());
        } else {
            linearCompetitionTimer.setVisibility(View.GONE);
            txtLotteryLeftTimeDescription.setVisibility(View.GONE);
        }



        // Adds the size of each prize's winners list; for prizes with 2 and 3 winners, the line
        // reads 5 winners.
        for (int i = 0; i < competitionDetailsResponse.getCompetition().getPrizes().size(); i++) {
            winnersCount += competitionDetailsResponse.getCompetition().getPrizes().get(i).getWinners().size();
        }
        txtWinnersCount.setText(winnersCount + " برنده");

        // Both adapters receive the same prize list.
        prizesAdapter.addItems(competitionDetailsResponse.getCompetition().getPrizes());
        detailPrizesWithWinnersAdapter.addItems(competitionDetailsResponse.getCompetition().getPrizes());

        txtAcceptedUserToLotteryCount.setText(competitionDetailsResponse.getCompetition().getAccepted_in_lottery() + " راه یافته به قرعه کشی");

        // The coordinator and animation are hidden, and the animation stopped, only here, after
        // every field has been filled.
        coordinator.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }

    /**
     * Errors are logged and shown in the warning dialog, and the view state is not changed.
     */
    @Override
    public void onCompetitionsDetailError(VolleyError volleyError) {
        volleyError.printStackTrace();
        Log.e(TAG, "onCompetitionsDetailError: " + volleyError.getMessage());
        Log.e(TAG, "onCompetitionsDetailError: " + volleyError.toString());
        new VolleyErrorHandler(this).handleErrorStatusCode(volleyError);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_competition_details);
        ButterKnife.bind(this);
        setStatusBarColor(ContextCompat.getColor(this, R.color.competitionPrimary));

        imageViewBack.setOnClickListener(this);

        singleCompetitionDetailsActivityPresenter = new SingleCompetitionDetailsActivityPresenter(this, this);

        // The id must be read before the check below, and setupRecyclerViews must run before any
        // reply arrives, since the response handler adds items to both adapters.
        getCompetitionIdFromIntent();

        setupRecyclerViews();


        if (competitionId != null) {
            singleCompetitionDetailsActivityPresenter.requestGetCompetitionDetails(competitionId);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views or restarting this activity
        // after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
