/*
 * Lists the competitions returned by the presenter, stops a Lottie animation once a reply arrives,
 * and shows an empty-state layout when the list is empty. onCreateView binds the views and builds
 * an empty adapter before it starts the request, so the callbacks always find the adapter in
 * place. Either callback hides and cancels the animation. Success passes the history list to the
 * adapter, while failure logs the error and hands it to VolleyErrorHandler.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.view;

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

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.UserNotParticipatedCompetitionsAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.model.UserNotParticipatedCompetitionsResponse;
import ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.presenter.UserNotParticipatedCompetitionsFragmentPresenter;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;

public class UserNotParticipatedCompetitionsFragment extends Fragment implements UserNotParticipatedCompetitionsFragmentPresenter.View {
    @BindView(R.id.recyclerViewUserNotParticipatedCompetitions)
    RecyclerView recyclerViewUserNotParticipatedCompetitions;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;

    private UserNotParticipatedCompetitionsFragmentPresenter userNotParticipatedCompetitionsFragmentPresenter;
    private String TAG = UserNotParticipatedCompetitionsFragment.class.getName();
    private UserNotParticipatedCompetitionsAdapter userNotParticipatedCompetitionsAdapter;

    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;

    /**
     * Must run after setupRecyclerView, because the response callback calls addItems on the
     * adapter created there.
     */
    private void initPresenter() {
        userNotParticipatedCompetitionsFragmentPresenter = new UserNotParticipatedCompetitionsFragmentPresenter(getContext(), this);
        userNotParticipatedCompetitionsFragmentPresenter.requestGetUserNotParticipatedCompetitions();
    }

    private void setupRecyclerView() {
        recyclerViewUserNotParticipatedCompetitions.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list, and items are added only when the response
        // arrives.
        userNotParticipatedCompetitionsAdapter = new UserNotParticipatedCompetitionsAdapter(getContext(), new ArrayList<>());
        recyclerViewUserNotParticipatedCompetitions.setAdapter(userNotParticipatedCompetitionsAdapter);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_not_participated_competitions, container, false);
        // Fills the @BindView fields from the inflated view. setupRecyclerView uses one of them,
        // so binding has to come first.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        initPresenter();
        return view;
    }//onCreateView

    @Override
    public void onUserNotParticipatedCompetitionsError(VolleyError error) {
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        Log.e(TAG, "onErrorResponse: " + error.getMessage());
        Log.e(TAG, "onErrorResponse: " + error.toString());
        error.printStackTrace();
        // The Context from getContext() goes to VolleyErrorHandler, which decides what to do for
        // the error's status code.
        new VolleyErrorHandler(getContext()).handleErrorStatusCode(error);
    }

    @Override
    public void onUserNotParticipatedCompetitionsResponse(UserNotParticipatedCompetitionsResponse userNotParticipatedCompetitionsResponse) {
        lottieAnimationView.setVisibility(View.GONE);
        lottieAnimationView.cancelAnimation();
        // This class only ever sets the empty-state layout to VISIBLE. addItems still runs
        // afterwards with the empty list.
        if (userNotParticipatedCompetitionsResponse.getHistory().size() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
        }
        userNotParticipatedCompetitionsAdapter.addItems(userNotParticipatedCompetitionsResponse.getHistory());
    }
}
