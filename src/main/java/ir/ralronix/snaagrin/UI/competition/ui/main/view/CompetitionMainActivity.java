/*
 * Hosts the competition section's three tabs, swapping a fragment into R.id.container for each
 * bottom-navigation item. onCreate shows the home tab first, then intent extras may redirect it. A
 * true "lottery" boolean or a "type" of "results" opens the results tab, "reports" opens the
 * profile tab, and "details" starts SingleCompetitionDetailsActivity with the "link_id" extra. Tab
 * taps build a fresh fragment and log an analytics event naming the item.
 */
package ir.ralronix.snaagrin.UI.competition.ui.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.view.SingleCompetitionDetailsActivity;
import ir.ralronix.snaagrin.UI.competition.ui.home.view.HomeFragment;
import ir.ralronix.snaagrin.UI.competition.ui.results.view.ResultsFragment;
import ir.ralronix.snaagrin.UI.competition.ui.user_profile.view.ProfileFragment;

public class CompetitionMainActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * These instances are used only for the initial screen and intent-driven redirects; tab taps
     * create new fragments instead.
     */
    private HomeFragment homeFragment;
    private ProfileFragment profileFragment;
    private ResultsFragment resultsFragment;
    private String TAG = CompetitionMainActivity.class.getName();
    private FirebaseAnalytics firebaseAnalytics;
    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_main);
        ButterKnife.bind(this);
        initFragments();
        // Runs before the listener is registered, so selecting the home item here does not reach
        // onNavigationItemSelected and logs no event.
        setFirstFragmentToShow();
        initObjects();
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the key is absent, so only an explicit true redirects
            // to the results tab.
            if (bundle.getBoolean("lottery")) {
                replaceFragment(resultsFragment);
                bottomNavigation.setSelectedItemId(R.id.nav_lottery);
            }
        }
        // Runs after the "lottery" check, so a "type" extra can replace the fragment chosen there.
        goToDestination(getDestinationViewToShowFromIntent());

    }

    /**
     * Returns null when no "type" extra is present, which makes goToDestination do nothing.
     */
    private String getDestinationViewToShowFromIntent() {
        if (getIntent().hasExtra("type")) {
            return getIntent().getExtras().getString("type");
        }
        return null;
    }

    /**
     * Returns Integer rather than int so that a missing "link_id" comes back as null.
     */
    private Integer getLinkIdFromIntent() {
        if (getIntent().hasExtra("link_id")) {
            return getIntent().getExtras().getInt("link_id");
        }
        return null;
    }

    private void goToDestination(String destination) {
        if (destination != null) {
            // 0: main, 1: reports, 2: details, 3: results
            int destinationEnum = -1;
            switch (destination) {
                case "main":
                    destinationEnum = 0;
                    break;
                case "reports":
                    destinationEnum = 1;
                    break;
                case "results":
                    destinationEnum = 3;
                    break;
                case "details":
                    destinationEnum = 2;
                    break;
            }
            switch (destinationEnum) {

                case 1:
                    replaceFragment(profileFragment);
                    bottomNavigation.setSelectedItemId(R.id.nav_reports);
                    break;
                case 3:
                    replaceFragment(resultsFragment);
                    bottomNavigation.setSelectedItemId(R.id.nav_lottery);

                    break;
                case 2:
                    // The home tab stays in this activity while the details screen is started on
                    // top of it.
                    Intent intent = new Intent(this, SingleCompetitionDetailsActivity.class);
                    // The Integer is passed as is, so without a "link_id" extra the value put is
                    // null.
                    intent.putExtra("competition_id", getLinkIdFromIntent());
                    Log.d(TAG, "asdadadasda" + getLinkIdFromIntent());
                    startActivity(intent);
                    break;

            }
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment;
        // Each tap builds a new fragment, so the tab's state is not kept between visits.
        switch (item.getItemId()) {
            case R.id.nav_competitions:
                fragment = new HomeFragment();
                break;
            case R.id.nav_lottery:
                fragment = new ResultsFragment();
                break;
            case R.id.nav_reports:
                fragment = new ProfileFragment();
                break;
            default:
                // Unknown items are accepted as selected but change no fragment and log nothing.
                return true;
        }
        replaceFragment(fragment);
        // The menu item's displayed title is what gets logged, so a title change also changes the
        // logged value.
        logSelectBottomNavigationItemEvent(item.getTitle().toString());
        // Returning true lets the navigation view mark the tapped item as selected.
        return true;
    }

    private void initFragments() {
        homeFragment = new HomeFragment();
        profileFragment = new ProfileFragment();
        resultsFragment = new ResultsFragment();
    }

    private void initObjects() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    private void logSelectBottomNavigationItemEvent(String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", itemName);
        bundle.putString("user_mobile", getPreferencesHelper().getUserMobile());
        bundle.putString("user_id", String.valueOf(getPreferencesHelper().getUserId()));
        firebaseAnalytics.logEvent("select_competition_navigation_item", bundle);
    }

    /**
     * replace removes whatever fragment the container held; commit schedules the transaction
     * rather than running it at once.
     */
    private void replaceFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    private void setFirstFragmentToShow() {
        bottomNavigation.setSelectedItemId(R.id.nav_competitions);
        replaceFragment(homeFragment);
    }
}
