/*
 * Shows the user's competitions, point total, competition count and an image slider, and opens a
 * competition when one is picked. onCreateView binds the views, loads the avatar, builds the list
 * adapter, starts the presenter's list request and sets up the slider. The presenter's reply then
 * fills the list, the counters and the slider, and hides the loading animation. Picking a list
 * item asks the presenter for that competition, and its reply launches CompetitionActivity. When
 * an item's timer finishes, the whole list is requested again.
 */
package ir.ralronix.snaagrin.UI.competition.ui.home.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.CompetitionsAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.competition.view.CompetitionActivity;
import ir.ralronix.snaagrin.UI.competition.ui.home.adapters.SliderAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.CompetitionsResponse;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.SingleCompetitionResponse;
import ir.ralronix.snaagrin.UI.competition.ui.home.presenter.HomeFragmentPresenter;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeFragment extends Fragment implements Serializable, CompetitionsAdapter.OnCompetitionSelectListener, HomeFragmentPresenter.View {

    private String TAG = HomeFragment.class.getName();
    /**
     * The annotated fields below are filled by ButterKnife.bind in onCreateView and must not be
     * touched before it runs.
     */
    @BindView(R.id.recyclerViewCompetitions)
    RecyclerView recyclerViewCompetitions;
    @BindView(R.id.imgUserAvatar)
    ImageView imgUserAvatar;
    @BindView(R.id.tvCompetitionsNumber)
    TextView tvCompetitionsNumber;
    @BindView(R.id.tvUserPoints)
    TextView tvUserPoints;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    /**
     * Created in setupRecyclerView with an empty list. Each list reply replaces its contents.
     */
    private CompetitionsAdapter competitionsAdapter;
    private HomeFragmentPresenter homeFragmentPresenter;
    private SliderAdapter sliderAdapter;


    /**
     * Creates the presenter with this fragment as its View and immediately requests the
     * competition list.
     */
    private void initPresenter() {
        homeFragmentPresenter = new HomeFragmentPresenter(getContext(), this);
        homeFragmentPresenter.requestGetActiveCompetition();
    }

    /**
     * Auto-cycling starts and the adapter is attached while the adapter is still empty. Slides
     * arrive later through renewItems in onActiveCompetitionsResponse, and infinite paging is
     * turned off.
     */
    private void initSlider() {
        sliderAdapter = new SliderAdapter(getContext());
        imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
        imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        imageSlider.setInfiniteAdapterEnabled(false);
        imageSlider.startAutoCycle();
        imageSlider.setSliderAdapter(sliderAdapter);
    }

    /**
     * Returns a fragment with an empty argument Bundle. This class never reads the arguments back.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter starts empty and reports selections and finished timers back to this fragment.
     */
    private void setupRecyclerView() {
        recyclerViewCompetitions.setLayoutManager(new LinearLayoutManager(getContext()));
        competitionsAdapter = new CompetitionsAdapter(getContext(), new ArrayList<>());
        competitionsAdapter.setOnCompetitionSelectListener(this);
        recyclerViewCompetitions.setAdapter(competitionsAdapter);
    }

    /**
     * Stops the loading animation first so a failed load does not leave it running, then logs the
     * error and passes it to VolleyErrorHandler.
     */
    @Override
    public void onActiveCompetitionsError(VolleyError error) {
        lottieAnimationView.setVisibility(android.view.View.GONE);
        lottieAnimationView.cancelAnimation();
        error.printStackTrace();
        Log.e(TAG, "onActiveCompetitionsError: " + error.getMessage());
        Log.e(TAG, "onActiveCompetitionsError: " + error.toString());
        new VolleyErrorHandler(getContext()).handleErrorStatusCode(error);
    }

    @Override
    public void onActiveCompetitionsResponse(CompetitionsResponse activeCompetitions) {
        lottieAnimationView.setVisibility(android.view.View.GONE);
        lottieAnimationView.cancelAnimation();
        // The empty-state layout is made visible when the history list has no entries.
        if (activeCompetitions.getHistory().size() == 0)
            linearNoItem.setVisibility(android.view.View.VISIBLE);
        // Clearing before adding makes each reply replace the list, so a reload from
        // onCompetitionTimerFinished does not append duplicates.
        competitionsAdapter.clearAll();
        competitionsAdapter.addItems(activeCompetitions.getHistory());
        // Appending "" turns the number into text, so setText does not treat an int value as a
        // string resource id.
        tvUserPoints.setText(activeCompetitions.getUser_stats().getTotal_points() + "");
        tvCompetitionsNumber.setText(activeCompetitions.getUser_stats().getTotal_participated_competition() + "");
        sliderAdapter.renewItems(activeCompetitions.getSlider());
    }

    /**
     * A selection only sends the single-competition request. The next screen opens later, in
     * onSingleCompetitionResponse.
     */
    @Override
    public void onCompetitionSelect(int competitionId) {
        homeFragmentPresenter.requestGetQuestion(competitionId);
    }

    /**
     * Requests the full list again when an item's timer runs out.
     */
    @Override
    public void onCompetitionTimerFinished() {
        homeFragmentPresenter.requestGetActiveCompetition();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to come first because setupRecyclerView, initPresenter and initSlider all
        // use the bound views.
        ButterKnife.bind(this, view);
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(getContext());

        // The avatar is loaded only when the stored path is non-empty, and the path is appended to
        // a fixed media host.
        if (!appPreferencesHelper.getUserAvatar().equals(""))
            Glide.with(getContext())
                    .load("https://media.example" + appPreferencesHelper.getUserAvatar())
                    .into(imgUserAvatar);

        setupRecyclerView();
        // The list reply uses both competitionsAdapter and sliderAdapter, so both need to exist by
        // the time it arrives. That is why setupRecyclerView runs before the request starts.
        initPresenter();
        initSlider();
        return view;
    }

    @Override
    public void onSingleCompetitionError(VolleyError error) {
        error.printStackTrace();
        // The user may have left the screen before the reply arrived.
        if (getContext() == null) return;
        Log.e(TAG, "onErrorResponse: " + error.getMessage());
        Log.e(TAG, "onErrorResponse: " + error.toString());
        new VolleyErrorHandler(getContext()).handleErrorStatusCode(error);
    }

    @Override
    public void onSingleCompetitionResponse(SingleCompetitionResponse singleCompetitionResponse) {
        // This is the same guard as in the error path, because an Intent cannot be built without a
        // Context.
        if (getContext() == null) return;
        Intent intent = new Intent(getContext(), CompetitionActivity.class);
        // The whole parsed reply goes to CompetitionActivity under "response", and the user's
        // points also go separately under "user_points".
        intent.putExtra("response", singleCompetitionResponse);
        intent.putExtra("user_points", singleCompetitionResponse.getUser_points());
        startActivity(intent);
    }
}
