/*
 * Runs a paged search for mobile jobs and subcategories, showing results in one list and a
 * five-slot history of past terms in another. Pressing search on the keyboard records the term in
 * the cached history, resets paging, bumps a generation counter and calls requestSearch. A launch
 * extra, a picked history entry or scrolling to the end also call requestSearch. Each response is
 * parsed, its subcategories and then its jobs are added to the result adapter, and the next page
 * number is kept for the next load-more. Replies that belong to an earlier typed search are
 * dropped by comparing generations.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.CacheManager;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterSearch;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterSearchCashMobileJob;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.search.MobileJobSearchModel;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.search.MobileJobSearchRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.search.MobileJobSearchResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MobileJobSearchActivity extends BaseActivity implements View.OnClickListener, AdapterSearchCashMobileJob.OnCashItemSelected, LoadMoreData {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    private EditText etSearch;
    private RecyclerView recyclerViewMobileJobSearch;
    private AdapterSearch adapterSearch;
    private AppPreferencesHelper appPreferencesHelper;
    private RecyclerView recyclerViewMobileJobResult;
    private String TAG = MobileJobSearchActivity.class.getName();
    CacheManager searchCache;
    /**
     * Raw split of the cached history string, with the counter still at index 0; it stays null
     * when nothing was cached.
     */
    List<String> cachedSearches;
    /**
     * Term that onLoadMore reuses for later pages; each search path sets it.
     */
    private String searchText;

    MobileJobSearchRequest searchRequest;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    // element 0 holds the index of the most recently written history slot
    List<String> searchHistory = new ArrayList<>();

    /**
     * Sends whatever nextPage currently holds, so a caller starting a fresh search must reset it
     * to 1 first.
     */
    private void requestSearch(String search) {
        linearNoItem.setVisibility(View.GONE);
        // The loading animation appears only for the first page.
        if (nextPage == 1)
            lottieAnimationView.setVisibility(View.VISIBLE);
        // Captured so the callback can tell whether a newer typed search has started since this
        // request was sent.
        final int generation = searchGeneration;
        VolleyRequestController request = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_MOBILE_JOB_SEARCH, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (generation != searchGeneration)
                    return;
                lottieAnimationView.setVisibility(View.GONE);
                Log.d(TAG, "onResponse: " + response);

                MobileJobSearchResponse searchResponse = DataParser.fromJson(response, MobileJobSearchResponse.class);
                // Stored before the items are added, so a load-more fired afterwards asks for the
                // following page.
                nextPage = TextHelper.getNextPage(searchResponse.getData().getMobile_jobs().getNext_page_url());

                // Within each page, subcategories are added ahead of jobs.
                for (MobileJobSearchResponse.Data.Subcategory subcategory : searchResponse.getData().getSubcategories()) {
                    MobileJobSearchModel job = new MobileJobSearchModel(MobileJobSearchModel.MOBILEJOB_SEARCH_TYPE_SUBCATEGORY, null, subcategory);
                    adapterSearch.addItem(job);
                }

                for (MobileJobSearchResponse.Data.MobileJob.MobileJobData mobileJobData : searchResponse.getData().getMobile_jobs().getData()) {
                    MobileJobSearchModel job = new MobileJobSearchModel(MobileJobSearchModel.MOBILEJOB_SEARCH_TYPE_MOBILEJOB, mobileJobData, null);
                    adapterSearch.addItem(job);

                }

                adapterSearch.setLoaded();
                // The empty view is judged on this page's two lists alone.
                if (searchResponse.getData().getMobile_jobs().getData().size() == 0 && searchResponse.getData().getSubcategories().size() == 0) {
                    linearNoItem.setVisibility(View.VISIBLE);
                } else
                    linearNoItem.setVisibility(View.GONE);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the loader and shows a generic toast; results already in the list stay as
                // they are.
                lottieAnimationView.setVisibility(View.GONE);
                error.printStackTrace();
                Toast.makeText(MobileJobSearchActivity.this, "مشکلی پیش آمده است.", Toast.LENGTH_SHORT).show();
            }
        });

        searchRequest = new MobileJobSearchRequest();
        searchRequest.setPage(nextPage);
        searchRequest.setSearch(search);
        searchRequest.setLimit(20);
        // A stored city id of 0 is treated as unset and replaced by city 1.
        if (appPreferencesHelper.getMobileJobCityId() == 0)
            searchRequest.setCity_id(1);
        else
            searchRequest.setCity_id(appPreferencesHelper.getMobileJobCityId());

        searchRequest.setProvince_id(AppData.province_id);

        request.setParameters(searchRequest);
        request.start();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_job_search);
        ButterKnife.bind(this);
        appPreferencesHelper = new AppPreferencesHelper(this);
        recyclerViewMobileJobSearch = findViewById(R.id.recyclerVeiwMobileJobSearch);
        recyclerViewMobileJobResult = findViewById(R.id.recyclerViewMobileJobResult);
        etSearch = findViewById(R.id.etSearch);
        imageViewBack.setOnClickListener(this);


        recyclerViewMobileJobResult.setLayoutManager(new LinearLayoutManager(this));
        adapterSearch = new AdapterSearch(this, recyclerViewMobileJobResult, new ArrayList<MobileJobSearchModel>());
        adapterSearch.setOnLoadMoreListener(this);
        recyclerViewMobileJobResult.setAdapter(adapterSearch);

        // The history is keyed by getSharinooCityId, while the requests use getMobileJobCityId.
        searchCache = new CacheManager(MobileJobSearchActivity.this, CacheManager.CACHE_TYPE_MOBILE_JOB_USER_SEARCHES, getPreferencesHelper().getSharinooCityId());

        // A term passed in the launch intent is searched at once, and the history list is hidden.
        if (getIntent().hasExtra("search_word")) {
            searchText = getIntent().getExtras().getString("search_word");
            requestSearch(searchText);
            etSearch.setText(searchText + "");
            recyclerViewMobileJobSearch.setVisibility(View.GONE);
        }

        if (searchCache.getMobileJobUserSearches() != null) {
            Log.d(TAG, "onClicksssadsaad: " + searchCache.getMobileJobUserSearches());
            // Brackets come from List.toString, and its ", " separator is collapsed so entries
            // carry no leading space.
            String cachehistory = searchCache.getMobileJobUserSearches().toString().replace("[", "").replace("]", "").replace(", ", ",");
            cachedSearches = new ArrayList<>(Arrays.asList(cachehistory.split(",")));
            Log.d(TAG, "onClicksaddaas: " + cachedSearches.get(0));
        } else {
            // With no cache yet, the history starts as just the counter "0" and is saved as "[0]".
            searchHistory.add("0");
            searchCache.putMobileJobUserSearches(searchHistory.toString());
        }

        if (cachedSearches != null) {
            // Index 0 is the slot counter, so copying starts at 1 and the adapter gets only the
            // terms.
            for (int i = 1; i < cachedSearches.size(); i++) {
                searchHistory.add(cachedSearches.get(i));
            }
        }
        AdapterSearchCashMobileJob adapterSearchCashMobileJob = new AdapterSearchCashMobileJob(searchHistory, this);
        adapterSearchCashMobileJob.clearFakeCaches();
        adapterSearchCashMobileJob.setOnCashItemSelected(this);
        recyclerViewMobileJobSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMobileJobSearch.setAdapter(adapterSearchCashMobileJob);


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchCache.getMobileJobUserSearches() != null) {
                        String cachehistory = searchCache.getMobileJobUserSearches().toString().replace("[", "");
                        cachehistory = cachehistory.replace("]", "");
                        // Collapsing the ", " separator of List.toString keeps spaces inside
                        // stored terms. Terms containing commas split into
                        // extra entries.
                        cachehistory = cachehistory.replace(", ", ",");
                        searchHistory = new ArrayList<>(Arrays.asList(cachehistory.split(",")));
                        int historyItemsCounter = 0;
                        // The counter wraps after 5: a stored 2 gives slot 3, and a stored 5 gives
                        // slot 1.
                        if (Integer.parseInt(searchHistory.get(0)) < 5)
                            historyItemsCounter = (Integer.parseInt(searchHistory.get(0))) + 1;
                        else
                            historyItemsCounter = 1;
                        // Once all five slots exist (size 6), the chosen slot is overwritten;
                        // before that the term is inserted, so [0] becomes [1, term].
                        if (searchHistory.size() > 5)
                            searchHistory.set(historyItemsCounter, etSearch.getText().toString());
                        else
                            searchHistory.add(historyItemsCounter, etSearch.getText().toString());

                        searchHistory.set(0, historyItemsCounter + "");

                    } else {
                        // The index is built by string concatenation, so "0" becomes "01" and
                        // parses as 1.
                        searchHistory.add(Integer.parseInt(searchHistory.get(0) + "1"), etSearch.getText().toString());
                        searchHistory.set(0, "1");

                    }

                    // Saved in List.toString form, the same bracketed text that the parsing above
                    // takes apart.
                    searchCache.putMobileJobUserSearches(searchHistory.toString());


                    // Resetting the page, bumping the generation and clearing the results together
                    // make late replies for the previous term be ignored, and the list starts
                    // empty.
                    nextPage = 1;
                    searchGeneration++;
                    adapterSearch.clearAll();
                    searchText = etSearch.getText().toString();
                    requestSearch(etSearch.getText().toString());
                    recyclerViewMobileJobSearch.setVisibility(View.GONE);

                }
                // Returning true consumes every editor action, not only search.
                return true;
            }
        });


    }

    @Override
    public void onItemSelected(String item) {
        // Unlike the editor path, this keeps nextPage, the generation and the current results as
        // they are.
        recyclerViewMobileJobSearch.setVisibility(View.GONE);
        searchText = item;
        requestSearch(item);
    }

    /**
     * Set to 1 before each typed search; otherwise it comes from the previous response's next page
     * URL.
     */
    private int nextPage = 1;
    /**
     * Incremented once per typed search; requestSearch callbacks compare their captured copy
     * against it.
     */
    private int searchGeneration = 0;

    @Override
    public void onLoadMore() {
        Log.d(TAG, "onLoadMore: sdadsad");
        // Skips while nextPage is 1, its value before the first reply of a typed search arrives,
        // so the first page isn't requested twice.
        if (nextPage != 1)
            requestSearch(searchText);
    }
}
