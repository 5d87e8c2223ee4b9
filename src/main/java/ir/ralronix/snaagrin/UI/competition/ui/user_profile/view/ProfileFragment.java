/*
 * Builds the profile screen: a ViewPager2 with two tab pages (participated competitions and
 * rewards) under summary counters and an avatar image. onCreateView fills the tab titles, creates
 * both page fragments, wires the pager to the tabs, and registers a listener on the competitions
 * page. When that page loads its data, the listener also fills the competition, win and point
 * counters. fragmentTitles and fragmentsList share one index order, so tab n shows title n above
 * page n.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_profile.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.ViewPagerAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.user_participated.view.UserParticipatedCompetitionsFragment;
import ir.ralronix.snaagrin.UI.competition.ui.user_rewards.view.UserRewardsFragment;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class ProfileFragment extends Fragment {
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tvUserWinsCount)
    TextView tvUserWinsCount;
    @BindView(R.id.tvUserCompetitionsCount)
    TextView tvUserCompetitionsCount;
    @BindView(R.id.tvUserPoints)
    TextView tvUserPoints;
    @BindView(R.id.imgUserAvatar)
    ImageView imgUserAvatar;
    AppPreferencesHelper appPreferencesHelper;
    /**
     * Indexed by tab position; it needs an entry for every page in fragmentsList, or
     * onConfigureTab throws IndexOutOfBoundsException.
     */
    private List<String> fragmentTitles = new ArrayList<>();
    private List<Fragment> fragmentsList = new ArrayList<>();
    private String TAG = ProfileFragment.class.getName();
    /**
     * Kept as a field so onCreateView can attach the statistics listener after the pager has been
     * built.
     */
    private UserParticipatedCompetitionsFragment userParticipatedCompetitionsFragment;
    private UserRewardsFragment userRewardsFragment;

    /*
        Create Function For Get List Of ViewPager Adapter
    @params : none
    @return type : ViewPagerAdapter
    @return data : ViewPagerAdapter
     */
    private ViewPagerAdapter createViewPagerAdapter() {
        // Called from initViewPager after initFragments has filled fragmentsList with the two
        // pages.
        return new ViewPagerAdapter(getActivity(), fragmentsList);
    }

    /*
        Init Fragments For ViewPager ViewPagerAdapter
    @params : none
    @return type : void
    @return data : none
     */
    private void initFragments() {
        userParticipatedCompetitionsFragment = new UserParticipatedCompetitionsFragment();
        userRewardsFragment = new UserRewardsFragment();
        // Clearing first keeps the list at two pages if the view is recreated, since this list
        // field outlives onCreateView.
        fragmentsList.clear();
        fragmentsList.add(userParticipatedCompetitionsFragment);
        fragmentsList.add(userRewardsFragment);
    }

    /*
        Init ViewPager & TabLayout
    @params : none
    @return type : void
    @return data : none
     */
    private void initViewPager() {
        viewPager.setAdapter(createViewPagerAdapter());
        // Connecting TabLayout with ViewPager2
        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        // position 0 gets the first title added in onCreateView and position 1 the
                        // second, matching the page order in fragmentsList.
                        tab.setText(fragmentTitles.get(position));
                    }
                }).attach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        // Cleared for the same reason as fragmentsList, and filled before initViewPager because
        // attach() configures the tabs straight away.
        fragmentTitles.clear();
        fragmentTitles.add("مسابقات من");
        fragmentTitles.add("جوایز من");
        getActivity().getSupportFragmentManager();
        appPreferencesHelper = new AppPreferencesHelper(getContext());
        initFragments();
        initViewPager();
        // The competitions page calls this with its response; each counter comes from user_stats,
        // and the empty-string concatenation turns the number into text.
        userParticipatedCompetitionsFragment.setOnUserProfileDataPreparedListener(response -> {
            tvUserCompetitionsCount.setText("" + response.getUser_stats().getTotal_participated_competition());
            tvUserWinsCount.setText("" + response.getUser_stats().getTotal_wins());
            tvUserPoints.setText("" + response.getUser_stats().getTotal_points());
        });

        // An empty stored avatar path skips loading and leaves the layout's default image;
        // otherwise the path is appended to the media host.
        if (!appPreferencesHelper.getUserAvatar().equals("")) {
            Glide.with(getContext())
                    .load("https://media.example" + appPreferencesHelper.getUserAvatar())
                    .into(imgUserAvatar);
        }


        return view;
    }
}
