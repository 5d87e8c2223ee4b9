/*
 * Screen that lists finished competitions and shows the winners of one when the user asks. On
 * creation it binds views, creates the presenter, which at once requests the list, sets up an
 * empty adapter and logs an analytics event. The list response hides the loading animation and
 * fills the adapter. Tapping a row's winners action calls onWinnersClick, which opens a dialog and
 * requests winners. The winners response fills that dialog after a fixed delay, while a 204 error
 * shows a toast.
 */
package ir.ralronix.snaagrin.UI.competition.ui.lottery.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.CompetitionsLotteryAdapter;
import ir.ralronix.snaagrin.UI.competition.dialogs.DialogCompetitionWinners;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.model.CompetitionWinnersResponse;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.model.FinishedCompetitionResponse;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.presenter.LotteryFragmentPresenter;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;

/**
 * Acts both as the adapter's click listener and as the presenter's View, so all network results
 * come back into this fragment.
 */
public class LotteryFragment extends Fragment implements CompetitionsLotteryAdapter.OnWinnersClickListeners,
        LotteryFragmentPresenter.View {
    private String TAG = LotteryFragment.class.getName();
    private LotteryFragmentPresenter lotteryFragmentPresenter;
    @BindView(R.id.recyclerViewCompetitionsLottery)
    RecyclerView recyclerViewCompetitionsLottery;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    private FirebaseAnalytics firebaseAnalytics;
    private CompetitionsLotteryAdapter competitionsLotteryAdapter;
    private AppPreferencesHelper appPreferencesHelper;
    /**
     * Replaced on every winners click and read later by the delayed runnable in
     * onCompetitionWinnersResponse.
     */
    DialogCompetitionWinners winnersDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lottery, container, false);
        // Binding must happen before any method below touches the annotated views.
        ButterKnife.bind(this, view);
        // Must run before logOpenThisFragmentEvent, which reads appPreferencesHelper.
        initObjects();
        initPresenter();
        // The adapter exists only after this call, so the click listener can be set only
        // afterwards.
        setupRecyclerView();
        logOpenThisFragmentEvent();
        competitionsLotteryAdapter.setOnWinnersClickListeners(this);
        return view;
    }

    /**
     * Sets up the analytics and preferences objects used by the event logging.
     */
    private void initObjects() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        appPreferencesHelper = new AppPreferencesHelper(getContext());

    }

    private void initPresenter() {
        lotteryFragmentPresenter = new LotteryFragmentPresenter(getContext(), this);
        lotteryFragmentPresenter.requestGetFinishedCompetitions();
    }

    private void logOpenThisFragmentEvent() {
        Bundle bundle = new Bundle();
        // Each opening is tagged with the same fixed source value.
        bundle.putString("from", "bottom_navigation");
        bundle.putString("user_id", String.valueOf(appPreferencesHelper.getUserId()));
        bundle.putString("user_mobile", appPreferencesHelper.getUserMobile());
        firebaseAnalytics.logEvent("open_competition_lottery_fragment", bundle);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerViewCompetitionsLottery.setLayoutManager(layoutManager);
        // Starts with an empty list; rows arrive later through addItems in
        // onFinishedCompetitionsResponse.
        competitionsLotteryAdapter = new CompetitionsLotteryAdapter(getContext(), new ArrayList<>());
        recyclerViewCompetitionsLottery.setAdapter(competitionsLotteryAdapter);
    }

    /**
     * The dialog is shown before the request starts, so it is on screen while the winners are
     * loading.
     */
    @Override
    public void onWinnersClick(int competitionId) {
        winnersDialog = new DialogCompetitionWinners(getContext());
        winnersDialog.show();
        lotteryFragmentPresenter.requestGetCompetitionWinners(competitionId);

    }

    @Override
    public void onFinishedCompetitionsError(VolleyError error) {
        // Hides the loading animation on the error path too, so it never keeps playing after a
        // failed load.
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        Log.e(TAG, "onFinishedCompetitionsError: " + error.getMessage());
        Log.e(TAG, "onFinishedCompetitionsError: " + error.toString());
        error.printStackTrace();
        // Reaction to the HTTP status code is delegated to the shared error handler.
        new VolleyErrorHandler(getContext()).handleErrorStatusCode(error);
    }

    @Override
    public void onFinishedCompetitionsResponse(FinishedCompetitionResponse response) {
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        // An empty list makes the no-items layout visible; this is the only place in this class
        // that changes its visibility.
        if (response.getCompetitions().size() == 0) {

            linearNoItem.setVisibility(View.VISIBLE);
        }
        // Called even when the list is empty, which adds nothing.
        competitionsLotteryAdapter.addItems(response.getCompetitions());
    }

    @Override
    public void onCompetitionWinnersResponse(CompetitionWinnersResponse winnersResponse) {
        // A Handler built with no arguments posts to the current thread's looper; the runnable
        // runs 4000 ms (4 s) later and uses whatever dialog winnersDialog holds at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // removeItems is called before any add, and the reveal calls below run even when
                // the response or its history is null, so the dialog still leaves its loading
                // state with nothing added.
                winnersDialog.removeItems();
                if (winnersResponse != null && winnersResponse.getHistory() != null) {
                    winnersDialog.addWinnersItem(winnersResponse.getHistory());
                }
                winnersDialog.goneLotteryAnimation();
                winnersDialog.visibleRecyclerView();
                winnersDialog.visibleTextView();
            }
        },4000);

    }

    @Override
    public void onCompetitionWinnersError(VolleyError error) {
        Log.e(TAG, "onCompetitionWinnersError: " + error.getMessage());
        Log.e(TAG, "onCompetitionWinnersError: " + error.toString());
        error.printStackTrace();
        // networkResponse is null when no response arrived, such as on a timeout, so it is checked
        // first. Only HTTP 204 (No Content) gets a user-facing message; every other error is just
        // logged.
        if (error.networkResponse != null && error.networkResponse.statusCode==204){
            Toast.makeText(getContext(), "در حال حاضر برندگان این مسابقه مشخص نشده اند", Toast.LENGTH_SHORT).show();
        }

    }
}
