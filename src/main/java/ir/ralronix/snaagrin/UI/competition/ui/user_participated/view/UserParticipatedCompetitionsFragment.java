package ir.ralronix.snaagrin.UI.competition.ui.user_participated.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.UserParticipatedCompetitionsAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.user_participated.model.UserParticipatedCompetitionsResponse;
import ir.ralronix.snaagrin.UI.competition.ui.user_participated.presenter.UserParticipatedCompetitionsFragmentPresenter;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;

/**
 * Lists the competitions the user took part in. The same response is also forwarded to
 * OnUserProfileDataPreparedListener, so the parent can show the user's totals.
 */
public class UserParticipatedCompetitionsFragment extends Fragment implements UserParticipatedCompetitionsFragmentPresenter.View {

    @BindView(R.id.recyclerViewUserParticipatedCompetitions)
    RecyclerView recyclerViewUserParticipatedCompetitions;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    UserParticipatedCompetitionsAdapter competitionsAdapter;
    private FirebaseAnalytics firebaseAnalytics;
    private AppPreferencesHelper appPreferencesHelper;
    private UserParticipatedCompetitionsFragmentPresenter userParticipatedCompetitionsFragmentPresenter;
    private OnUserProfileDataPreparedListener onUserProfileDataPreparedListener;
    private String TAG = UserParticipatedCompetitionsFragment.class.getName();

    /*
        Init Objects
    @params : none
    @return type : void
    @return data : none
     */
    private void initObjects() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        appPreferencesHelper = new AppPreferencesHelper(getContext());
    }


    /*
        Init Presenter
    @params : none
    @return type : void
    @return data : none
    */
    private void initPresenter() {
        userParticipatedCompetitionsFragmentPresenter = new UserParticipatedCompetitionsFragmentPresenter(getContext(), this);
        // The request starts as soon as the presenter is built, so it is sent again every time
        // this view is created.
        userParticipatedCompetitionsFragmentPresenter.requestGetUserParticipatedCompetitions();
    }


    /*
        Log An Analytics Event For Calculate We Open This Fragment
    @params : none
    @return type : void
    @return data : none
     */
    private void logOpenThisFragmentEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "bottom_navigation");
        bundle.putString("user_id", String.valueOf(appPreferencesHelper.getUserId()));
        bundle.putString("user_mobile", appPreferencesHelper.getUserMobile());
        firebaseAnalytics.logEvent("open_competition_participated_fragment", bundle);
    }

    /*
   Setup RecyclerView For User Participated Competitions
   @params : none
   @return type : void
   @return data : none
    */
    private void setupRecyclerView() {
        recyclerViewUserParticipatedCompetitions.setLayoutManager(new LinearLayoutManager(getContext()));
        competitionsAdapter = new UserParticipatedCompetitionsAdapter(getContext(), new ArrayList<>());
        recyclerViewUserParticipatedCompetitions.setAdapter(competitionsAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters. Binding comes first because every later step touches bound views.
        // initObjects must run before logOpenThisFragmentEvent, which reads appPreferencesHelper.
        // setupRecyclerView must run before initPresenter so that competitionsAdapter exists when
        // the response arrives.
        View view = inflater.inflate(R.layout.fragment_user_participated_competitions, container, false);
        ButterKnife.bind(this, view);
        initObjects();
        setupRecyclerView();
        initPresenter();
        logOpenThisFragmentEvent();

        return view;
    }


    /*
        Receives Error On Get User Participated Competitions Request
    @return type : void
     */
    @Override
    public void onUserParticipatedCompetitionsError(VolleyError e) {
        //hiding and closing loading animation dialog
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        // On failure the error is logged and the no-item layout is shown.
        linearNoItem.setVisibility(View.VISIBLE);
        Log.e(TAG, "onUserParticipatedCompetitionsError: " + e.getMessage());
        Log.e(TAG, "onUserParticipatedCompetitionsError: " + e.toString());
        e.printStackTrace();
    }

    /*
        Receives API Response On Get User Participated Competitions Request
    @return data : data
    @return type : void
     */
    @Override
    public void onUserParticipatedCompetitionsResponse(UserParticipatedCompetitionsResponse response) {
        // An empty history only shows the no-item layout. The adapter and the listener are still
        // called below, so the totals are shown even when the user has no entries.
        if (response.getHistories().size() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
        }
        //Add items and notify the listener on the next loop of the main thread
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                competitionsAdapter.addItems(response.getHistories());
                // onUserProfileDataPreparedListener may be unset when the fragment is restored
                // from saved state, so it is checked before use.
                if (onUserProfileDataPreparedListener != null) {
                    onUserProfileDataPreparedListener.onUserProfileData(response);
                }
            }
        });
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }

    /*
          Listener for receiving user profile data
      @params : response
      @return type : void
      @return data : none
    */
    public interface OnUserProfileDataPreparedListener {
        void onUserProfileData(UserParticipatedCompetitionsResponse response);
    }

    /**
     * Set this before the view is created, because the request starts in onCreateView.
     */
    public void setOnUserProfileDataPreparedListener(OnUserProfileDataPreparedListener onUserProfileDataPreparedListener) {
        this.onUserProfileDataPreparedListener = onUserProfileDataPreparedListener;
    }
}
