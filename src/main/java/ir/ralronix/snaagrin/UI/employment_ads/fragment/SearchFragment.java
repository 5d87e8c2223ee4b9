/*
 * Lists employment ads for a province and city, with category filtering, free-text search,
 * pull-to-refresh and paged loading. Two lists share the view: the main list and the search list.
 * Whichever is visible decides which one onLoadMore and updateWishList serve. There are three page
 * counters: nextPage for the plain list, nextCategoryPage while isCatMode is set, and
 * nextPageSearch for search. The presenter refreshes them through updatePage and updateSearchPage
 * and delivers items through updateProfile and updateSearch. Categories load separately over
 * Volley into a horizontal strip, and a tap there comes back through onCategorySelect.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;
import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterEmployment;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterEmploymentCategory;
import ir.ralronix.snaagrin.UI.employment_ads.interfaces.EmploymentInterface;
import ir.ralronix.snaagrin.UI.employment_ads.models.EmploymentModel;
import ir.ralronix.snaagrin.UI.employment_ads.presenter.EmploymentPresenter;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats.EmploymentCatsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements LoadMoreData, EmploymentInterface, AdapterEmployment.IDateChange, AdapterEmploymentCategory.ICategorySelect {
    private String TAG = SearchFragment.class.getName();
    /**
     * Page counters. The value 1 means the next response starts a fresh list: updateProfile clears
     * the main list when the current mode's counter is 1, and onLoadMore does nothing while it is
     * 1.
     */
    int nextPage = 1;
    int nextCategoryPage = 1;
    /**
     * Items per request. It is set to 15 in onCreateView.
     */
    int pageLimit;
    private AVLoadingIndicatorView loadingIndicatorView;
    private View rootView;
    private List<EmploymentModel> listDataEmployment, listDataEmploymentSearch;
    private RecyclerView recyclerViewEmployment, recyclerViewEmploymentSearch, recyclerCategories;
    private AdapterEmployment adapterEmployment, adapterEmploymentSearch;
    private SwipeRefreshLayout pullToRefresh;
    private RecyclerFastScroller fastScroller, fastScrollerSearch;
    private EmploymentPresenter presenter;
    private AdapterEmploymentCategory adapterEmploymentCategory;
    private TextView tvDate;
    private Handler handlerHideView;
    private AppPreferencesHelper appPreferencesHelper;
    private LinearLayout linearNoItem;
    private AdapterEmploymentCategory.ICategorySelect iCategorySelect;
    /**
     * Read from preferences in onCreateView. A value of 0 or -1 makes searches send a null city,
     * so they cover the whole province.
     */
    private int city_id = 0;
    /**
     * Copied from AppData when the fragment is constructed. It is not refreshed later.
     */
    private int province_id = AppData.province_id;
    /**
     * Follows the last scroll direction of either list: true after dy > 0, false after dy < 0.
     */
    private boolean categoryHide = false;
    private boolean dateHide = true;
    /**
     * Chooses which of nextPage or nextCategoryPage the paging and refresh code uses. It becomes
     * true when a category is picked without isOpenCat, and false when the pick comes with from
     * 1003.
     */
    private boolean isCatMode= false;
    /**
     * Category filter sent with every list request. It stays null when there is no usable "cat_id"
     * argument.
     */
    private Integer cat_id = null;
    private int nextPageSearch = 1;
    /**
     * Last query. Search load-more requests reuse it, because doSearch only receives the query for
     * page 1.
     */
    private String searchText = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_karyabi_search, container, false);
        nextPage = 1;
        pageLimit = 15;
        appPreferencesHelper = new AppPreferencesHelper(getContext());
        handlerHideView = new Handler();
       // A missing argument bundle, a missing key or a non-numeric value throws here. The
       // exception is only printed, and cat_id stays null.
       try {
           cat_id = Integer.parseInt(this.getArguments().getString("cat_id"));
       }catch (Exception e){
           e.printStackTrace();
       }
        // Must run before any adapter or view is used below, because it creates the adapters and
        // looks up the views.
        initializeView();
        city_id = appPreferencesHelper.getEmploymentAdsCityId();
        presenter = new EmploymentPresenter(new RetrofitSettings(), this);
        listDataEmployment = new ArrayList<>();
        // Both adapters are emptied before the first request, so the first response fills an empty
        // main list.
        adapterEmployment.clearAll();
        adapterEmploymentSearch.clearAll();
        presenter.getEmployment(province_id, city_id, nextPage, pageLimit, cat_id);
        loadingIndicatorView.setVisibility(View.VISIBLE);
        // Categories load separately from the ad list. The strip's adapter does not exist until
        // this request succeeds.
        requestCategories();
        adapterEmployment.setiDateChange(this);
        adapterEmploymentSearch.setiDateChange(this);


        recyclerViewEmployment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When idle, the date label slides 300px up out of view and the category strip
                // slides back. While scrolling, the date shows and the strip slides away.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dateHide = false;
                    tvDate.animate().translationY(-300).setDuration(300).start();
                } else {
                    dateHide = true;
                    tvDate.animate().translationY(0).setDuration(300).start();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dateHide = false;
                    tvDate.animate().translationY(-300).setDuration(300).start();
                    recyclerCategories.animate().translationY(0).setDuration(300).start();
                } else {
                    dateHide = true;
                    tvDate.animate().translationY(0).setDuration(300).start();
                    recyclerCategories.animate().translationY(-300).setDuration(300).start();
                }
            }

            // Only records the direction. A dy of 0 leaves categoryHide unchanged.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (!categoryHide) {
                        categoryHide = true;
                    }
                }
                if (dy < 0) {
                    if (categoryHide) {
                        categoryHide = false;
                    }
                }
            }
        });
        // The same show and hide behaviour for the date label and category strip, attached to the
        // search list, so both lists move the same two views.
        recyclerViewEmploymentSearch.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dateHide = false;
                    tvDate.animate().translationY(-300).setDuration(300).start();
                } else {
                    dateHide = true;
                    tvDate.animate().translationY(0).setDuration(300).start();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dateHide = false;
                    tvDate.animate().translationY(-300).setDuration(300).start();
                    recyclerCategories.animate().translationY(0).setDuration(300).start();
                } else {
                    dateHide = true;
                    tvDate.animate().translationY(0).setDuration(300).start();
                    recyclerCategories.animate().translationY(-300).setDuration(300).start();
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    if (!categoryHide) {
                        categoryHide = true;
                    }
                }
                if (dy < 0) {
                    if (categoryHide) {
                        categoryHide = false;
                    }
                }
            }

        });
        // Zero duration places the date label 300px up at once, so it starts out of view before
        // any scrolling.
        tvDate.animate().translationY(-300).setDuration(0).start();
        return rootView;
    }

    /**
     * Receiver that onCategorySelect forwards to when isOpenCat is true. It must be set before
     * such a selection arrives, because the forward call does not check for null.
     */
    public void setiCategorySelect(AdapterEmploymentCategory.ICategorySelect iCategorySelect) {
        this.iCategorySelect = iCategorySelect;
    }

    private void requestCategories() {
        String url = Endpoints.BASE_URL_EMPLOYMENT_CATS;
        VolleyRequestController request = new VolleyRequestController(getContext(), Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null entry is inserted at index 0 ahead of the server's categories, so the
                // strip's adapter gets one more item than the response holds.
                EmploymentCatsResponse employmentCatsResponse = DataParser.fromJson(response, EmploymentCatsResponse.class);
                employmentCatsResponse.getEmploymentCategories().add(0, null);
                adapterEmploymentCategory = new AdapterEmploymentCategory(getContext(),
                        employmentCatsResponse.getEmploymentCategories(), 1001);
                adapterEmploymentCategory.setiCategorySelect(SearchFragment.this);
                recyclerCategories.setAdapter(adapterEmploymentCategory);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On failure the strip keeps no adapter, and later code that uses
                // adapterEmploymentCategory checks it for null or must not be reached.
                new VolleyErrorHandler(getContext()).handleErrorStatusCode(error);
            }
        });
        request.start();
    }

    /**
     * Switching city resets all three counters and empties both adapters, so ads from the old city
     * are not mixed with the new results.
     */
    public void onCityChanged(int cityId) {
        city_id = cityId;
        adapterEmployment.clearAll();
        adapterEmploymentSearch.clearAll();
        nextPage = 1;
        nextCategoryPage = 1;
        nextPageSearch = 1;
        loadingIndicatorView.setVisibility(View.VISIBLE);
        // Both branches request page 1, since the counters were just reset. The branch only picks
        // the counter that belongs to the current mode.
        if (isCatMode)
            presenter.getEmployment(province_id, city_id, nextCategoryPage, pageLimit, cat_id);
        else
            presenter.getEmployment(province_id, city_id, nextPage, pageLimit, cat_id);
    }

    @Override
    public void onDateChanged(String date, boolean changed) {
        // Only the adapter's flag decides whether the date label shows. Pending callbacks on the
        // handler are cancelled while a date is shown.
        if (changed) {
            tvDate.setText("" + date);
            tvDate.setVisibility(View.VISIBLE);
            handlerHideView.removeCallbacksAndMessages(null);
        } else {
            tvDate.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a new search from page 1. Hiding the main list here is what later sends onLoadMore
     * and updateWishList to the search list.
     */
    public void doSearch(String q) {
         nextPageSearch=1;
        loadingIndicatorView.setVisibility(View.VISIBLE);
        // Clears the list that was handed to the search adapter, so results from an earlier query
        // do not remain before new ones are appended.
        listDataEmploymentSearch.clear();
        recyclerViewEmployment.setVisibility(View.GONE);
        recyclerViewEmploymentSearch.setVisibility(View.VISIBLE);
        // City 0 or -1 sends null, which searches the whole province. Any other value narrows the
        // search to that city.
        if (city_id == 0 || city_id == -1)
            presenter.searchEmployment(q, nextPageSearch, pageLimit, province_id, null);
        else
            presenter.searchEmployment(q, nextPageSearch, pageLimit, province_id, city_id);
    }

    @Override
    public void setView(String id) {
        // The view is only forwarded to the presenter when the stored server status equals 3.
        // Otherwise the call does nothing.
        if (new AppPreferencesHelper(getContext()).getServerStatus() == 3)
            presenter.setView(id);
    }

    @Override
    public void onLoadMore() {
        // The main list's visibility selects the mode. For example, after doSearch the main list
        // is GONE, so this asks for nextPageSearch with searchText.
        if (recyclerViewEmployment.getVisibility() == View.VISIBLE) {
            if (isCatMode){
                // A counter of 1 means no further page has been recorded for this mode, so nothing
                // is requested.
                if (nextCategoryPage == 1) return;
                loadingIndicatorView.setVisibility(View.VISIBLE);
                presenter.getEmployment(province_id, city_id, nextCategoryPage, pageLimit, cat_id);
            }else {
            if (nextPage == 1) return;
            loadingIndicatorView.setVisibility(View.VISIBLE);
            presenter.getEmployment(province_id, city_id, nextPage, pageLimit, cat_id);
            }
        } else {
            if (nextPageSearch == 1) return;
            loadingIndicatorView.setVisibility(View.VISIBLE);
            if (city_id == 0 || city_id == -1)
                presenter.searchEmployment(searchText, nextPageSearch, pageLimit, province_id, null);
            else
                presenter.searchEmployment(searchText, nextPageSearch, pageLimit, province_id, city_id);
        }


    }

    /**
     * The dialog opened here is closed by updateWishList on success or by showError on failure.
     * isSet true removes the wish; false adds it.
     */
    @Override
    public void addToWishList(String id, boolean isSet, int position) {
        App.show(getActivity());
        if (isSet)
            presenter.removeWish(id, position);
        else
            presenter.setWish(id, position);
    }

    @Override
    public void showError(int errorCode, String message) {
        // Ends the progress of the failed request: the wish-list dialog and the list indicator.
        App.dismiss();
        loadingIndicatorView.setVisibility(View.GONE);
        // Wrapped so that a failure to show the toast is only printed and does not end the
        // callback.
        try {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updatePage(int page) {
        // Sets the counter of the current mode.
        if (isCatMode) nextCategoryPage = page;
        else nextPage = page;
    }

    @Override
    public void updateProfile(ArrayList<EmploymentModel> modelList) {
        // The no-item view follows the size of this batch alone, so an empty later page also shows
        // it.
        if (modelList.size() == 0) linearNoItem.setVisibility(View.VISIBLE);
        else linearNoItem.setVisibility(View.GONE);
        try {
            pullToRefresh.setRefreshing(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
       // When the current mode's counter still reads 1, this batch is treated as the first page:
       // the main list is cleared and the other mode's counter is reset to 1.
       if (isCatMode) {
            if (nextCategoryPage == 1) {
                adapterEmployment.clearAll();
                nextPage=1;
            }
        }else {
            if (nextPage == 1) {
                adapterEmployment.clearAll();
                nextCategoryPage=1;
            }
        }
          for (int i = 0; i < modelList.size(); i++) {
            adapterEmployment.addItem(modelList.get(i));
        }
        loadingIndicatorView.setVisibility(View.GONE);
        adapterEmployment.setLoaded();
        // Re-marks the current cat_id in the strip once categories have loaded. Before that the
        // adapter is null and this step is skipped.
        if (adapterEmploymentCategory != null) adapterEmploymentCategory.setSelectedItem(cat_id);
    }

    @Override
    public void updateSearch(ArrayList<EmploymentModel> modelList) {
        // An empty search result shows the no-item view.
        if (modelList.size() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
        }
            // Items are appended. The list handed to the search adapter is cleared only in
            // doSearch, when a new query starts.
            for (int i = 0; i < modelList.size(); i++) {
                adapterEmploymentSearch.addItem(modelList.get(i));
            }


        loadingIndicatorView.setVisibility(View.GONE);
        adapterEmploymentSearch.setLoaded();

    }

    @Override
    public void updateSearchPage(int page) {
        nextPageSearch = page;
    }

    @Override
    public void updateWishList(int position) {
        // Closes the progress shown by App.show in addToWishList. The adapter of the visible list
        // is updated.
        App.dismiss();
        if (recyclerViewEmployment.getVisibility() == View.VISIBLE)
            adapterEmployment.updateWish(position);
        else
            adapterEmploymentSearch.updateWish(position);
    }

    /**
     * Reloads only the main list in its current mode. The search list and its items are left as
     * they are, although its counter is reset.
     */
    private void doRefresh() {
        adapterEmployment.clearAll();
        listDataEmployment.clear();
        pullToRefresh.setRefreshing(true);
        nextPage = 1;
        nextPageSearch = 1;
        nextCategoryPage = 1;
        loadingIndicatorView.setVisibility(View.VISIBLE);
        if (isCatMode)
            presenter.getEmployment(province_id, city_id,  nextCategoryPage, pageLimit, cat_id);
        else
            presenter.getEmployment(province_id, city_id,  nextPage, pageLimit, cat_id);
    }

    public void initializeView() {
        linearNoItem = rootView.findViewById(R.id.linearNoItem);
        tvDate = rootView.findViewById(R.id.tvDate);
        recyclerCategories = rootView.findViewById(R.id.recyclerCategories);
        // A grid with one span in horizontal orientation gives a single scrolling row of
        // categories.
        GridLayoutManager categoriesLayoutManager = new GridLayoutManager(getContext(), 1);
        categoriesLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerCategories.setLayoutManager(categoriesLayoutManager);
        loadingIndicatorView = rootView.findViewById(R.id.loadingIndicatorView);
        pullToRefresh = rootView.findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
                // The swipe spinner is stopped as soon as the request is sent. Progress then shows
                // through the indicator set in doRefresh.
                pullToRefresh.setRefreshing(false);
            }
        });
        recyclerViewEmployment = rootView.findViewById(R.id.recycler_employment);
        listDataEmployment = new ArrayList<>();
        recyclerViewEmployment.setLayoutManager(new LinearLayoutManager(getActivity()));
        //listview
        adapterEmployment = new AdapterEmployment(getActivity(), getActivity(), listDataEmployment, recyclerViewEmployment, this);
        adapterEmployment.setOnLoadMoreListener(this);
        recyclerViewEmployment.setAdapter(adapterEmployment);
        fastScroller = rootView.findViewById(R.id.fastScroller);
        fastScrollerSearch = rootView.findViewById(R.id.fastScrollerSearch);
        fastScroller.attachRecyclerView(recyclerViewEmployment);
        //search
        recyclerViewEmploymentSearch = rootView.findViewById(R.id.recycler_employmentSearch);
        listDataEmploymentSearch = new ArrayList<>();
        recyclerViewEmploymentSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterEmploymentSearch = new AdapterEmployment(getActivity(), getContext(), listDataEmploymentSearch, recyclerViewEmploymentSearch, this);
        adapterEmploymentSearch.setOnLoadMoreListener(this);
        recyclerViewEmploymentSearch.setAdapter(adapterEmploymentSearch);
        fastScrollerSearch.attachRecyclerView(recyclerViewEmploymentSearch);
    }

    public LinearLayout getLinearNoItem() {
        return linearNoItem;
    }

    /**
     * Shows the main list again with its items and counters unchanged, so load-more continues
     * main-list paging.
     */
    public void onBackSearch() {
        recyclerViewEmployment.setVisibility(View.VISIBLE);
        recyclerViewEmploymentSearch.setVisibility(View.GONE);

    }

    /**
     * doSearch uses q for page 1. Storing it in searchText lets onLoadMore request later pages of
     * the same query.
     */
    public void onSearchEmployment(String q) {
        doSearch(q);
        searchText = q;
    }

    @Override
    public void onCategorySelect(int id, boolean isOpenCat, int from) {
        // Only ids of 0 or more replace cat_id. An id of -1 keeps the previous filter but still
        // reloads or forwards below.
        if (id > -1) cat_id = id;
        Log.d(TAG, "onCategorySelect: "+id+"__"+cat_id);

        // With isOpenCat true the selection is only forwarded. Otherwise category mode starts and
        // the list reloads from category page 1.
        if (isOpenCat) iCategorySelect.onCategorySelect(id, isOpenCat, from);
        else {isCatMode=true;
            nextCategoryPage = 1;
            loadingIndicatorView.setVisibility(View.VISIBLE);
            adapterEmployment.clearAll();
            presenter.getEmployment(province_id, city_id,  nextCategoryPage, pageLimit, cat_id);}
        // From 1002, the strip marks the picked id. This assumes categories have loaded, since the
        // adapter exists only after requestCategories succeeds.
        if (from == 1002) {
            adapterEmploymentCategory.setSelectedItem(id);
        }
        // Runs after any reload above. For example, id 5 with isOpenCat false and from 1003 sets
        // cat_id to 5, requests category page 1, and then leaves category mode, so later
        // updatePage calls write nextPage.
        if(from==1003){
            isCatMode=false;
        }
    }
}
