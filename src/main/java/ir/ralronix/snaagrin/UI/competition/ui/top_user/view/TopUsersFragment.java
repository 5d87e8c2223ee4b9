/*
 * Shows the ranked user list. onCreateView binds views, sets up analytics and preferences, logs an
 * open event, asks the presenter for top users, and then attaches an empty adapter. When the reply
 * arrives, onTopUsersResponse parses it and appends one User per top-user entry in order. Where a
 * position does not directly follow the previous one, it first appends three placeholder rows.
 * Success and error both stop and hide the loading animation.
 */
package ir.ralronix.snaagrin.UI.competition.ui.top_user.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.TopUsersAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.top_user.model.TopUserResponse;
import ir.ralronix.snaagrin.UI.competition.ui.top_user.model.User;
import ir.ralronix.snaagrin.UI.competition.ui.top_user.presenter.TopUserFragmentPresenter;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;

public class TopUsersFragment extends Fragment implements TopUserFragmentPresenter.IView {

    @BindView(R.id.recyclerViewTopUsers)
    RecyclerView recyclerViewTopUsers;

    private TopUsersAdapter topUsersAdapter;

    private AppPreferencesHelper appPreferencesHelper;

    private TopUserFragmentPresenter topUserFragmentPresenter;

    private String TAG = TopUsersFragment.class.getName();

    private FirebaseAnalytics firebaseAnalytics;

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    /**
     * Must run before logOpenThisFragmentEvent, which reads both firebaseAnalytics and
     * appPreferencesHelper.
     */
    private void initObjects() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        appPreferencesHelper = new AppPreferencesHelper(getContext());
    }

    /**
     * The event carries the stored user id and mobile number plus two fixed string entries, so
     * each open is recorded per user.
     */
    private void logOpenThisFragmentEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("bastani", "bastani");
        bundle.putString("from", "bottom_navigation");
        bundle.putString("user_id", String.valueOf(appPreferencesHelper.getUserId()));
        bundle.putString("user_mobile", appPreferencesHelper.getUserMobile());

        firebaseAnalytics.logEvent("open_competition_top_users_fragment", bundle);
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter starts with an empty list; rows are only appended later through addUser.
        topUsersAdapter = new TopUsersAdapter(getContext(), new ArrayList<User>());

        recyclerViewTopUsers.setLayoutManager(linearLayoutManager);
        recyclerViewTopUsers.setAdapter(topUsersAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_users, container, false);
        ButterKnife.bind(this, view);

        initObjects();

        logOpenThisFragmentEvent();

        topUserFragmentPresenter = new TopUserFragmentPresenter(getContext(), this);
        // The request starts before setupRecyclerView creates topUsersAdapter, so
        // onTopUsersResponse can only work once the reply is delivered after onCreateView has
        // finished.
        topUserFragmentPresenter.requestGetTopUsers();

        setupRecyclerView();

        return view;
    }

    @Override
    public void onTopUsersResponse(String data) {
        Log.d(TAG, "onTopUsersResponse: " + data);
        // A top_users key must be present: with it missing, getTopUsers returns null and the loop
        // below throws.
        TopUserResponse topUserResponse = DataParser.fromJson(data, TopUserResponse.class);

        // Entries are appended in reply order, and each is compared with the entry before it, so
        // the reply order decides where gap rows appear.
        for (int i = 0; i < topUserResponse.getTopUsers().size(); i++) {

            User user = new User(   topUserResponse.getTopUsers().get(i).getName(),
                                    topUserResponse.getTopUsers().get(i).getUser_id(),
                                    topUserResponse.getTopUsers().get(i).getSum_points(),
                                    topUserResponse.getTopUsers().get(i).getParticipated_competitions_count(),
                                    "topUser",
                                    topUserResponse.getTopUsers().get(i).getPosition());

            Log.d(TAG, "TopUserUserName : " + user.getName());

            // Insert placeholder rows where the positions are not consecutive
            if (i > 0) {
                // Example: positions 1, 2, 5 give a difference of 3 at the third entry, so three
                // placeholder rows are added before it. A tie such as 4, 4 gives 0, which also
                // adds three rows, and any gap adds exactly three rows whatever its size.
                if (topUserResponse.getTopUsers().get(i).getPosition() - topUserResponse.getTopUsers().get(i - 1).getPosition() != 1) {
                    for (int s = 0; s < 3; s++) {
                        // Placeholder rows reuse the current entry's user id, but their name,
                        // points, count and position are fixed literals, and they carry the type
                        // "fakeUser".
                        User fakeUser = new User("topUserResponse.getTopUsers().get(i).getName()",
                                topUserResponse.getTopUsers().get(i).getUser_id(),
                                "1232",
                                "142",
                                "fakeUser",
                                123);
                        topUsersAdapter.addUser(fakeUser);
                    }
                }
            }

            topUsersAdapter.addUser(user);
        }

        // Runs only after every entry has been added; if parsing throws earlier, the animation
        // stays visible.
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setVisibility(View.GONE);
    }

    @Override
    public void onTopUsersError(VolleyError error) {
        error.printStackTrace();
        Log.e(TAG, "onTopUsersError: " + error.getMessage());
        Log.e(TAG, "onTopUsersError: " + error.toString());

        // On error no rows are added and the list stays empty; only the loading animation is
        // stopped and hidden.
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
    }
}
