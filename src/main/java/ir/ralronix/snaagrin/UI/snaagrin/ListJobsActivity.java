/*
 * Shows a paged list of businesses for one subcategory taken from the launching intent, and
 * switches between a plain listing, a text search and a location-based nearby search. onCreate
 * wires the views and sends the first request, and every fetch path (list presenter, search
 * presenter or cache) ends in one of the update callbacks. Those callbacks hide the shimmer
 * placeholder, store the server's next page in currentPage, and either build an adapter (while
 * firstLoad is true) or append to the existing one. The fields search, isNearby, lnt/lng and
 * currentPage decide which request the refresh, search, nearby toggle and load-more paths send, so
 * the reset paths set currentPage back to 1 and clear the adapters before fetching. A separate
 * Volley request fills an optional header card that opens the pharmacy screen.
 */
package ir.ralronix.snaagrin.UI.snaagrin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import ir.ralronix.snaagrin.ADAPTER.AdapterAddressSearch;
import ir.ralronix.snaagrin.ADAPTER.AdapterSearch;
import ir.ralronix.snaagrin.App.CacheManager;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.ListJobsInterface;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.SearchInterface;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.ListJobPresenter;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.SearchPresenter;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.MapsActivity;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.karyabi.helper.SettingHelperSnaAgrin;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.UTILS.StatefulRecyclerView;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationSearchModel;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearch;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearchNearby;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearchAddress.LocationsResponseSearchAddress;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_list.LocationsResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationShowMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMapAds;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.FontHelper;
import ir.ralronix.snaagrin.helper.ProviderGPS;

import java.util.ArrayList;

import org.json.JSONObject;

public class ListJobsActivity extends BaseActivity implements ListJobsInterface, LoadMoreData, View.OnClickListener, SearchInterface {
    /**
     * Loading placeholder, started in onCreate and by each reset path, and stopped by the three
     * update callbacks that receive list data.
     */
    private ShimmerFrameLayout shimmerFrameLayout;
    /**
     * Fetches unfiltered pages. Its results reach updateLocation(LocationsResponse), which is also
     * fed from the cache.
     */
    private ListJobPresenter listJobPresenter;
    /**
     * Runs text and nearby searches. Its results arrive through the SearchInterface callbacks
     * further down.
     */
    private SearchPresenter searchPresenter;

    /**
     * Holds whichever adapter the latest first load installed, either the listing adapter or the
     * search adapter.
     */
    StatefulRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Listing adapter, created by the first updateLocation(LocationsResponse). It stays null until
     * then, so every reset path null-checks it before clearAll.
     */
    AdapterAddressSearch addressSearchAdapter;
    /**
     * Search-result adapter, created by the first search or nearby response. It is null-checked
     * the same way.
     */
    private AdapterSearch adapterSearch;

    /**
     * Scroll state saved in onPause and passed to onRestoreInstanceState in onCreate. On a new
     * instance it is still null at that point.
     */
    Parcelable recyclerState;
    private String TAG = ListJobsActivity.class.getName();
    /**
     * True until a response builds an adapter, after which later responses append. Only searchText
     * sets it back to true, so the next search response installs a fresh AdapterSearch.
     */
    boolean firstLoad = true;
    /**
     * Page number sent with the next request. Reset paths set it to 1, and each response replaces
     * it with the server's next page. onLoadMore sends nothing while it is 1.
     */
    int currentPage = 1;
    /**
     * True only after a GPS fix has arrived through the nearby button. A second tap on the button
     * clears it.
     */
    private boolean isNearby = false;
    /**
     * Query text. Null selects the unfiltered listing; any other value routes requests through
     * searchPresenter.
     */
    private String search;
    /**
     * Coordinates kept as strings and sent with list and nearby requests. They stay "0.0" until
     * the GPS callback overwrites lnt with the latitude and lng with the longitude.
     */
    private String lnt = "0.0";
    private String lng = "0.0";
    /**
     * Tracks whether the search box is open. updateLocation also checks it so that results are not
     * cached while search mode is on.
     */
    private boolean isSearchOn = false;
    private LinearLayout linearNoItem;
    private AppSessionHelper appSessionHelper;
    /**
     * Parsed from the intent in onCreate. It keys the cache and is sent with every request.
     */
    int subcatId;
    private CacheManager cacheManager;
    private ImageView imageViewPharmacy;
    private CardView cardViewParmecy;
    private RelativeLayout rlShowAll;
    private EditText etSearch;
    private FloatingActionButton fabNearby;
    private ImageView imageViewOpenSearch;
    /**
     * Last unfiltered response. The map button uses it to decide whether there is anything to
     * show.
     */
    LocationsResponse locationsResponse;

    /**
     * Returns true only when both coarse and fine location are granted. Otherwise it requests both
     * with request code 1 and returns false, so the nearby tap does nothing further this time.
     */
    private boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            }, 1);
            return false;
        }
        return true;
    }

    /**
     * Pull-to-refresh handler. It restarts at page 1, drops the cached locations and empties both
     * adapters. firstLoad is left as it is, so once an adapter exists the response is appended to
     * the emptied adapter instead of building a new one.
     */
    private void doRefresh() {
        currentPage = 1;
        cacheManager.invalidateSharinooLocations();
        if (addressSearchAdapter != null)
            addressSearchAdapter.clearAll();
        if (adapterSearch != null)
            adapterSearch.clearAll();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        // With no query, a cached first page is parsed and shown directly; only when the cache
        // returns null is the list presenter asked for page 1 of 30 items.
        if (search == null) {
            if (cacheManager.getSharinooLocations(subcatId) != null) {
                updateLocation(DataParser.fromJson(cacheManager.getSharinooLocations(subcatId), LocationsResponse.class));
            } else
                listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);
        } else {
            // Nearby search also sends the stored coordinates. Plain search sends only the query,
            // page size 30, page and subcategory.
            if (isNearby)
                searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
            else
                searchPresenter.search(search, 30, currentPage, subcatId);
        }
    }

    /**
     * Must run before any cache access in onCreate. The cache is scoped by its type and by the
     * city id read from the app settings, so each city keeps its own saved lists.
     */
    private void initObjects() {

        appSessionHelper = new AppSessionHelper(this);
        cacheManager = new CacheManager(ListJobsActivity.this, CacheManager.CACHE_TYPE_SHARINOO_LOCATIONS, new SettingHelperSnaAgrin(ListJobsActivity.this).getCityId());
    }

    /**
     * Fetches the header image for this subcategory. The card becomes visible only when the body's
     * status is 200; any other status, a JSON error or a network error leaves the card as the
     * layout defined it, and errors are only logged.
     */
    private void requestPharmacy() {
        String url = "https://app-backend.example/api/v2_5/pharmacy/subcat_header?subcat_id=" + subcatId;
        Log.d(TAG, "requestPharmacy: " + url);
        new VolleyRequestController(ListJobsActivity.this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // status is a field inside the JSON body, separate from the HTTP status code.
                    if (jsonObject.getInt("status") == 200) {
                        String subcat_header = jsonObject.getString("subcat_header");
                        // subcat_header is a path that is appended to the host to form the image
                        // URL Glide loads.
                        String finalUrl = "https://app-backend.example" + subcat_header;
                        cardViewParmecy.setVisibility(View.VISIBLE);
                        Glide.with(ListJobsActivity.this).load(finalUrl).into(imageViewPharmacy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: " + error.getLocalizedMessage());
                error.printStackTrace();
            }
        }).start();

    }

    /**
     * Starts a fresh search after the query changes. Unlike doRefresh, it sets firstLoad back to
     * true and leaves the cache alone, so the next response installs a new adapter in place of the
     * old one.
     */
    private void searchText() {
        currentPage = 1;
        firstLoad = true;
        shimmerFrameLayout.startShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        if (addressSearchAdapter != null)
            addressSearchAdapter.clearAll();
        if (adapterSearch != null)
            adapterSearch.clearAll();
        if (adapterSearch != null)
            adapterSearch.clearAll();
        // Same routing as doRefresh. When called from the search field, search is already
        // non-null, so the search branch is the one taken there.
        if (search == null) {
            if (cacheManager.getSharinooLocations(subcatId) != null) {
                updateLocation(DataParser.fromJson(cacheManager.getSharinooLocations(subcatId), LocationsResponse.class));
            } else
                listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);

        } else {
            if (isNearby)
                searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
            else
                searchPresenter.search(search, 30, currentPage, subcatId);
        }
    }


    /**
     * Shows a coach mark around the search icon. Because cancelable is false, only a tap on the
     * target dismisses it, and that tap clears the guide flag 500 ms later so updateLocation stops
     * scheduling it.
     */
    private void setGuidSearch() {
        TapTargetView.showFor(ListJobsActivity.this,                 // `this` is an Activity
                TapTarget.forView(imageViewOpenSearch, "جستجوی پیشرفته", "به راحتی کسب و کار مورد نظر خود را بر اساس عنوان یا آدرس آن مکان پیدا کنید.")
                        .outerCircleColor(R.color.colorWhite)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.94f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.colorGuid)   // Specify a color for the target circle
                        .titleTextSize(20)                  // Specify the size (in sp) of the title text
                        .titleTextColor(R.color.colorPrimary)      // Specify the color of the title text
                        .descriptionTextSize(14)            // Specify the size (in sp) of the description text
                        .descriptionTextColor(R.color.colorBlack)  // Specify the color of the description text
                        .textColor(R.color.colorBlack)            // Specify a color for both the title and description text
                        .textTypeface(FontHelper.getFont(this))     // Specify a typeface for the text
                        .dimColor(R.color.colorBlack)            // Dim color behind the view
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(35),                  // Specify the target radius (in dp)
                new TapTargetView.Listener() {
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        // The super call keeps the library's default handling of the tap.
                        super.onTargetClick(view);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appSessionHelper.setGuidListJob(false);
                            }
                        }, 500);

                    }
                });
    }

    /**
     * Click handler for the pharmacy card and the nearby button, both of which register this
     * activity in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardViewParmecy:
                // The subcategory is passed as an int extra under "subcat_id".
                startActivity(new Intent(this, PharmacyActivity.class).
                        putExtra("subcat_id", subcatId));
                break;
            case R.id.fabNearby:
                // The button toggles. While nearby mode is on, a tap turns it off and reloads page
                // 1 without location.
                if (isNearby) {
                    isNearby = false;
                    currentPage = 1;
                    if (addressSearchAdapter != null)
                        addressSearchAdapter.clearAll();
                    if (adapterSearch != null)
                        adapterSearch.clearAll();
                    shimmerFrameLayout.startShimmerAnimation();
                    shimmerFrameLayout.setVisibility(View.VISIBLE);
                    // isNearby was cleared just above, so this branch can use the cache, and the
                    // inner check below always chooses the plain search.
                    if (search == null) {
                        if (cacheManager.getSharinooLocations(subcatId) != null) {
                            updateLocation(DataParser.fromJson(cacheManager.getSharinooLocations(subcatId), LocationsResponse.class));
                        } else
                            listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);

                    } else {
                        if (isNearby)
                            searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
                        else
                            searchPresenter.search(search, 30, currentPage, subcatId);
                    }
                    // Restores the place icon once nearby mode is off.
                    fabNearby.setImageDrawable(getResources().getDrawable(R.drawable.ic_place));
                } else {
                    // To turn nearby mode on, both permissions must already be granted. The icon
                    // switches to close and a toast appears before the single GPS fix arrives.
                    if (checkPermission()) {
                        Log.d(TAG, "onClick: 1111111111");
                        fabNearby.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                        Toast.makeText(this, "در حال جستجو...", Toast.LENGTH_SHORT).show();
                        ProviderGPS.requestSingleUpdate(this, new ProviderGPS.LocationCallback() {
                            @Override
                            public void onNewLocationAvailable(ProviderGPS.GPSCoordinates location, float accuracy) {
                                // Runs when the fix arrives. The coordinates are stored as
                                // strings, so a latitude of 35.7 becomes "35.7".
                                isNearby = true;
                                lnt = "" + location.latitude;
                                lng = "" + location.longitude;
                                currentPage = 1;
                                if (addressSearchAdapter != null)
                                    addressSearchAdapter.clearAll();
                                if (adapterSearch != null)
                                    adapterSearch.clearAll();
                                shimmerFrameLayout.startShimmerAnimation();
                                shimmerFrameLayout.setVisibility(View.VISIBLE);
                                // The nearby list always goes to the network, because
                                // updateLocation only caches responses received while isNearby is
                                // false.
                                if (search == null)
                                    listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);
                                else {
                                    // isNearby was just set, so this always calls searchNearBy.
                                    if (isNearby)
                                        searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
                                    else
                                        searchPresenter.search(search, 30, currentPage, subcatId);
                                }
                            }
                        });
                    }
                }
                break;

        }
    }

    /**
     * The order of steps matters. initObjects creates the cache before anything reads it, the
     * views are bound before listeners use them, and both presenters exist before the first fetch
     * at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is inflated manually so the same root can be used for findViewById
        // calls.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_list_jobs, null);
        setContentView(view);
        initObjects();
        etSearch = view.findViewById(R.id.etSearch);
        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmerAnimation();
        swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        linearNoItem = view.findViewById(R.id.linearNoItem);
        fabNearby = findViewById(R.id.fabNearby);
        fabNearby.setOnClickListener(this);
        // Forces left-to-right layout. setLayoutDirection exists only from API 17, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        recyclerView = view.findViewById(R.id.recycler_list_job);
        cardViewParmecy = view.findViewById(R.id.cardViewParmecy);
        cardViewParmecy.setOnClickListener(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The card's height is half the screen width (9/18), so a 1080 px wide screen gives a 540
        // px tall card.
        cardViewParmecy.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * 9.0f / 18.0f)));
        recyclerView = view.findViewById(R.id.recycler_list_job);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Restores any saved scroll state. On a new instance recyclerState is still null here.
        recyclerView.onRestoreInstanceState(recyclerState);
        imageViewOpenSearch = findViewById(R.id.imageViewOpenSearch);
        // The id_order2 extra must be present and numeric, or parseInt throws. The title below
        // shows only name_order1 when the id is "-1"; otherwise it shows "name_order1
        // (name_order2)".
        subcatId = Integer.parseInt(getIntent().getExtras().getString(AppData.id_order2));
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getExtras().getString(AppData.id_order2).equals("-1") ? getIntent().getExtras().getString(AppData.name_order1) : getIntent().getExtras().getString(AppData.name_order1) + " (" + getIntent().getExtras().getString(AppData.name_order2) + ")");
        // Opens the map of all locations only when the last unfiltered response had at least one
        // item. While search results are shown, this check still uses the last unfiltered list, or
        // null if none has loaded.
        rlShowAll = findViewById(R.id.img_show_all);
        rlShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (locationsResponse != null && locationsResponse.getLocations().getData().size() > 0) {
                    Intent mapIntent = new Intent(ListJobsActivity.this, MapsActivity.class);
                    // Tells the map screen to show multiple locations, passing the subcategory id
                    // as a string.
                    mapIntent.putExtra("numberLocations", "multipleLocation");
                    mapIntent.putExtra("subcatID", subcatId + "");
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(ListJobsActivity.this, "کسب و کاری برای نمایش وجود ندارد", Toast.LENGTH_SHORT).show();
                }
            }
        });
        LinearLayout searchBox = view.findViewById(R.id.ll_search_box);
        imageViewOpenSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the search box. Hiding it slides the box up 60 px and fades it to zero
                // alpha, but its visibility stays VISIBLE.
                if (isSearchOn) {
                    searchBox.animate().translationY(-60).setDuration(300).start();
                    searchBox.animate().alpha(0).setDuration(200).start();
                    isSearchOn = false;
                } else {
                    isSearchOn = true;
                    searchBox.setVisibility(View.VISIBLE);
                    searchBox.animate().translationY(0).setDuration(300).start();
                    searchBox.animate().alpha(1).setDuration(200).start();
                }

            }
        });
        // The refresh spinner is switched off right after the request is sent, because the shimmer
        // shows progress instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        imageViewPharmacy = findViewById(R.id.imageViewPharmacy);
        // Independent of the list fetch. The pharmacy card appears whenever its own response
        // succeeds.
        requestPharmacy();
        // A "search" extra opens the screen in search mode with the box already shown. Without the
        // extra, search stays null and the unfiltered listing loads.
        if (getIntent().hasExtra("search")) {
            search = getIntent().getStringExtra("search");
            etSearch.setText(search);
            isSearchOn = true;
            searchBox.setVisibility(View.VISIBLE);
            searchBox.animate().translationY(0).setDuration(300).start();
            searchBox.animate().alpha(1).setDuration(200).start();
        } else
            search = null;
        Log.d(TAG, "onCreate:+++++++++++ " + search);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's search action. Any other action returns false, so
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The query needs at least two characters, so "ab" is accepted and "a" only
                    // shows a toast. Both cases return true to consume the action.
                    if (etSearch.getText().toString().length() > 1) {
                        search = etSearch.getText().toString();
                        isSearchOn = true;
                        currentPage = 1;
                        if (addressSearchAdapter != null)
                            addressSearchAdapter.clearAll();
                        if (adapterSearch != null)
                            adapterSearch.clearAll();
                        searchText();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The call toggles the soft keyboard, which closes it when it is open
                        // after typing.
                        imm.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    } else
                        Toast.makeText(ListJobsActivity.this, "حداقل دو حرف و بیشتر وارد کنید", Toast.LENGTH_SHORT).show();
                    return true;
                }
                return false;
            }
        });
        // Both presenters receive this activity as context and as the callback target for their
        // results.
        listJobPresenter = new ListJobPresenter(this, this, new RetrofitSettings());
        searchPresenter = new SearchPresenter(this, this);
        // Initial fetch, using the same routing as the refresh and search paths.
        if (search == null) {
            if (cacheManager.getSharinooLocations(subcatId) != null)
                updateLocation(DataParser.fromJson(cacheManager.getSharinooLocations(subcatId), LocationsResponse.class));
            else
                listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);
        } else {
            if (isNearby)
                searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
            else
                searchPresenter.search(search, 30, currentPage, subcatId);
        }
    }


    /**
     * Called by the adapters when the list nears its end. It requests currentPage, the next page
     * reported by the last response. Nothing is sent while currentPage is 1. Unfiltered pages
     * fetched here never read the cache.
     */
    @Override
    public void onLoadMore() {
        if (currentPage != 1)
            if (search == null)
                listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);
            else {
                if (isNearby)
                    searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
                else
                    searchPresenter.search(search, 30, currentPage, subcatId);
            }
    }

    /**
     * Keeps the scroll state so onCreate can restore it. Exceptions are only printed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            recyclerState = recyclerView.onSaveInstanceState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only response code 3 produces feedback: a long snackbar on the R.id.layout view, with
     * #fcbc3c text on the bg_handler_color background. All other codes are ignored.
     */
    @Override
    public void showError(int responseCode, String text) {
        if (responseCode == 3) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.layout), text, Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#fcbc3c"));
            View viewSnackbar = snackbar.getView();
            viewSnackbar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_handler_color));
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.show();
        }
    }


    /**
     * Receives unfiltered pages from the list presenter or from the cache. It keeps the response
     * for the map button, advances currentPage, caches when allowed, toggles the empty message and
     * fills the listing adapter.
     */
    @Override
    public void updateLocation(LocationsResponse dataSet) {
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
        this.locationsResponse=dataSet;
        try {
            // If reading the next page throws, for example on a missing value, currentPage keeps
            // its previous value.
            currentPage = dataSet.getLocations().getNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "updateLocation: " + currentPage);
        // Only one response is cached: the first unfiltered one that arrives while the cache is
        // empty. For example, page 1 is stored, then page 2 finds the cache non-null and is
        // skipped. Redisplaying from the cache does not rewrite it.
        if (cacheManager.getSharinooLocations(subcatId) == null && !isSearchOn && !isNearby) {
            cacheManager.putSharinooLocations(DataParser.toJson(dataSet), subcatId);
        }
        // The check runs after currentPage has been updated. The empty message appears only when
        // this page has no items and the reported next page is 1.
        if (dataSet.getLocations().getData().size() == 0 && currentPage == 1)
            linearNoItem.setVisibility(View.VISIBLE);
        else
            linearNoItem.setVisibility(View.GONE);
        // The first response creates the adapter with this page's items and registers this
        // activity for load-more. Later responses append to it and call setLoaded on it.
        if (firstLoad) {
            firstLoad = false;
            addressSearchAdapter = new AdapterAddressSearch(ListJobsActivity.this, dataSet.getLocations().getData(), 1, recyclerView, false);
            addressSearchAdapter.setOnLoadMoreListener(this);
            recyclerView.setAdapter(addressSearchAdapter);
        } else {
            addressSearchAdapter.addItems(dataSet.getLocations().getData());
            addressSearchAdapter.setLoaded();
        }

        try {
            // Checked on every response. While the guide flag is still set, the coach mark is
            // scheduled 100 ms later, and this repeats until the target is tapped.
            if (appSessionHelper.haveGuidListJob())
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setGuidSearch();
                    }
                }, 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Map-related callbacks that this list screen leaves empty, so such responses change nothing
     * here.
     */
    @Override
    public void updateLocationShowMap(LocationShowMap dataSet) {

    }

    @Override
    public void updateLocationMap(LocationsResponseMap.LocationClass dataSet) {

    }

    @Override
    public void updateLocationMapAds(LocationsResponseMapAds.LocationClass dataSet) {

    }

    /**
     * Handles nearby search results. Each item is copied into a LocationSearchModel of type 0, the
     * adapter is filled, and setLoaded is called. Neither the cache nor locationsResponse is
     * touched, so the map button keeps using the last unfiltered list.
     */
    @Override
    public void updateLocationNearBy(LocationsResponseSearchNearby dataSet) {
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
        try {
            currentPage = dataSet.getLocations().getNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dataSet.getLocations().getData().size() == 0 && currentPage == 1)
            linearNoItem.setVisibility(View.VISIBLE);
        else
            linearNoItem.setVisibility(View.GONE);
        if (firstLoad) {
            firstLoad = false;
            // The adapter starts with an empty list and receives the items one at a time through
            // addItem. It also gets the current query text.
            adapterSearch = new AdapterSearch(ListJobsActivity.this, this, new ArrayList<LocationSearchModel>(), recyclerView, search);
            adapterSearch.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapterSearch);
            for (int i = 0; i < dataSet.getLocations().getData().size(); i++) {
                LocationSearchModel locationSearchModel = new LocationSearchModel();
                locationSearchModel.setType(0);
                LocationSearchModel locationSearchModel1 = new LocationSearchModel();
                // Locations and Profile are inner classes, so each needs an enclosing
                // LocationSearchModel instance for the outer.new syntax. A separate instance is
                // created for that.
                LocationSearchModel.Locations location = locationSearchModel1.new Locations();
                location.setId(dataSet.getLocations().getData().get(i).getId());
                location.setName(dataSet.getLocations().getData().get(i).getName());
                location.setAddress(dataSet.getLocations().getData().get(i).getAddress());
                location.setLogo(dataSet.getLocations().getData().get(i).getLogo());
                location.setVisits(dataSet.getLocations().getData().get(i).getVisits());
                location.setProfileId(dataSet.getLocations().getData().get(i).getProfileId());
                location.setPoints(dataSet.getLocations().getData().get(i).getPoints());
                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();
                // An item without a profile gets an empty package type instead of null.
                profile.setPackageType(dataSet.getLocations().getData().get(i).getProfile() != null ? dataSet.getLocations().getData().get(i).getProfile().getPackageType() : "");
                location.setProfile(profile);
                locationSearchModel.setLocation(location);
                adapterSearch.addItem(locationSearchModel);
            }
        } else {
            // Later pages use the same mapping and are appended to the existing AdapterSearch.
            for (int i = 0; i < dataSet.getLocations().getData().size(); i++) {
                LocationSearchModel locationSearchModel = new LocationSearchModel();
                locationSearchModel.setType(0);
                LocationSearchModel locationSearchModel1 = new LocationSearchModel();
                LocationSearchModel.Locations location = locationSearchModel1.new Locations();
                location.setId(dataSet.getLocations().getData().get(i).getId());
                location.setName(dataSet.getLocations().getData().get(i).getName());
                location.setAddress(dataSet.getLocations().getData().get(i).getAddress());
                location.setLogo(dataSet.getLocations().getData().get(i).getLogo());
                location.setVisits(dataSet.getLocations().getData().get(i).getVisits());
                location.setProfileId(dataSet.getLocations().getData().get(i).getProfileId());
                location.setPoints(dataSet.getLocations().getData().get(i).getPoints());
                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();
                profile.setPackageType(dataSet.getLocations().getData().get(i).getProfile() != null ? dataSet.getLocations().getData().get(i).getProfile().getPackageType() : "");
                location.setProfile(profile);
                locationSearchModel.setLocation(location);
                adapterSearch.addItem(locationSearchModel);
            }
        }
        // Called for the first page and for later pages alike, after all items have been added.
        adapterSearch.setLoaded();

    }

    /**
     * Address-search results are not used by this screen.
     */
    @Override
    public void updateLocationAddress(LocationsResponseSearchAddress dataSet) {

    }

    /**
     * Handles plain text-search results. It mirrors updateLocationNearBy, except that the list
     * sits one level deeper under getData().
     */
    @Override
    public void updateLocation(LocationsResponseSearch dataSet) {
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
        try {
            // If the nested next page cannot be read, currentPage keeps its previous value.
            currentPage = dataSet.getData().getLocations().getNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty message uses the same rule as the other callbacks: no items and a next page of
        // 1.
        if (dataSet.getData().getLocations().getData().size() == 0 && currentPage == 1)
            linearNoItem.setVisibility(View.VISIBLE);
        else
            linearNoItem.setVisibility(View.GONE);
        // The first search response installs a new AdapterSearch, replacing whichever adapter the
        // recycler held. searchText's reset of firstLoad is what allows this for each new query.
        if (firstLoad) {
            firstLoad = false;
            adapterSearch = new AdapterSearch(ListJobsActivity.this, this, new ArrayList<LocationSearchModel>(), recyclerView, search);
            adapterSearch.setOnLoadMoreListener(this);
            recyclerView.setAdapter(adapterSearch);
            for (int i = 0; i < dataSet.getData().getLocations().getData().size(); i++) {
                LocationSearchModel locationSearchModel = new LocationSearchModel();
                locationSearchModel.setType(0);
                LocationSearchModel locationSearchModel1 = new LocationSearchModel();
                LocationSearchModel.Locations location = locationSearchModel1.new Locations();
                location.setId(dataSet.getData().getLocations().getData().get(i).getId());
                location.setName(dataSet.getData().getLocations().getData().get(i).getName());
                location.setAddress(dataSet.getData().getLocations().getData().get(i).getAddress());
                location.setLogo(dataSet.getData().getLocations().getData().get(i).getLogo());
                location.setVisits(dataSet.getData().getLocations().getData().get(i).getVisits());
                location.setProfileId(dataSet.getData().getLocations().getData().get(i).getProfileId());
                location.setPoints(dataSet.getData().getLocations().getData().get(i).getPoints());
                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();
                // A missing profile again becomes an empty package type.
                profile.setPackageType(dataSet.getData().getLocations().getData().get(i).getProfile() != null ? dataSet.getData().getLocations().getData().get(i).getProfile().getPackageType() : "");
                location.setProfile(profile);
                locationSearchModel.setLocation(location);
                adapterSearch.addItem(locationSearchModel);
            }
            adapterSearch.setLoaded();
        } else {
            // Later pages of the same query are mapped the same way and appended.
            for (int i = 0; i < dataSet.getData().getLocations().getData().size(); i++) {
                LocationSearchModel locationSearchModel = new LocationSearchModel();
                locationSearchModel.setType(0);
                LocationSearchModel locationSearchModel1 = new LocationSearchModel();
                LocationSearchModel.Locations location = locationSearchModel1.new Locations();
                location.setId(dataSet.getData().getLocations().getData().get(i).getId());
                location.setName(dataSet.getData().getLocations().getData().get(i).getName());
                location.setAddress(dataSet.getData().getLocations().getData().get(i).getAddress());
                location.setLogo(dataSet.getData().getLocations().getData().get(i).getLogo());
                location.setVisits(dataSet.getData().getLocations().getData().get(i).getVisits());
                location.setProfileId(dataSet.getData().getLocations().getData().get(i).getProfileId());
                location.setPoints(dataSet.getData().getLocations().getData().get(i).getPoints());
                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();
                profile.setPackageType(dataSet.getData().getLocations().getData().get(i).getProfile() != null ? dataSet.getData().getLocations().getData().get(i).getProfile().getPackageType() : "");
                location.setProfile(profile);
                locationSearchModel.setLocation(location);
                adapterSearch.addItem(locationSearchModel);
            }
            adapterSearch.setLoaded();
        }
    }
}
