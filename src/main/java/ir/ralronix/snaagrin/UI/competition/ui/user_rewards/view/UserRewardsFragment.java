/*
 * Shows the user's competition prizes in a vertical list, with a no-item layout when there are
 * none. onCreateView binds views, asks the presenter for rewards, and then sets up analytics,
 * preferences and an empty adapter before logging an open event. The presenter later calls
 * onUserRewardResponse, which parses the JSON and feeds the adapter, or onUserRewardError, which
 * only logs. The adapter field is shared between setup and the response callback.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_rewards.view;

import android.os.Bundle;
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

import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.UserRewardsAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.user_rewards.model.UserRewardsResponse;
import ir.ralronix.snaagrin.UI.competition.ui.user_rewards.presenter.UserRewardsFragmentPresenter;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;

public class UserRewardsFragment extends Fragment implements UserRewardsFragmentPresenter.IView {

    private String TAG = UserRewardsFragment.class.getName();
    @BindView(R.id.recyclerViewUserRewards)
    RecyclerView recyclerViewUserRewards;

    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;

    private UserRewardsFragmentPresenter userRewardsFragmentPresenter;
    private UserRewardsAdapter userRewardsAdapter;

    private FirebaseAnalytics firebaseAnalytics;
    private AppPreferencesHelper appPreferencesHelper;

    public UserRewardsFragment() {

    }

    private void initObjects() {
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        this.appPreferencesHelper = new AppPreferencesHelper(getContext());
    }

    private void logOpenThisFragmentEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "bottom_navigation");
        // The Bundle takes the numeric user id as a string; the mobile number is read from the
        // same preferences.
        bundle.putString("user_id", String.valueOf(appPreferencesHelper.getUserId()));
        bundle.putString("user_mobile", appPreferencesHelper.getUserMobile());
        firebaseAnalytics.logEvent("open_competition_user_reward_fragment", bundle);
    }


    private void setupRecyclerView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // Starts empty; onUserRewardResponse fills it through addItems.
        this.userRewardsAdapter = new UserRewardsAdapter(getContext(), new ArrayList<>());
        this.recyclerViewUserRewards.setLayoutManager(linearLayoutManager);
        this.recyclerViewUserRewards.setAdapter(userRewardsAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_rewards, container, false);
        // Binding must come first, because later steps and the callbacks use the bound views.
        ButterKnife.bind(this, root);
        userRewardsFragmentPresenter = new UserRewardsFragmentPresenter(getContext(), this);
        userRewardsFragmentPresenter.requestGetUserRewards();

        // initObjects has to run before logOpenThisFragmentEvent, which uses both the analytics
        // instance and the preferences helper.
        initObjects();
        setupRecyclerView();
        logOpenThisFragmentEvent();
        return root;
    }

    @Override
    public void onUserRewardError(VolleyError error) {
        error.printStackTrace();
        Log.d(TAG, "onUserRewardError: " + error.getMessage());
    }

    @Override
    public void onUserRewardResponse(String response) {
        Log.d(TAG, "onUserRewardResponsereqwdsv: " + response);

        UserRewardsResponse userRewardsResponse = DataParser.fromJson(response, UserRewardsResponse.class);
        // A reply that parses to null or lacks the prizes key shows the no-item view and leaves
        // the list untouched.
        if (userRewardsResponse == null || userRewardsResponse.getPrizes() == null) {
            this.linearNoItem.setVisibility(View.VISIBLE);
            return;
        }
        // For example, 3 prizes hide the no-item view and add 3 rows, while an empty array shows
        // it and adds nothing.
        this.linearNoItem.setVisibility(userRewardsResponse.getPrizes().size() > 0 ? View.GONE : View.VISIBLE);
        this.userRewardsAdapter.addItems(userRewardsResponse.getPrizes());

    }
}
