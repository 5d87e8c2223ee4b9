/*
 * Builds a two-tab pager: onCreateView fills a list of two titles, creates a top-users fragment
 * and a lottery fragment, hands the fragments to a ViewPagerAdapter and attaches a
 * TabLayoutMediator that labels each tab from the title list. The title list and fragment list are
 * parallel, so the title at index i belongs to the page at index i. Both lists must be filled
 * before initViewPager runs, because the mediator's tab callback reads titles by page position.
 */
package ir.ralronix.snaagrin.UI.competition.ui.results.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.adapters.ViewPagerAdapter;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.view.LotteryFragment;
import ir.ralronix.snaagrin.UI.competition.ui.top_user.view.TopUsersFragment;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class ResultsFragment extends Fragment {
    private TopUsersFragment topUsersFragment;
    private LotteryFragment lotteryFragment;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    /**
     * Parallel to fragmentsList; both hold two entries after onCreateView, and a tab position
     * beyond the title count would throw IndexOutOfBoundsException in onConfigureTab.
     */
    private List<String> fragmentTitles = new ArrayList<>();
    private List<Fragment> fragmentsList = new ArrayList<>();
    private FragmentManager fragmentManager;

    private AppPreferencesHelper appPreferencesHelper;


    private ViewPagerAdapter createViewPagerAdapter() {
        // The adapter is built from the current fragmentsList, so initFragments must run first or
        // the pager gets an empty list.
        return new ViewPagerAdapter(getActivity(), fragmentsList);
    }

    private void initFragments() {
        topUsersFragment = new TopUsersFragment();
        lotteryFragment = new LotteryFragment();

        // Insertion order fixes page order: top users is page 0 and lottery is page 1, matching
        // the title order added in onCreateView.
        fragmentsList.add(topUsersFragment);
        fragmentsList.add(lotteryFragment);
    }

    private void initViewPager() {
        viewPager.setAdapter(createViewPagerAdapter());
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // Position 0 gets the first title and position 1 the second, so reordering either
                // list without the other mislabels the tabs.
                tab.setText(fragmentTitles.get(position));
            }
        }).attach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_results, container, false);
        ButterKnife.bind(this, view);

        // onCreateView can run again on the same fragment instance when its view is recreated,
        // while these lists survive; without clearing, a second pass would leave four titles and
        // four fragments.
        fragmentTitles.clear();
        fragmentsList.clear();
        fragmentTitles.add("نفرات برتر");
        fragmentTitles.add("قرعه کشی");

        fragmentManager = getActivity().getSupportFragmentManager();

        appPreferencesHelper = new AppPreferencesHelper(getContext());

        initFragments();
        initViewPager();


        return view;

    }
}
