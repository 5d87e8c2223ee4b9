/*
 * Runs the employment ads section. A bottom navigation bar swaps search, category, add, profile
 * and city fragments in one container, and the activity keeps its own fragmentStack so that back
 * can work in steps. Fragments call back through the listener interfaces the activity implements
 * to filter by category, open profile sub-pages and open or close the edit form. On create it
 * posts to the enter_exit endpoint with the visit id and exit time saved earlier, and it may run a
 * search or open a tab named in the intent extras. A cropped image is shrunk, rotated from its
 * EXIF tag and saved as a JPEG on a background task, then handed to the add or edit form that is
 * visible.
 */
package ir.ralronix.snaagrin.UI.employment_ads.ui.employment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterEmploymentCategory;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterMyEmployment;
import ir.ralronix.snaagrin.UI.employment_ads.fragment.AddEmploySelectFragment;
import ir.ralronix.snaagrin.UI.employment_ads.fragment.CategoriesFragment;
import ir.ralronix.snaagrin.UI.employment_ads.fragment.ChooseCityFragment;
import ir.ralronix.snaagrin.UI.employment_ads.fragment.EmploymentProfileFragment;
import ir.ralronix.snaagrin.UI.employment_ads.fragment.EmploymentProfileMyEmploymentsFragment;
import ir.ralronix.snaagrin.UI.employment_ads.fragment.SearchFragment;
import ir.ralronix.snaagrin.UI.employment_ads.fragment.UpdateEmployFragment;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Calendar;
import java.util.Stack;

import org.json.JSONObject;

/**
 * The activity is the receiver for every interface it implements, so a fragment created here must
 * get it through its setter (setiCategorySelect, setiEmploymentAdd and so on) before it is shown,
 * or its callbacks have nowhere to go.
 */
public class EmploymentActivity extends BaseActivity implements EmploymentProfileFragment.IProfileFragmentChange, AddEmploySelectFragment.IEmploymentAdd, View.OnClickListener, AdapterEmploymentCategory.ICategorySelect, AdapterMyEmployment.IUpdateEmployment, UpdateEmployFragment.IEmploymentUpdate {

    private BottomNavigationView bottomNavigationView;
    private SearchFragment searchFragment;
    private CategoriesFragment categoriesFragment;
    private EmploymentProfileFragment employmentProfileFragment;
    private AddEmploySelectFragment addEmploySelectFragment;
    private UpdateEmployFragment updateEmployFragment;
    private FragmentManager fragmentManager;
    private LinearLayout linearOtherFragments;
    private ImageView imageViewBackFragment, imageViewSearch, imageViewBack, imageViewDoSearch;
    private TextView tvTitleFragment, tvTitle;
    private AppPreferencesHelper appPreferencesHelper;
    /**
     * fragmentStack records what the container shows and is separate from the FragmentManager back
     * stack. onBackPressed decides what to do by peeking at its top, so each path that shows a
     * fragment must push here: replaceFragment does so unless fromStack is true, and
     * onEmploymentEdit does it by hand.
     */
    private Stack<Fragment> fragmentStack;
    private EditText etSearch;
    private LinearLayout linearSearch, linearToolbar;
    private ChooseCityFragment chooseCityFragment;
    private EmploymentProfileMyEmploymentsFragment employmentProfileMyEmploymentsFragment;
    private String TAG = EmploymentActivity.class.getName();

    /**
     * The order in onCreate matters. initObjects creates the fragments and fragmentStack,
     * initViews looks up the header views that the navigation listener toggles, and initBottomNav
     * must run before setSelectedItemId so that the selection reaches the listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employment);

        initObjects();
        initViews();
        initBottomNav();
        setEnter();
        // The delayed search reads the searchFragment field only when it runs, one second later.
        // It therefore targets the instance that is current after onCreate, not the one made in
        // initObjects.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Only the "search_word" extra starts this. It opens the search bar with the word
                // filled in and runs doSearch, which has no length check of its own, unlike the
                // manual search paths.
                if (getIntent().hasExtra("search_word")) {
                    if (searchFragment != null) {
                        linearSearch.setVisibility(View.VISIBLE);
                        linearToolbar.setVisibility(View.GONE);
                        final String word = getIntent().getExtras().getString("search_word");
                        etSearch.setText(word);
                        doSearch(word);
                    }
                }

            }
        }, 1000);
        // Selecting this item runs the navigation listener, which builds and pushes a new
        // SearchFragment. So the employ tab is always the starting point before any destination
        // from the intent is applied.
        bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_employ);
        String destination = getDestinationViewToShowFromIntent();
        goToDestination(destination);
    }

    /**
     * Shows searchFragment, which pushes it onto fragmentStack, before asking it to search, then
     * hides the keyboard. When nothing has focus, a new View supplies the window token call.
     */
    private void doSearch(String searchText) {
        replaceFragment(searchFragment, false);
        searchFragment.onSearchEmployment(searchText);
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(EmploymentActivity.this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the "type" extra, or null when the intent has none.
     */
    private String getDestinationViewToShowFromIntent() {
        String type = null;
        if (getIntent().hasExtra("type")) {
            type = getIntent().getExtras().getString("type");
        }
        return type;
    }

    /**
     * Maps a destination name to a tab. Null, "main" and any unknown name do nothing, so the
     * employ tab chosen in onCreate stays. Each other case selects its tab, which also runs the
     * navigation listener, and then replaces the container with the tab's fragment itself. If a
     * profile sub-page header is open, it is closed and fragmentStack is emptied.
     */
    private void goToDestination(@Nullable String destination) {
        if (destination != null) {
            switch (destination) {
                case "select_city": {
                    bottomNavigationView.setSelectedItemId(R.id.nav_city);
                    Bundle bundle = new Bundle();
                    // The same "is_karyabi" bundle goes to both the search and the city fragments
                    // before the city list is shown.
                    bundle.putBoolean("is_karyabi", true);
                    searchFragment.setArguments(bundle);
                    chooseCityFragment.setArguments(bundle);
                    replaceFragment(chooseCityFragment, false);
                    if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                        linearOtherFragments.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        linearSearch.setVisibility(View.GONE);

                        fragmentStack.clear();
                    }
                }
                break;
                case "main": {
                    break;
                }
                case "category": {
                    bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_category);
                    replaceFragment(categoriesFragment, false);
                    if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                        linearOtherFragments.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        linearSearch.setVisibility(View.GONE);

                        fragmentStack.clear();
                    }
                }
                break;
                case "profile": {
                    bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_profile);
                    replaceFragment(employmentProfileFragment, false);
                    if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                        linearOtherFragments.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        linearSearch.setVisibility(View.GONE);

                        fragmentStack.clear();
                    }
                }
                break;
                case "add": {
                    bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_new);
                    addEmploySelectFragment = new AddEmploySelectFragment();
                    addEmploySelectFragment.setiEmploymentAdd(this);
                    replaceFragment(addEmploySelectFragment, false);
                    if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                        linearOtherFragments.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        linearSearch.setVisibility(View.GONE);

                        fragmentStack.clear();
                    }
                }
                break;
            }
        }
    }

    /**
     * Every tab hides the search bar, shows the main toolbar, shows the search icon (only on the
     * employ tab) and shows its fragment. If the secondary header of a profile sub-page is
     * visible, it is closed and fragmentStack is emptied first; otherwise the stack keeps the
     * entries it already has.
     */
    private void initBottomNav() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.bottom_nav_employment_category: {
                        linearSearch.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        imageViewSearch.setVisibility(View.INVISIBLE);
                        if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                            linearOtherFragments.setVisibility(View.GONE);
                            linearToolbar.setVisibility(View.VISIBLE);
                            linearSearch.setVisibility(View.GONE);

                            fragmentStack.clear();
                        }
                        replaceFragment(categoriesFragment, false);
                    }
                    break;
                    case R.id.bottom_nav_employment_employ: {
                        linearSearch.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        imageViewSearch.setVisibility(View.VISIBLE);
                        if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                            linearOtherFragments.setVisibility(View.GONE);
                            linearToolbar.setVisibility(View.VISIBLE);
                            linearSearch.setVisibility(View.GONE);

                            fragmentStack.clear();
                        }
                        // The employ tab makes a new SearchFragment on each tap with a null
                        // "cat_id", so a tab tap never keeps a category set through
                        // onCategorySelect.
                        searchFragment = new SearchFragment();
                        searchFragment.setiCategorySelect(EmploymentActivity.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("cat_id", null);
                        searchFragment.setArguments(bundle);
                        replaceFragment(searchFragment, false);
                    }
                    break;
                    case R.id.bottom_nav_employment_new: {
                        linearSearch.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        imageViewSearch.setVisibility(View.INVISIBLE);
                        // Each tap makes a new add fragment, so the addEmploySelectFragment field,
                        // which onBackPressed and the image callback compare against, points at
                        // the instance being shown.
                        addEmploySelectFragment = new AddEmploySelectFragment();
                        addEmploySelectFragment.setiEmploymentAdd(EmploymentActivity.this);
                        if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                            linearOtherFragments.setVisibility(View.GONE);
                            linearToolbar.setVisibility(View.VISIBLE);
                            linearSearch.setVisibility(View.GONE);

                            fragmentStack.clear();
                        }
                        replaceFragment(addEmploySelectFragment, false);
                    }
                    break;
                    case R.id.bottom_nav_employment_profile: {
                        linearSearch.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        imageViewSearch.setVisibility(View.INVISIBLE);
                        if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                            linearOtherFragments.setVisibility(View.GONE);
                            linearToolbar.setVisibility(View.VISIBLE);
                            linearSearch.setVisibility(View.GONE);

                            fragmentStack.clear();
                        }
                        replaceFragment(employmentProfileFragment, false);
                    }
                    break;
                    case R.id.nav_city: {
                        linearSearch.setVisibility(View.GONE);
                        linearToolbar.setVisibility(View.VISIBLE);
                        imageViewSearch.setVisibility(View.INVISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_karyabi", true);
                        searchFragment.setArguments(bundle);
                        chooseCityFragment.setArguments(bundle);
                        if (linearOtherFragments.getVisibility() == View.VISIBLE) {
                            linearOtherFragments.setVisibility(View.GONE);
                            linearToolbar.setVisibility(View.VISIBLE);
                            linearSearch.setVisibility(View.GONE);

                            fragmentStack.clear();
                        }
                        replaceFragment(chooseCityFragment, false);
                    }
                    break;
                }
                // Returning true marks the tapped item as selected for every id, including ids no
                // case handles.
                return true;
            }
        });
    }

    /**
     * Creates the fragment instances and wires the activity into them. categoriesFragment,
     * employmentProfileFragment and chooseCityFragment are reused for the activity's lifetime.
     * searchFragment, addEmploySelectFragment and updateEmployFragment are later replaced by new
     * instances.
     */
    private void initObjects() {
        fragmentStack = new Stack<>();
        fragmentManager = getSupportFragmentManager();
        appPreferencesHelper = new AppPreferencesHelper(this);
        searchFragment = new SearchFragment();
        categoriesFragment = new CategoriesFragment();
        employmentProfileFragment = new EmploymentProfileFragment();
        employmentProfileFragment.setiProfileFragmentChange(this);
        employmentProfileFragment.setIUpdateEmployment(this);
        searchFragment.setiCategorySelect(this);
        categoriesFragment.setiCategorySelect(this);
        chooseCityFragment = new ChooseCityFragment();
        // onProfileFragmentChanged replaces this instance with the list the profile actually
        // opens. onEmploymentEdit and onEmploymentUpdated hide and show whatever instance the
        // field then holds.
        employmentProfileMyEmploymentsFragment= new EmploymentProfileMyEmploymentsFragment();

    }
    /**
     * Looks up three header parts: the main toolbar with title and search icon, the search bar,
     * and the secondary header with back arrow and title used for profile sub-pages. Their clicks
     * are routed to onClick.
     */
    private void initViews() {
        linearOtherFragments = findViewById(R.id.linearOtherFragments);
        imageViewBackFragment = findViewById(R.id.imageViewBackFragment);
        tvTitleFragment = findViewById(R.id.tvTitleFragment);
        imageViewBackFragment.setOnClickListener(this);
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewDoSearch = findViewById(R.id.imageViewDoSearch);
        imageViewDoSearch.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
        etSearch = findViewById(R.id.etSearch);
        linearSearch = findViewById(R.id.linearSearch);
        linearToolbar = findViewById(R.id.linearToolbar);
        imageViewSearch = findViewById(R.id.imageViewSearch);
        tvTitle = findViewById(R.id.tvTitle);
        imageViewSearch.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        imageViewSearch.setOnClickListener(this);

        // The keyboard's action key applies the same check as the search button: more than one
        // character is needed, so "a" shows a toast and "ab" searches. Returning true consumes
        // every action, including rejected ones.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (searchFragment != null && etSearch.getText().toString().length() > 1) {
                    replaceFragment(searchFragment, false);
                    searchFragment.onSearchEmployment(etSearch.getText().toString());
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    View view = getCurrentFocus();
                    if (view == null) {
                        view = new View(EmploymentActivity.this);
                    }
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    Toast.makeText(EmploymentActivity.this, "عبارت مورد نظر را وارد کنید.", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        // These instances exist before any tab or edit creates its own, so onBackPressed and the
        // image callback can call methods on the fields early. This add fragment has no listener
        // until a tab, goToDestination or onEmploymentAdded sets one.
        addEmploySelectFragment = new AddEmploySelectFragment();
        updateEmployFragment = new UpdateEmployFragment();


    }

    /**
     * Every call swaps the container's content and adds an unnamed FragmentManager back-stack
     * entry. fromStack only controls fragmentStack. onBackPressed passes true when it re-shows the
     * entry it just uncovered: with [X, A, B], back pops B and shows A without pushing it again,
     * which leaves [X, A].
     */
    private void replaceFragment(Fragment fragment, boolean fromStack) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        if (!fromStack) {
            fragmentStack.add(fragment);
        }
    }

    @Override
    public void onProfileFragmentChanged(Fragment fragment, String title) {
        // The list of my ads shown here is the one that the update form hides and shows again.
        if (fragment instanceof EmploymentProfileMyEmploymentsFragment)
            employmentProfileMyEmploymentsFragment = (EmploymentProfileMyEmploymentsFragment) fragment;
        // A profile sub-page is pushed, and the secondary header with the given title replaces the
        // toolbar and search bar. The tab listeners and goToDestination check this header's
        // visibility to tell that a sub-page is open.
        replaceFragment(fragment, false);
        linearOtherFragments.setVisibility(View.VISIBLE);
        linearToolbar.setVisibility(View.GONE);
        linearSearch.setVisibility(View.GONE);
        tvTitleFragment.setText(title);
    }

    /**
     * Back pressing works in steps. On the employ tab, back first closes the search bar and only
     * then finishes the activity. On the category, profile and city tabs, it returns to the employ
     * tab. On the add tab, it first hides the open add form. An open update form closes back to
     * the list of my ads. Everywhere else, it pops one entry and re-shows the previous one.
     */
    @Override
    public void onBackPressed() {
        // Only the first matching branch runs. The selected tab is checked before the stack, so on
        // the employ tab the stack's contents never matter. The later branches peek at
        // fragmentStack, which must not be empty there, because Stack.peek throws
        // EmptyStackException on an empty stack.
        Log.d(TAG, "onBackPressed: " + fragmentStack.size());
        if (bottomNavigationView.getSelectedItemId() == R.id.bottom_nav_employment_employ) {
            if (linearSearch.getVisibility() == View.VISIBLE) {
                linearSearch.setVisibility(View.GONE);
                linearToolbar.setVisibility(View.VISIBLE);
                searchFragment.onBackSearch();
            } else {
                finish();
                overridePendingTransition(R.anim.animation_fade_in, R.anim.animation_fade_out);
            }
        } else if (fragmentStack.peek().equals(categoriesFragment) || (fragmentStack.peek().equals(employmentProfileFragment))) {
            linearOtherFragments.setVisibility(View.GONE);
            linearToolbar.setVisibility(View.VISIBLE);
            linearSearch.setVisibility(View.GONE);

            fragmentStack.clear();
            // Selecting the employ tab runs its listener, which pushes a new SearchFragment onto
            // the now empty stack.
            bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_employ);
        } else if (fragmentStack.peek().equals(addEmploySelectFragment)) {
            if (addEmploySelectFragment.isIncludeAddIsVisible())
                addEmploySelectFragment.hideIncludeAdd();
            else {
                linearOtherFragments.setVisibility(View.GONE);
                linearToolbar.setVisibility(View.VISIBLE);
                linearSearch.setVisibility(View.GONE);

                fragmentStack.clear();
                bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_employ);
            }
        } else if (fragmentStack.peek().equals(updateEmployFragment)) {
            // Closing the update form shows the hidden list of my ads again.
            onEmploymentUpdated();
        } else if (fragmentStack.peek().equals(chooseCityFragment)) {

            linearOtherFragments.setVisibility(View.GONE);
            linearToolbar.setVisibility(View.VISIBLE);
            linearSearch.setVisibility(View.GONE);

            fragmentStack.clear();
            bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_employ);
        } else {
            // With two or more entries, the top is dropped and the one below is shown again
            // without being pushed. With one entry or none, the employ tab is selected instead.
            if (!fragmentStack.empty() && fragmentStack.size() != 1) {
                fragmentStack.pop();
                replaceFragment(fragmentStack.peek(), true);
            } else {
                bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_employ);
            }
        }
        // After every back press, the search fragment's empty-result view is hidden if it is
        // showing. Both the fragment and the view are checked for null first.
        if (searchFragment != null) {
            if (searchFragment.getLinearNoItem() != null) {
                if (searchFragment.getLinearNoItem().getVisibility() == View.VISIBLE) {
                    searchFragment.getLinearNoItem().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Posts to enter_exit with province_id always, and with city_id only when the stored city id
     * is positive; for example, province 5 with city 0 gives "?province_id=5". The reply's
     * last_path_visit_id replaces the stored id for the next call.
     */
    public void setEnter() {

        String param = "?province_id=" + AppData.province_id;
        int city_id = getPreferencesHelper().getSharinooCityId();
        if (city_id > 0) {
            param += "&city_id=" + city_id;
        }
        String url = App.getMainUrl() + "employment_ads/enter_exit" + param;
        Log.d(TAG, "setEnter: " + url);
        // The anonymous subclass overrides getBody, so the POST carries a JSON body built from
        // preferences when the body is requested.
        new VolleyRequestController(App.context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.d(TAG, "onResponse: " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // If the reply cannot be parsed or has no last_path_visit_id, the exception is
                    // printed and the stored id stays as it was.
                    getPreferencesHelper().setEmploymentVisitId(jsonObject.getInt("last_path_visit_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                new VolleyErrorHandler(EmploymentActivity.this).handleErrorStatusCode(error);
            }
        }
        ) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                try {
                    // The previous visit and its exit time are sent only when a positive visit id
                    // is stored. Before any reply has saved one, the body is the empty object
                    // "{}".
                    if (getPreferencesHelper().getEmploymentVisitId() > 0) {
                        jsonObject.put("last_path_visit_id", getPreferencesHelper().getEmploymentVisitId());
                        jsonObject.put("last_exited_at", getPreferencesHelper().getEmploymentExitDate());
                    }
                    Log.d(TAG, "getBody: " + jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonObject.toString().getBytes();
            }

        }.start();
    }


    /**
     * Registers the activity again and shows the current add fragment again, which pushes another
     * fragmentStack entry for it.
     */
    @Override
    public void onEmploymentAdded() {
        addEmploySelectFragment.setiEmploymentAdd(this);
        replaceFragment(addEmploySelectFragment, false);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onPause() {
        // The exit time is saved on every pause, not only on finish, as "yyyy-MM-dd HH:mm:ss".
        // Locale.US keeps the digits Latin whatever the device language, and setEnter sends the
        // value as last_exited_at on the next entry.
        Calendar c = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String formattedDate = df.format(c.getTime());
        getPreferencesHelper().setEmploymentExitDate(formattedDate);
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // The search icon and the title both open the search bar in place of the toolbar. The
        // secondary header's back arrow acts exactly like the system back key.
        switch (view.getId()) {
            case R.id.imageViewSearch:
            case R.id.tvTitle: {
                linearSearch.setVisibility(View.VISIBLE);
                linearToolbar.setVisibility(View.GONE);
            }
            break;
            case R.id.imageViewBackFragment: {
                onBackPressed();
            }
            break;
            // This arrow closes the search bar and calls searchFragment.onBackSearch, the same
            // step onBackPressed takes on the employ tab.
            case R.id.imageViewBack: {
                linearSearch.setVisibility(View.GONE);
                linearToolbar.setVisibility(View.VISIBLE);
                searchFragment.onBackSearch();
            }
            break;
            case R.id.imageViewDoSearch: {
                if (searchFragment != null && etSearch.getText().toString().length() > 1) {
                    doSearch(etSearch.getText().toString());
                } else {
                    Toast.makeText(this, "عبارت مورد نظر را وارد کنید.", Toast.LENGTH_SHORT).show();
                }

            }
            break;
        }
    }

    /**
     * Dispatches on the action code, and any other code does nothing. Action 1002 reuses the
     * current searchFragment and passes the id as a string, so 7 becomes "7". Action 1001 acts
     * only when isBack is true; selecting the category tab afterwards runs its listener, which
     * shows the categories again.
     */
    @Override
    public void onCategorySelect(int id, boolean isBack, int action) {
        switch (action) {
            // a category was picked
            case 1002: {
                Bundle bundle = new Bundle();
                bundle.putString("cat_id", id + "");
                searchFragment.setArguments(bundle);
                replaceFragment(searchFragment, false);
            }
            break;
            // show all employments
            case 1003: {
                // Unlike 1002, this path builds and wires a new SearchFragment whose "cat_id" is
                // null.
                searchFragment = new SearchFragment();
                searchFragment.setiCategorySelect(this);
                Bundle bundle = new Bundle();
                bundle.putString("cat_id", null);
                searchFragment.setArguments(bundle);
                replaceFragment(searchFragment, false);
            }
            break;
            // back to the category list
            case 1001: {
                if (isBack) {
                    replaceFragment(categoriesFragment, false);
                    bottomNavigationView.setSelectedItemId(R.id.bottom_nav_employment_category);
                }
            }
            break;

        }
    }

    /**
     * Unlike replaceFragment, this hides the list of my ads and adds the form over it without a
     * FragmentManager back-stack entry, so the hidden list keeps its state until
     * onEmploymentUpdated shows it. The form is pushed onto fragmentStack by hand so onBackPressed
     * recognises it, and it is added under the tag "updateEmployFragment".
     */
    @Override
    public void onEmploymentEdit(String type, Integer idEmployment) {
        updateEmployFragment = new UpdateEmployFragment();
        updateEmployFragment.setiEmploymentUpdate(this);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("idEmployment", idEmployment);
        updateEmployFragment.setArguments(bundle);
        fragmentManager.beginTransaction().hide(employmentProfileMyEmploymentsFragment).commit();
        fragmentManager.beginTransaction().add(R.id.container, updateEmployFragment,"updateEmployFragment").show(updateEmployFragment).commit();
        fragmentStack.add(updateEmployFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * This undoes onEmploymentEdit(type, id) step by step: hide the form, show the list again and
     * pop the entry pushed there. The two methods must stay paired so that fragmentStack stays in
     * step.
     */
    @Override
    public void onEmploymentUpdated() {
        // Each change is its own commit. The hidden form stays added to the container, and the
        // next edit adds a new instance on top.
        fragmentManager.beginTransaction().hide(updateEmployFragment).commit();
        fragmentManager.beginTransaction().show(employmentProfileMyEmploymentsFragment).commit();
        fragmentStack.pop();
    }


    /////////////////////////////// image cropped ////////////////////////////

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the crop activity is handled; any other result, such as a
        // cancelled crop, is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // request code of the crop activity
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                Uri resultUri = CropImage.getActivityResult(data).getUri();
                // The cropped file's path, not its URI, goes to a background task, so decoding and
                // rescaling run off the main thread.
                new EmploymentActivity.ImageCompression(this).execute(resultUri.getPath());
            }
        }
    }

    /**
     * As an inner class, it reads the activity's current addEmploySelectFragment and
     * updateEmployFragment fields when the work ends. An image larger than 1280 by 1280 is shrunk
     * to fit inside that box with its aspect ratio kept.
     */
    public class ImageCompression extends AsyncTask<String, Void, String> {

        private Context context;
        private static final float maxHeight = 1280f;
        private static final float maxWidth = 1280f;

        ImageCompression(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... strings) {
            // With no argument or a null path, the task does nothing and returns null.
            if (strings.length == 0 || strings[0] == null)
                return null;

            return compressImage(strings[0]);
        }

        @Override
        protected void onPostExecute(String imagePath) {
            // The result goes to whichever form is visible when the task ends, and the add form is
            // checked first. If neither form is visible, nothing is delivered, but the compressed
            // file stays on disk.
            File imageFile = new File(imagePath);
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

            if (addEmploySelectFragment.isVisible()){
                addEmploySelectFragment.onImageSelected(bitmap, imageFile);
            }else if (updateEmployFragment.isVisible()){
                updateEmployFragment.onImageSelected(bitmap, imageFile);
            }

        }

        /**
         * Starts from the smaller of the two rounded size ratios, so neither side is reduced far
         * below its target. It then raises the factor until the decoded pixel count is at most
         * twice the requested area. Example: a 4000 by 3000 image with a 1280 by 960 target gives
         * round(3.125) = 3 for both ratios; 12,000,000 / 9 = 1,333,333 is under the cap of
         * 2,457,600, so the result is 3. An image within the target keeps 1.
         */
        int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = Math.round((float) height / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);

                inSampleSize = Math.min(heightRatio, widthRatio);
            }

            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

            return inSampleSize;
        }

        /**
         * Reads only the bounds, works out the target size, decodes a subsampled bitmap, draws it
         * scaled onto a new RGB_565 bitmap, applies the EXIF rotation, writes a JPEG at quality 80
         * to a new file and returns that file's path.
         */
        String compressImage(String filePath) {
            Bitmap scaledBitmap = null;
            Bitmap bmp = null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, this decode only fills outWidth and outHeight; no
            // pixels are loaded and the result is null.
            bmp = BitmapFactory.decodeFile(filePath, options);
            int actualHeight = 0;
            int actualWidth = 0;
            actualHeight = options.outHeight;
            actualWidth = options.outWidth;
            float imgRatio = (float) actualWidth / actualHeight;
            float maxRatio = maxWidth / maxHeight;

            // A wider image pins its width to 1280, a taller one its height, and a square one
            // both. Example: 4000 by 3000 has a ratio of 1.33, above 1, so the scale is 1280 /
            // 4000 = 0.32 and the target is 1280 by 960; 3000 by 4000 gives 960 by 1280. Images
            // already inside the box keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }
            // The target size, not the original size, is the requested size, so the subsampled
            // decode is already near it and the canvas step only finishes the scaling.
            options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
            options.inJustDecodeBounds = false;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            try {
                bmp = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();

            }
            try {
                scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError exception) {
                exception.printStackTrace();
            }
            // After the second decode, outWidth and outHeight describe the subsampled bitmap.
            // These ratios map it onto the target, and drawing it centred while scaling about the
            // centre makes it fill scaledBitmap.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
            if (bmp != null) {
                // The subsampled bitmap is recycled once it is drawn, since only scaledBitmap is
                // used after this point.
                bmp.recycle();
            }
            ExifInterface exif;
            try {
                exif = new ExifInterface(filePath);

                // A missing orientation tag reads as undefined and leaves the matrix as identity,
                // so createBitmap makes an unrotated copy. The values 90, 180 and 270 rotate the
                // image, and 90 and 270 swap its width and height. Other orientations, such as
                // flips, are not applied.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                Matrix matrix = new Matrix();
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            String newImagePath = createCompressedImageFile();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(newImagePath);

                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return newImagePath;
        }

        String createCompressedImageFile() {
            // Builds a path under "Android/data/<package>/Files/Compressed" in external storage,
            // creating the folder if needed. The file is named IMG_ plus the current time in
            // milliseconds plus ".jpg". Only the path is returned; compressImage writes the file.
            File imageFileFolder = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getApplicationContext().getPackageName() + "/Files/Compressed");
            if (!imageFileFolder.exists()) {
                imageFileFolder.mkdirs();
            }
            long dateTime = System.currentTimeMillis();
            String fileName = "IMG" + "_" + (dateTime) + ".jpg";
            return imageFileFolder.getAbsolutePath() + "/" + fileName;
        }



    }

}
