/*
 * Hosts the mobile-job section by keeping five fragments (main, category, add job, profile and
 * city chooser) in one container. It switches between them by hiding the fragment held in
 * currentFragment and showing the next one; the bottom navigation, category clicks from the main
 * fragment and the add-job callback all drive these switches. On creation it adds the main, add
 * and profile fragments hidden and adds the category fragment 1.5 s later. It then selects the
 * home tab and may move to another tab 3 s later, following the intent's "type" extra, or open a
 * category given by "category_id". Each entry is reported to the server through setEnter, which
 * sends the previous visit id and the exit time that onPause stored, and the new visit id from the
 * response is saved.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.theartofdev.edmodo.cropper.CropImage;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterCategory;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterPosters;
import ir.ralronix.snaagrin.UI.mobile_job.fragment.AddJobFragment;
import ir.ralronix.snaagrin.UI.mobile_job.fragment.CategoryFragment;
import ir.ralronix.snaagrin.UI.mobile_job.fragment.ChooseCityFragment;
import ir.ralronix.snaagrin.UI.mobile_job.fragment.MainFragment;
import ir.ralronix.snaagrin.UI.mobile_job.fragment.UserProfileFragment;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories.MobileJobCategoriesResponse;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener
        , BottomNavigationView.OnNavigationItemSelectedListener
        , MainFragment.CategoriesPrepareListener
        , AddJobFragment.OnAddJobListener
        , AdapterPosters.ClickPosterCategory
        , AdapterCategory.ClickCategory {
    /**
     * Log tag, the activity's fully qualified class name.
     */
    private String TAG = MainActivity.class.getName();
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.linearSearch)
    LinearLayout linearSearch;
    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigation;
    /**
     * Each fragment below is created once in onCreate and reused; tabs are switched by hiding and
     * showing these instances rather than by creating new ones.
     */
    private ChooseCityFragment chooseCityFragment;
    private AddJobFragment addJobFragment;
    private MainFragment mainFragment;
    private CategoryFragment categoryFragment;
    private UserProfileFragment userProfileFragment;
    private FragmentManager fragmentManager;
    /**
     * True while chooseCityFragment is in the container, so a repeated selection of the city tab
     * knows to remove it before adding it again.
     */
    private boolean isAdded = false;
    @BindView(R.id.imgViewSearch)
    ImageView imgViewSearch;
    /**
     * The fragment now visible in the container; every switch hides this one, shows the target and
     * then points this field at the target, so it must always name an attached fragment.
     */
    Fragment currentFragment;

    /**
     * Returns the intent's "type" extra, or null when it is absent, in which case goToDestination
     * does nothing.
     */
    private String getDestinationViewToShowFromIntent() {
        if (getIntent().hasExtra("type")) {
            return getIntent().getExtras().getString("type");
        }
        return null;
    }

    /**
     * "main" selects the home tab at once, while the other cases wait 3000 ms, which places them
     * after the 1500 ms task in onCreate that adds the category fragment; a string that matches no
     * case changes nothing.
     */
    private void goToDestination(String destination) {
        if (destination != null) {
            switch (destination) {
                case "main":
                    bottomNavigation.setSelectedItemId(R.id.nav_home);
                    break;
                case "category":
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // commitAllowingStateLoss lets the delayed switch still commit
                                    // if the activity has saved its state during the 3 s wait,
                                    // instead of throwing.
                                    fragmentManager.beginTransaction().hide(currentFragment).show(categoryFragment).commitAllowingStateLoss();
                                    currentFragment = categoryFragment;
                                    linearSearch.setVisibility(View.VISIBLE);
                                    bottomNavigation.setSelectedItemId(R.id.nav_category);
                                }
                            }, 3000
                    );
                    break;
                case "add":
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    fragmentManager.beginTransaction().hide(currentFragment).show(addJobFragment).commitAllowingStateLoss();
                                    currentFragment = addJobFragment;
                                    bottomNavigation.setSelectedItemId(R.id.nav_add);
                                    linearSearch.setVisibility(View.GONE);
                                }
                            }, 3000
                    );
                    break;
                case "profile":
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    fragmentManager.beginTransaction().hide(currentFragment).show(userProfileFragment).commitAllowingStateLoss();
                                    currentFragment = userProfileFragment;
                                    bottomNavigation.setSelectedItemId(R.id.nav_profile);
                                    linearSearch.setVisibility(View.GONE);
                                }
                            }, 3000
                    );
                    break;
                case "select_city":
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    fragmentManager.beginTransaction().hide(currentFragment).show(userProfileFragment).commitAllowingStateLoss();
                                    fragmentManager.beginTransaction().hide(currentFragment).show(chooseCityFragment).commitAllowingStateLoss();
                                    currentFragment = userProfileFragment;
                                    bottomNavigation.setSelectedItemId(R.id.nav_city);
                                    linearSearch.setVisibility(View.GONE);
                                }
                            }, 3000
                    );
                    break;
            }
        }
    }

    /**
     * Swaps whatever is in the container for the given fragment with a fade; commit is
     * asynchronous, so the swap happens on a later pass of the main thread.
     */
    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager
                .beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    /**
     * Callback from AddJobFragment through OnAddJobListener; returns the user to the main fragment
     * and the home tab with the search bar shown.
     */
    @Override
    public void OnSuccess() {
        fragmentManager.beginTransaction().hide(currentFragment).show(mainFragment).commit();
        bottomNavigation.setSelectedItemId(R.id.nav_home);
        currentFragment = mainFragment;
        linearSearch.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the category tab at the given id; setSelectedItemId then re-enters
     * onNavigationItemSelected, which repeats the hide and show on the already current fragment
     * and leaves the same state.
     */
    @Override
    public void clickCategory(int id) {
        categoryFragment.setPosition(id);
        fragmentManager.beginTransaction().hide(currentFragment).show(categoryFragment).commit();
        currentFragment = categoryFragment;
        linearSearch.setVisibility(View.VISIBLE);
        bottomNavigation.setSelectedItemId(R.id.nav_category);
    }

    /**
     * Same switch as clickCategory, reached from a poster in the main fragment.
     */
    @Override
    public void clickPosterCategory(int id) {
        categoryFragment.setPosition(id);
        fragmentManager.beginTransaction().hide(currentFragment).show(categoryFragment).commit();
        currentFragment = categoryFragment;
        linearSearch.setVisibility(View.VISIBLE);
        bottomNavigation.setSelectedItemId(R.id.nav_category);
    }

    /**
     * Handles only crop results; any exception while reading the crop result is logged and
     * dropped, so the add-job fragment keeps its previous image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onClick: Clicked 6 ");
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {

                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                File f = new File(resultUri.getPath());
                if (addJobFragment != null) {
                    addJobFragment.setImage(resultUri, f);
                }

                Log.e(TAG, "onClick: Clicked 6 " + resultUri + f);
            } catch (Exception e) {
                Log.e(TAG, "onClick: Clicked 8 : " + e);
                e.printStackTrace();
            }
        }
    }

    /**
     * On the home tab, back closes the activity with a fade; on any other listed tab it returns to
     * home, so leaving from the profile tab takes two presses.
     */
    @Override
    public void onBackPressed() {
        if (bottomNavigation.getSelectedItemId() == R.id.nav_home) {
            finish();
            overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
        } else if (bottomNavigation.getSelectedItemId() == R.id.nav_profile ||
                bottomNavigation.getSelectedItemId() == R.id.nav_category || bottomNavigation.getSelectedItemId() == R.id.nav_add ||
                bottomNavigation.getSelectedItemId() == R.id.nav_city) {
            bottomNavigation.setSelectedItemId(R.id.nav_home);
        }
    }

    /**
     * Forwards the categories loaded by the main fragment and tells the category fragment whether
     * it is the one now visible.
     */
    @Override
    public void onCategoriesPrepared(MobileJobCategoriesResponse mobileJobCategoriesResponse) {
        if (categoryFragment != null) {
            categoryFragment.setMobileJobCategoriesResponse(mobileJobCategoriesResponse, currentFragment == categoryFragment);
        }
    }

    /**
     * All the search ids open the search activity, and the back image id is treated like the
     * system back key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etSearch:
            case R.id.imgViewSearch:
            case R.id.imgSearch:
            case R.id.linearSearch:
                startActivity(new Intent(MainActivity.this, MobileJobSearchActivity.class));
                break;
            case R.id.imageViewBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_mobile_job);
        ButterKnife.bind(this);
        // Listeners are wired before any fragment is added, so callbacks from the main and add-job
        // fragments reach this activity from their first use.
        addJobFragment = new AddJobFragment();
        chooseCityFragment = new ChooseCityFragment();
        userProfileFragment = new UserProfileFragment();
        categoryFragment = new CategoryFragment();
        mainFragment = new MainFragment();
        mainFragment.setCategoriesPrepareListener(this);
        mainFragment.setClickPosterCategory(this);
        mainFragment.setClickCategory(this);
        currentFragment = mainFragment;
        fragmentManager = getSupportFragmentManager();
        addJobFragment.setOnAddJobListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        etSearch.setOnClickListener(this);
        imgViewSearch.setOnClickListener(this);
        // Reports the entry to the server on every creation, including recreation after a
        // configuration change.
        setEnter();
        if (savedInstanceState != null) {
            // Fragments restored by the framework are dropped, since fresh ones with listeners are added below.
            FragmentTransaction restoredTransaction = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                restoredTransaction.remove(restored);
            }
            // commitNow runs the removals synchronously, so they finish before the adds below are
            // queued and the fresh instances never sit beside restored copies under the same tags.
            restoredTransaction.commitNow();
        }
        // The three fragments are added hidden, and the home selection below then shows the main
        // fragment; each commit is queued in order and runs after onCreate returns.
        fragmentManager.beginTransaction().add(R.id.container, mainFragment, "main").hide(mainFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, addJobFragment, "add").hide(addJobFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, userProfileFragment, "profile").hide(userProfileFragment).commit();
        // The category fragment is added 1.5 s later; if the intent carries "category_id", the
        // same delayed task also switches to the category tab and passes the id on, and any
        // failure in it is only printed.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        fragmentManager.beginTransaction().add(R.id.container, categoryFragment, "category").hide(categoryFragment).commitAllowingStateLoss();
                        try {
                            if (getIntent().hasExtra("category_id")) {
                                fragmentManager.beginTransaction().hide(currentFragment).show(categoryFragment).commitAllowingStateLoss();
                                currentFragment = categoryFragment;
                                linearSearch.setVisibility(View.VISIBLE);
                                bottomNavigation.setSelectedItemId(R.id.nav_category);
                                int id = getIntent().getExtras().getInt("category_id");
                                Log.e(TAG, "run:categoryId: " + id);
                                categoryFragment.setCategoryId(id);
                            }
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                }, 1500
        );
        // Selecting home runs onNavigationItemSelected, which hides and then shows mainFragment,
        // making it visible.
        bottomNavigation.setSelectedItemId(R.id.nav_home);
        goToDestination(getDestinationViewToShowFromIntent());
    }

    /**
     * Returns true in every case, so the tapped item is always marked selected; the search bar is
     * shown only on the home and category tabs.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment1;
        switch (item.getItemId()) {
            case R.id.nav_home:
                fragmentManager.beginTransaction().hide(currentFragment).show(mainFragment).commitAllowingStateLoss();
                fragment1 = mainFragment;
                currentFragment = fragment1;
                linearSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.nav_category:
                fragmentManager.beginTransaction().hide(currentFragment).show(categoryFragment).commitAllowingStateLoss();
                fragment1 = categoryFragment;
                currentFragment = fragment1;
                linearSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.nav_add:
                fragmentManager.beginTransaction().hide(currentFragment).show(addJobFragment).commitAllowingStateLoss();
                fragment1 = addJobFragment;
                currentFragment = fragment1;
                linearSearch.setVisibility(View.GONE);
                break;
            case R.id.nav_profile:
                fragmentManager.beginTransaction().hide(currentFragment).show(userProfileFragment).commitAllowingStateLoss();
                fragment1 = userProfileFragment;
                currentFragment = fragment1;
                linearSearch.setVisibility(View.GONE);
                break;
            case R.id.nav_city:
                // The city chooser is removed and added again on each selection
                if (isAdded) {
                    fragmentManager.beginTransaction().remove(chooseCityFragment).commit();
                    isAdded = false;
                }
                // The add is posted 50 ms later, so the removal committed above has run before the
                // same instance is added again and shown.
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                fragmentManager.beginTransaction().add(R.id.container, chooseCityFragment).commitAllowingStateLoss();
                                fragmentManager.beginTransaction().hide(currentFragment).show(chooseCityFragment).commitAllowingStateLoss();
                                currentFragment = chooseCityFragment;
                                isAdded = true;
                                linearSearch.setVisibility(View.GONE);
                            }
                        }, 50
                );

                break;
        }

        return true;
    }

    /**
     * Stores the exit time as text before the activity pauses, and setEnter sends it as
     * last_exited_at on the next entry; Locale.US keeps the digits and format independent of the
     * device language.
     */
    @Override
    protected void onPause() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String exitDate = simpleDateFormat.format(calendar.getTime());
        getPreferencesHelper().setMobileJobExitDate(exitDate);
        super.onPause();
    }

    /**
     * Posts the entry to mobile_jobs/enter_exit with the province and, when a positive city id is
     * stored, the city; for example a stored city id of 0 leaves out city_id, while 12 appends
     * "&city_id=12".
     */
    public void setEnter() {
        String url = App.getMainUrl() + "mobile_jobs/enter_exit?province_id=" + AppData.province_id;
        int cityId = getPreferencesHelper().getSharinooCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }
        Log.d(TAG, "setEnter: " + url);
        VolleyRequestController requestController = new VolleyRequestController(App.context, Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d(TAG, "onResponse: " + response);
                    JSONObject data = new JSONObject(response);
                    // The returned visit id replaces the stored one and is sent back as
                    // last_path_visit_id on the next entry; a malformed response is ignored and
                    // the old id is kept.
                    getPreferencesHelper().setMobileJobVisitId(data.getInt("last_path_visit_id"));
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Error handling is passed to VolleyErrorHandler with this activity as its
                // context.
                new VolleyErrorHandler(MainActivity.this).handleErrorStatusCode(error);
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                try {
                    // Report the previous visit and its exit time, if one was recorded
                    if (getPreferencesHelper().getMobileJobVisitId() > 0) {
                        jsonObject.put("last_path_visit_id", getPreferencesHelper().getMobileJobVisitId());
                        jsonObject.put("last_exited_at", getPreferencesHelper().getMobileJobExitDate());
                    }

                    Log.d(TAG, "getBody: " + jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject.toString().getBytes();
            }
        };
        requestController.start();
    }
}
