/*
 * Shows the businesses of one subcategory as a paged list with three modes: a plain listing from
 * ListJobPresenter, a text search and a nearby search from SearchPresenter. The presenters deliver
 * results to the updateLocation overloads and updateLocationNearBy, which fill either
 * AdapterAddressSearch (plain listing) or AdapterSearch (search results), and isFirstLoad decides
 * whether a response builds and attaches a new adapter or appends to the current one. The fields
 * currentPage, search, isNearby and lnt/lng are shared by every request path, and refresh, search,
 * the nearby toggle and load-more all repeat the same three-way choice of request. Each fresh
 * request resets currentPage to 1 first, and each response then sets it to the page to load next.
 * The first page of the plain listing is cached per subcategory, so returning to plain mode can be
 * served without a network call.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.list_jobs.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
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

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import ir.ralronix.snaagrin.ADAPTER.AdapterAddressSearch;
import ir.ralronix.snaagrin.ADAPTER.AdapterSearch;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.CacheManager;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.ListJobsInterface;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.SearchInterface;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.ListJobPresenter;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.SearchPresenter;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.activity.PharmacyActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.map.view.MapsActivity;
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
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.ProviderGPS;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * LoadMoreData is the paging callback that both adapters call through onLoadMore. The other two
 * interfaces are the callback types of the presenters built in onCreate, which are handed this
 * activity and report through the update and showError methods below.
 */
public class ListJobsActivity extends BaseActivity implements LoadMoreData, View.OnClickListener, SearchInterface, ListJobsInterface {
    private String TAG = ListJobsActivity.class.getName();

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    /**
     * Parsed from the intent in onCreate. It serves as the cache key and a request parameter, and
     * it is passed on to the map and pharmacy screens. The value 255 also triggers the header
     * poster request.
     */
    int subcatId;

    /**
     * Coordinates are kept as strings and sent with every listing and nearby request; they stay
     * "0.0" until the nearby GPS callback stores a real fix.
     */
    private String lnt = "0.0";
    private String lng = "0.0";
    /**
     * When a query exists, this flag chooses searchNearBy over search. It also blocks caching in
     * updateLocation, so nearby results never replace the cached plain listing.
     */
    private boolean isNearby = false;
    /**
     * True means the next response creates and attaches a new adapter. searchText sets it back to
     * true, whereas doRefresh and the nearby toggle leave it false, so they clear the existing
     * adapter and append to it.
     */
    boolean isFirstLoad = true;
    /**
     * The page to request next. After each response it holds the server's next page, so a value of
     * 3 makes the following onLoadMore fetch page 3; a value of 1 stops load-more.
     */
    int currentPage = 1;
    /**
     * Tracks whether the search box is shown. Besides the icon toggle, the search extra and the
     * keyboard search action also set it, and while it is true updateLocation does not write the
     * cache.
     */
    private boolean isSearchOn = false;
    /**
     * The query text; null selects plain listing mode. It is only set from the "search" extra or
     * from a keyboard search of at least two characters, and closing the search box does not clear
     * it.
     */
    private String search;
    @BindView(R.id.recycler_list_job)
    StatefulRecyclerView recycler_list_job;
    /**
     * Holds plain listing rows. adapterSearch holds search and nearby rows converted to
     * LocationSearchModel. Either one may be null until its first response, which is why every
     * clear is null-checked.
     */
    AdapterAddressSearch adapterAddressSearch;
    private AdapterSearch adapterSearch;

    /**
     * Filled in onPause from the recycler view and handed back to the recycler view in onCreate.
     */
    Parcelable recyclerState;
    private SearchPresenter searchPresenter;
    private ListJobPresenter listJobPresenter;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.cardViewParmecy)
    CardView cardViewParmecy;
    @BindView(R.id.imageViewPharmacy)
    ImageView imageViewPharmacy;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.linearNearby)
    LinearLayout linearNearby;
    @BindView(R.id.fabNearby)
    FloatingActionButton fabNearby;

    @BindView(R.id.ll_search_box)
    LinearLayout ll_search_box;
    @BindView(R.id.img_show_all)
    RelativeLayout img_show_all;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.imageViewOpenSearch)
    ImageView imageViewOpenSearch;
    /**
     * Created in initObjects and holds one JSON string per subcategory: the plain listing response
     * stored by updateLocation.
     */
    private CacheManager cacheManager;
    /**
     * The last plain listing response. The show-all button reads it to decide whether opening the
     * map has anything to show.
     */
    LocationsResponse locationsResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_list_jobs, null));
        // Binding has to happen before any bound field is used; the shimmer and listener calls
        // just below would otherwise hit null views.
        ButterKnife.bind(this);
        // The cache manager must exist before the cache lookups at the end of onCreate.
        initObjects();
        shimmer_view_container.startShimmer();
        linearNearby.setOnClickListener(this);
        fabNearby.setOnClickListener(this);
        // Forces left-to-right layout for the whole window; setLayoutDirection only exists from
        // API 17, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        cardViewParmecy.setOnClickListener(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // The pharmacy card gets the full screen width and half of it as height, so a 1080 px wide
        // screen gives a 1080 x 540 card.
        cardViewParmecy.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width * (9.0f / 18.0f))));
        recycler_list_job.setLayoutManager(new LinearLayoutManager(this));
        recycler_list_job.onRestoreInstanceState(recyclerState);
        // The id arrives as a String extra and is parsed to int; a missing extras bundle or a
        // non-numeric value throws here.
        subcatId = Integer.parseInt(getIntent().getExtras().getString(AppData.id_order2));
        Log.e(TAG, "onCreate:idSub: " + subcatId);
        // Opens the map in multi-location mode for this subcategory once a plain listing with at
        // least one location has arrived. With an empty list it shows a toast that there are no
        // businesses to show, and when no plain listing response is held it does nothing.
        img_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick:locationsResponse: " + locationsResponse);
                if (locationsResponse != null && locationsResponse.getLocations() != null && locationsResponse.getLocations().getData() != null) {

                    if (locationsResponse.getLocations().getData().size() > 0) {
                        Intent intent = new Intent(ListJobsActivity.this, MapsActivity.class);
                        intent.putExtra("numberLocations", "multipleLocation");
                        intent.putExtra("subcatID", subcatId + "");
                        startActivity(intent);
                    } else {
                        Toast.makeText(ListJobsActivity.this, "کسب و کاری برای نمایش وجود ندارد", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Only shows or hides the search box with a slide and fade; the current query and results
        // are left as they are. When hiding, the box is set to GONE before the animation starts.
        imageViewOpenSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isSearchOn) {
                    ll_search_box.setVisibility(View.GONE);
                    ll_search_box.animate().translationY(-60).setDuration(300).start();
                    ll_search_box.animate().alpha(0).setDuration(200).start();
                    isSearchOn = false;
                } else {
                    isSearchOn = true;
                    ll_search_box.setVisibility(View.VISIBLE);
                    ll_search_box.animate().translationY(0).setDuration(300).start();
                    ll_search_box.animate().alpha(1).setDuration(200).start();
                }

            }
        });
        // The refresh spinner is stopped at once; loading progress is shown by the shimmer that
        // doRefresh starts instead.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
                swipeRefresh.setRefreshing(false);
            }
        });


        //request for poster DOCTOR
        if (subcatId == 255)
            requestDoctorPoster();

        //search
        if (getIntent().hasExtra("search")) {
            // A search extra opens the screen with the box expanded and prefilled, and it makes
            // the first request a search instead of a listing.
            search = getIntent().getStringExtra("search");
            etSearch.setText(search);
            this.isSearchOn = true;
            ll_search_box.setVisibility(View.VISIBLE);
            ll_search_box.animate().translationY(0).setDuration(300).start();
            ll_search_box.animate().alpha(1).setDuration(200).start();
        } else {
            search = null;
        }
        Log.d(TAG, "onCreate:+++++++++++ " + search);

        // The keyboard's search action needs more than one character: "a" only shows a toast,
        // while "ab" resets to page 1, empties both adapters and runs searchText. Returning true
        // consumes the search action; any other action returns false and keeps its default
        // handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (etSearch.getText().toString().length() > 1) {
                        search = etSearch.getText().toString();
                        isSearchOn = true;
                        currentPage = 1;
                        if (adapterAddressSearch != null) {
                            adapterAddressSearch.clearAll();
                        }
                        if (adapterSearch != null) {
                            adapterSearch.clearAll();
                        }


                        searchText();
                        // toggleSoftInputFromWindow flips the keyboard state, which here closes
                        // the keyboard that is open while the user types.
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInputFromWindow(etSearch.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    } else {
                        Toast.makeText(ListJobsActivity.this, "حداقل دو حرف و بیشتر وارد کنید", Toast.LENGTH_SHORT).show();

                    }
                    return true;
                }
                return false;
            }
        });
        // Both presenters report back to this activity. They are created after the listeners are
        // set and before the first request below uses them.
        listJobPresenter = new ListJobPresenter(this, this, new RetrofitSettings());
        searchPresenter = new SearchPresenter(this, this);
        // The first load uses the same choice as searchText, doRefresh and the nearby toggle.
        // Without a query it uses the cached first page if one exists, otherwise it requests page
        // 1 with 30 items; with a query it runs a nearby or a plain search depending on isNearby.
        if (search == null) {

            if (cacheManager.getSharinooLocations(subcatId) != null) {
                // The cached JSON is parsed back into a LocationsResponse and passed straight to
                // updateLocation, so no network request is made.
                updateLocation(DataParser.fromJson(cacheManager.getSharinooLocations(subcatId), LocationsResponse.class));
            } else listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);

        } else if (isNearby)
        {
            Log.e(TAG, "onCreate: isNearby:true");

            searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
        }
        else {
            Log.e(TAG, "onCreate: isNearby:false");

            searchPresenter.search(search, 30, currentPage, subcatId);
        }
    }

    private void initObjects()
    {
        // Cache entries are scoped by the locations cache type and by the city id read from the
        // preferences helper.
        cacheManager = new CacheManager(this, CacheManager.CACHE_TYPE_SHARINOO_LOCATIONS, getPreferencesHelper().getSharinooCityId());
    }

    /**
     * Restarts the current query from page 1 and sets isFirstLoad, so the next response builds a
     * new adapter instead of appending to the old results. The shimmer is shown again until that
     * response arrives.
     */
    private void searchText()
    {
        currentPage = 1;
        isFirstLoad = true;
        shimmer_view_container.startShimmer();
        shimmer_view_container.setVisibility(View.VISIBLE);
        if (adapterAddressSearch != null) {
            adapterAddressSearch.clearAll();
        }
        if (adapterSearch != null) {
            adapterSearch.clearAll();
        }
        if (adapterSearch != null) {
            adapterSearch.clearAll();


        }
        if (search == null) {
            if (cacheManager.getSharinooLocations(subcatId) != null) {
                updateLocation(DataParser.fromJson(cacheManager.getSharinooLocations(subcatId), LocationsResponse.class));
            } else listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);

        } else if (isNearby)
            searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
        else searchPresenter.search(search, 30, currentPage, subcatId);
    }

    /**
     * Pull-to-refresh: it resets to page 1, empties both adapters and repeats the mode choice.
     * isFirstLoad keeps its value, so results are appended to the emptied adapter.
     */
    private void doRefresh()
    {
        currentPage = 1;
        // The cache is invalidated before the lookup below, so once the entry is cleared plain
        // mode fetches page 1 from the network and updateLocation stores the fresh response.
        cacheManager.invalidateSharinooLocations();
        if (adapterAddressSearch != null) {
            adapterAddressSearch.clearAll();
        }
        if (adapterSearch != null) {
            adapterSearch.clearAll();
        }
        shimmer_view_container.setVisibility(View.VISIBLE);
        shimmer_view_container.startShimmer();
        if (search == null) {
            if (cacheManager.getSharinooLocations(subcatId) != null) {
                updateLocation(DataParser.fromJson(cacheManager.getSharinooLocations(subcatId), LocationsResponse.class));
            } else listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);

        } else if (isNearby)
            searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
        else searchPresenter.search(search, 30, currentPage, subcatId);
    }

    /**
     * Requests the header image for the fixed subcategory 2. On a body status of 200 it shows the
     * pharmacy card and loads the image with Glide; JSON errors are printed, and network errors go
     * to VolleyErrorHandler.
     */
    private void requestPosterDoctor()
    {
        VolleyRequestController volleyRequestController;
        String url = App.getMainUrl() + "pharmacy/subcat_header?subcat_id=2";
        Log.e(TAG, "requestPharmacy: " + url);
        volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        String baseUrl = "https://listings.example";
                        String partUrl = jsonObject.getString("subcat_header");
                        // The subcat_header value from the body is concatenated onto the fixed
                        // base with no separator added.
                        String finalUrl = baseUrl + partUrl;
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
                new VolleyErrorHandler(ListJobsActivity.this).handleErrorStatusCode(error);
            }
        });
        volleyRequestController.start();
    }

    /**
     * Called from onCreate only when subcatId is 255. It requests that subcategory's header and,
     * on a body status of 200, shows the pharmacy card with the image.
     */
    private void requestDoctorPoster()
    {
        VolleyRequestController volleyRequestController;
        String url = App.getMainUrl() + "pharmacy/subcat_header?subcat_id=" + subcatId;
        Log.e(TAG, "requestPharmacy: " + url);
        volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The status is read from the JSON body, not the HTTP code. A missing key or a
                    // malformed body throws, the catch below prints it, and the card is left
                    // unchanged.
                    if (jsonObject.getInt("status") == 200) {
                        String baseUrl = "https://listings.example";
                        String partUrl = jsonObject.getString("subcat_header");
                        String finalUrl = baseUrl + partUrl;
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
                new VolleyErrorHandler(ListJobsActivity.this).handleErrorStatusCode(error);
            }
        });
        volleyRequestController.start();
    }

    /**
     * Called by whichever adapter is attached when the list nears its end. A currentPage of 1
     * means the last response reported no further page, so nothing is requested. Otherwise the
     * next page is fetched in the current mode, straight from the presenters and never from the
     * cache.
     */
    @Override
    public void onLoadMore()
    {
        if (this.currentPage != 1)
        {
            if (search == null)
                listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);
            else if (isNearby)
                searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
            else searchPresenter.search(search, 30, currentPage, subcatId);
        }


    }

    @Override
    protected void onPause()
    {
        // Saves the recycler state so onCreate can hand it back; any exception while saving is
        // printed and ignored.
        super.onPause();
        try {
            recyclerState = recycler_list_job.onSaveInstanceState();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only code 3 is shown to the user. Every other code is dropped silently.
     */
    @Override
    public void showError(int code, String message)
    {
        if (code == 3) {
            // The snackbar is attached to the root view R.id.layout, and its text view is looked
            // up by the material snackbar id so it can be given the custom text and background
            // colours.
            Snackbar snackBar = Snackbar.make(findViewById(R.id.layout), message, Snackbar.LENGTH_LONG);
            TextView text = snackBar.getView().findViewById(R.id.snackbar_text);
            text.setTextColor(Color.parseColor("#fcbc3c"));
            snackBar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.colorDark4));
            snackBar.setActionTextColor(Color.WHITE);
            snackBar.show();
        }
    }

    /**
     * Handles text search results. Each returned location is copied field by field into a
     * LocationSearchModel of type 0, the model AdapterSearch displays. The adapter itself is
     * either created new or appended to, depending on isFirstLoad.
     */
    @Override
    public void updateLocation(LocationsResponseSearch locationsResponse)
    {
        Log.e(TAG, "updateLocation: 000000000000000");

        shimmer_view_container.stopShimmer();
        shimmer_view_container.setVisibility(View.GONE);
        try {
            // If the response has no next page, currentPage goes back to 1 so load-more stops.
            currentPage = locationsResponse.getData().getLocations().getNextPage();
        } catch (Exception e) {
            currentPage = 1;
            e.printStackTrace();
        }

        // The empty view appears only for an empty page with no next page. A first page with 0
        // items and no next page shows it, while a 0-item page whose next page is 4 hides it.
        if (locationsResponse.getData().getLocations().getData().size() == 0 && currentPage == 1) {
            linearNoItem.setVisibility(View.VISIBLE);
        } else {
            linearNoItem.setVisibility(View.GONE);
        }

        // A first load replaces the attached adapter with a new AdapterSearch built from an empty
        // list and given the current query, and then fills it.
        if (isFirstLoad) {
            isFirstLoad = false;

            adapterSearch = new AdapterSearch(ListJobsActivity.this, this, new ArrayList<>(), recycler_list_job, search);
            adapterSearch.setOnLoadMoreListener(ListJobsActivity.this);
            recycler_list_job.setAdapter(adapterSearch);
            for (int i = 0; i < locationsResponse.getData().getLocations().getData().size(); i++)
            {

                LocationSearchModel locationSearchModel = new LocationSearchModel();
                locationSearchModel.setType(0);
                // Locations is an inner class, so a spare LocationSearchModel instance is created
                // just to construct it; the same applies to Profile below.
                LocationSearchModel.Locations location = new LocationSearchModel().new Locations();

                location.setId(locationsResponse.getData().getLocations().getData().get(i).getId());
                location.setName(locationsResponse.getData().getLocations().getData().get(i).getName());
                location.setAddress(locationsResponse.getData().getLocations().getData().get(i).getAddress());
                location.setLogo(locationsResponse.getData().getLocations().getData().get(i).getLogo());
                location.setVisits(locationsResponse.getData().getLocations().getData().get(i).getVisits());
                location.setProfileId(locationsResponse.getData().getLocations().getData().get(i).getProfileId());
                location.setPoints(locationsResponse.getData().getLocations().getData().get(i).getPoints());

                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();
                // A location without a profile still gets a Profile object, with packageType set
                // to the empty string.
                String packageType = "";
                if (locationsResponse.getData().getLocations().getData().get(i).getProfile() != null) {
                    packageType = locationsResponse.getData().getLocations().getData().get(i).getProfile().getPackageType();
                }
                profile.setPackageType(packageType);
                location.setProfile(profile);


                locationSearchModel.setLocation(location);
                adapterSearch.addItem(locationSearchModel);
            }

        } else {
            // On later pages the rows are appended to the existing adapterSearch with the same
            // conversion.
            for (int i = 0; i < locationsResponse.getData().getLocations().getData().size(); i++) {
                LocationSearchModel locationSearchModel = new LocationSearchModel();
                locationSearchModel.setType(0);
                LocationSearchModel.Locations location = new LocationSearchModel().new Locations();

                location.setId(locationsResponse.getData().getLocations().getData().get(i).getId());
                location.setName(locationsResponse.getData().getLocations().getData().get(i).getName());
                location.setAddress(locationsResponse.getData().getLocations().getData().get(i).getAddress());
                location.setLogo(locationsResponse.getData().getLocations().getData().get(i).getLogo());
                location.setVisits(locationsResponse.getData().getLocations().getData().get(i).getVisits());
                location.setProfileId(locationsResponse.getData().getLocations().getData().get(i).getProfileId());
                location.setPoints(locationsResponse.getData().getLocations().getData().get(i).getPoints());

                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();

                String packageType = "";
                if (locationsResponse.getData().getLocations().getData().get(i).getProfile() != null) {
                    packageType = locationsResponse.getData().getLocations().getData().get(i).getProfile().getPackageType();
                }
                profile.setPackageType(packageType);

                location.setProfile(profile);


                locationSearchModel.setLocation(location);
                adapterSearch.addItem(locationSearchModel);
            }

        }
        // Marks the current load as finished so the adapter can trigger onLoadMore again.
        adapterSearch.setLoaded();
    }

    /**
     * Handles nearby search results. The conversion and the adapter handling match the text search
     * overload, but the locations sit directly under the response. If reading the next page
     * throws, currentPage keeps its previous value.
     */
    @Override
    public void updateLocationNearBy(LocationsResponseSearchNearby locationsResponse)
    {
        Log.e(TAG, "updateLocation: 110000000000000");
        // Once nearby results arrive, the button icon is set back to the place icon.
        fabNearby.setImageDrawable(getResources().getDrawable(R.drawable.ic_place));
        shimmer_view_container.stopShimmer();
        shimmer_view_container.setVisibility(View.GONE);
        try {
            currentPage = locationsResponse.getLocations().getNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same empty-view rule as for text search: shown only when the page is empty and no next
        // page follows.
        if (locationsResponse.getLocations().getData().size() == 0 && currentPage == 1) {
            linearNoItem.setVisibility(View.VISIBLE);
        } else {
            linearNoItem.setVisibility(View.GONE);
        }


        // A first load attaches a new AdapterSearch for the current query; later pages append to
        // it.
        if (isFirstLoad) {
            isFirstLoad = false;
            adapterSearch = new AdapterSearch(ListJobsActivity.this, this, new ArrayList<>(), recycler_list_job, search);
            adapterSearch.setOnLoadMoreListener(ListJobsActivity.this);
            recycler_list_job.setAdapter(adapterSearch);
            for (int i = 0; i < locationsResponse.getLocations().getData().size(); i++) {
                LocationSearchModel locationSearchModel = new LocationSearchModel();
                locationSearchModel.setType(0);
                LocationSearchModel.Locations location = new LocationSearchModel().new Locations();

                location.setId(locationsResponse.getLocations().getData().get(i).getId());
                location.setName(locationsResponse.getLocations().getData().get(i).getName());
                location.setAddress(locationsResponse.getLocations().getData().get(i).getAddress());
                location.setLogo(locationsResponse.getLocations().getData().get(i).getLogo());
                location.setVisits(locationsResponse.getLocations().getData().get(i).getVisits());
                location.setProfileId(locationsResponse.getLocations().getData().get(i).getProfileId());
                location.setPoints(locationsResponse.getLocations().getData().get(i).getPoints());

                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();

                String packageType = "";
                if (locationsResponse.getLocations().getData().get(i).getProfile() != null) {
                    packageType = locationsResponse.getLocations().getData().get(i).getProfile().getPackageType();
                }
                profile.setPackageType(packageType);

                location.setProfile(profile);


                locationSearchModel.setLocation(location);
                adapterSearch.addItem(locationSearchModel);
            }
        } else {
            for (int i = 0; i < locationsResponse.getLocations().getData().size(); i++) {
                LocationSearchModel locationSearchModel = new LocationSearchModel();
                locationSearchModel.setType(0);
                LocationSearchModel.Locations location = new LocationSearchModel().new Locations();

                location.setId(locationsResponse.getLocations().getData().get(i).getId());
                location.setName(locationsResponse.getLocations().getData().get(i).getName());
                location.setAddress(locationsResponse.getLocations().getData().get(i).getAddress());
                location.setLogo(locationsResponse.getLocations().getData().get(i).getLogo());
                location.setVisits(locationsResponse.getLocations().getData().get(i).getVisits());
                location.setProfileId(locationsResponse.getLocations().getData().get(i).getProfileId());
                location.setPoints(locationsResponse.getLocations().getData().get(i).getPoints());

                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();

                String packageType = "";
                if (locationsResponse.getLocations().getData().get(i).getProfile() != null) {
                    packageType = locationsResponse.getLocations().getData().get(i).getProfile().getPackageType();
                }
                profile.setPackageType(packageType);

                location.setProfile(profile);


                locationSearchModel.setLocation(location);
                adapterSearch.addItem(locationSearchModel);
            }
        }
        // Marks the load as finished so the adapter can request the next page.
        adapterSearch.setLoaded();
    }

    /**
     * Handles the plain listing, whether it comes from the network or from the cache. It keeps the
     * response for the show-all button, sets the title, stores the first page in the cache under
     * the rule below, and then either creates the address adapter or appends to it.
     */
    @Override
    public void updateLocation(LocationsResponse locationsResponse)
    {
        Log.e(TAG, "updateLocation: updateLocation");
        shimmer_view_container.stopShimmer();
        shimmer_view_container.setVisibility(View.GONE);
        this.locationsResponse = locationsResponse;
        Log.e(TAG, "updateLocation: " + locationsResponse.getSubcategory_name() + " (" + locationsResponse.getCategory_name() + ")");
        try {
            // The title reads "subcategory (category)", for example "Dentists (Health)". Any
            // exception while setting it is swallowed and the title stays unchanged.
            this.txtTitle.setText(locationsResponse.getSubcategory_name() + " (" + locationsResponse.getCategory_name() + ")");

        } catch (Exception e) {
        }
        try {
            currentPage = locationsResponse.getLocations().getNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A response is cached only when nothing is cached yet, the search box is closed and nearby
        // mode is off. Later pages therefore never overwrite the first page.
        if (cacheManager.getSharinooLocations(subcatId) == null && !this.isSearchOn && !this.isNearby)
            cacheManager.putSharinooLocations(DataParser.toJson(locationsResponse), subcatId);
        // The empty view is shown only when the page has no locations and no next page follows.
        if (locationsResponse.getLocations().getData().size() == 0 && currentPage == 1) {
            linearNoItem.setVisibility(View.VISIBLE);
        } else {
            linearNoItem.setVisibility(View.GONE);
        }
        if (isFirstLoad) {
            isFirstLoad = false;
            // A first load attaches a new AdapterAddressSearch built directly on the response's
            // location list.
            adapterAddressSearch = new AdapterAddressSearch(ListJobsActivity.this, locationsResponse.getLocations().getData(), 1, recycler_list_job, false);
            adapterAddressSearch.setOnLoadMoreListener(ListJobsActivity.this);
            recycler_list_job.setAdapter(adapterAddressSearch);

        } else {
            // Later pages are appended, and setLoaded lets the adapter trigger onLoadMore again.
            adapterAddressSearch.addItems(locationsResponse.getLocations().getData());
            adapterAddressSearch.setLoaded();
        }
    }

    /**
     * The four callbacks from here to updateLocationShowMap have empty bodies, so address, map,
     * map-ads or show-map results delivered to this screen change nothing.
     */
    @Override
    public void updateLocationAddress(LocationsResponseSearchAddress locationsResponse)
    {

    }

    @Override
    public void updateLocationMap(LocationsResponseMap.LocationClass locationsResponse)
    {

    }

    @Override
    public void updateLocationMapAds(LocationsResponseMapAds.LocationClass locationsResponse)
    {

    }


    @Override
    public void updateLocationShowMap(LocationShowMap locationsResponse)
    {

    }

    /**
     * The nearby row and the floating button share one handler that switches nearby mode on or
     * off. Tapping the pharmacy card opens PharmacyActivity with subcatId as an int extra, whereas
     * the show-all button passes it to the map as a String.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.linearNearby:
            case R.id.fabNearby:
                // GPS must be on before nearby mode can be switched either way. Otherwise a
                // warning dialog explains that the phone's GPS has to be on for a nearby search,
                // and its confirm button opens the system location settings. The tap then ends
                // with no change of state.
                if (!isLocationEnabled()) {
                    DialogMessageConfirm dialog = new DialogMessageConfirm(ListJobsActivity.this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING);
                    dialog.setTitle("جی پی اس خاموش است")
                            .setDescription("کاربر گرامی جهت جستجوی مکان های اطراف شما،ابتدا باید جی پی اس گوشی را روشن نمایید در غیر اینصورت عملیات سرچ با مشکل مواجه خواهد شد")
                            .setConfirmText("روشن کردن GPS")
                            .setCancelText("انصراف")
                            .setOnConfirmClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view)
                                {
                                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                    dialog.dismiss();
                                }
                            })
                            .show();

                    return;
                }
                // Turning nearby mode off resets to page 1, empties the adapters and reloads. With
                // isNearby now false, a query runs a plain search, and no query uses the cached
                // listing or requests page 1.
                if (isNearby) {

                    this.isNearby = false;
                    currentPage = 1;
                    if (adapterAddressSearch != null) {
                        adapterAddressSearch.clearAll();
                    }
                    if (adapterSearch != null) {
                        adapterSearch.clearAll();
                    }
                    shimmer_view_container.startShimmer();
                    shimmer_view_container.setVisibility(View.VISIBLE);
                    if (search == null) {
                        if (cacheManager.getSharinooLocations(subcatId) != null) {
                            updateLocation(DataParser.fromJson(cacheManager.getSharinooLocations(subcatId), LocationsResponse.class));
                        } else
                            listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);

                    } else if (isNearby)
                        searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
                    else searchPresenter.search(search, 30, currentPage, subcatId);
                    // The icon is set back to the place icon once nearby mode is off.
                    fabNearby.setImageDrawable(getResources().getDrawable(R.drawable.ic_place));

                } else {
                    // If the permissions are missing, checkPermission starts the system request
                    // and returns false, so this tap does nothing further and nearby mode stays
                    // off.
                    if (checkPermission()) {
                        Log.e(TAG, "onClick: 1111111111");
                        // The close icon is shown at once, before any location fix exists, and
                        // isNearby only becomes true once the fix arrives in the callback.
                        fabNearby.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));

                        Toast.makeText(ListJobsActivity.this, "در حال جستجو...", Toast.LENGTH_SHORT).show();
                        // A single location fix switches nearby mode on. The coordinates are
                        // stored, page 1 is requested after emptying the adapters, and without a
                        // query the listing is requested directly with the nearby flag and
                        // coordinates, bypassing the cache.
                        ProviderGPS.requestSingleUpdate(ListJobsActivity.this, new ProviderGPS.LocationCallback() {
                            @Override
                            public void onNewLocationAvailable(ProviderGPS.GPSCoordinates location, float accuracy)
                            {
                                Log.e(TAG, "onNewLocationAvailable: robin resp");
                                isNearby = true;
                                // Coordinates are stored as their decimal string form, so a
                                // latitude of 35.7 becomes "35.7".
                                lnt = location.latitude + "";
                                lng = location.longitude + "";
                                currentPage = 1;
                                if (adapterAddressSearch != null) {
                                    adapterAddressSearch.clearAll();
                                }
                                if (adapterSearch != null) {
                                    adapterSearch.clearAll();
                                }
                                shimmer_view_container.startShimmer();
                                shimmer_view_container.setVisibility(View.VISIBLE);
                                if (search == null) {
                                    Log.e(TAG, "onNewLocationAvailable: search==null");
                                    listJobPresenter.getLocationsList(subcatId + "", currentPage, 30, isNearby, lnt, lng, search);
                                } else {
                                    Log.e(TAG, "onNewLocationAvailable:isNearby search!=null");
                                    if (isNearby) {
                                        Log.e(TAG, "onNewLocationAvailable:isNearby " + isNearby);

                                        searchPresenter.searchNearBy(search, lnt, lng, 30, currentPage, subcatId);
                                    } else {
                                        Log.e(TAG, "onNewLocationAvailable:isNearby " + isNearby);
                                        searchPresenter.search(search, 30, currentPage, subcatId);
                                    }
                                }
                            }
                        });
                    }

                }
                break;
            case R.id.cardViewParmecy:
                Intent intent = new Intent(ListJobsActivity.this, PharmacyActivity.class);
                intent.putExtra("subcat_id", subcatId);
                startActivity(intent);
        }
    }

    /**
     * Only the GPS provider is checked, so network-based location alone does not count as enabled.
     */
    private boolean isLocationEnabled() {
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isEnabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (isEnabled) {
            Log.d(TAG, "isLocationEnabled? yse gps is enabled ");
            return true;
        } else {
            Log.d(TAG, "isLocationEnabled? no gps is disabled ");
            return false;
        }
    }


    /**
     * Both coarse and fine location must already be granted. If either is missing, both are
     * requested with request code 1 and the method returns false.
     */
    private boolean checkPermission()
    {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return false;
        }
    }
}
