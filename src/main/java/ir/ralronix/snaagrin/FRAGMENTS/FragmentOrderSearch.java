/*
 * Shows general search results for SearchSharinoActivity.textSearch, fetched page by page with
 * SearchPresenter.search and merged into one AdapterSearch list of typed LocationSearchModel rows.
 * search() resets to page 1, clears the adapter, gives it the new text and asks for the first
 * page. updateLocation turns each accepted page into rows, stores the next page and calls
 * setLoaded. onLoadMore asks for nextPage unless it is 1. The fragment reuses the address search
 * layout and its view ids.
 */
package ir.ralronix.snaagrin.FRAGMENTS;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.ADAPTER.AdapterSearch;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.SearchInterface;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.SearchPresenter;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.SearchSharinoActivity;
import ir.ralronix.snaagrin.UTILS.StatefulRecyclerView;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationSearchModel;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearch;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearchNearby;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearchAddress.LocationsResponseSearchAddress;

import java.util.ArrayList;

public class FragmentOrderSearch extends Fragment implements SearchInterface , LoadMoreData {
    private ViewGroup layout;
    AdapterSearch adapter;
    StatefulRecyclerView recyclerView;
    SearchPresenter presenter;

    private LottieAnimationView lottieAnimationView;

    private String TAG = FragmentOrderSearch.class.getName();

    int pageSize = 30;
    /**
     * Page to ask for next, and the page a response must report as current to be accepted.
     */
    int nextPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (ViewGroup) inflater.inflate(R.layout.fragment_address_search, null);
        presenter = new SearchPresenter(getActivity(), this);


        recyclerView = layout.findViewById(R.id.recycler_address_search);
        lottieAnimationView = layout.findViewById(R.id.lottieAnimationView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter starts with the text current at creation. Later searches pass in the new
        // text through setSearchText.
        adapter = new AdapterSearch(getActivity(), getActivity(), new ArrayList<LocationSearchModel>(), recyclerView, SearchSharinoActivity.textSearch);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

        // Runs on every view creation. search() itself returns early when the text is empty,
        // leaving the list empty.
        search();


        return layout;
    }

    @Override
    public void onLoadMore() {
        // A value of 1 means the first page is still awaited or the last response gave 1 as its
        // next page. Either way no request is sent.
        if (nextPage!=1) {
            presenter.search(SearchSharinoActivity.textSearch, pageSize, nextPage, null);

        }
    }

    public void search(){
        // lottieAnimationView is set only in onCreateView, so earlier calls do nothing.
        if (SearchSharinoActivity.textSearch.length()>0 && lottieAnimationView != null){
            lottieAnimationView.setVisibility(View.VISIBLE);
            nextPage=1;

            if (adapter != null){
                adapter.clearAll();
                // The text is updated before the request, so rows from the new page are shown with
                // the text they were searched for.
                adapter.setSearchText(SearchSharinoActivity.textSearch);
                presenter.search(SearchSharinoActivity.textSearch,pageSize,nextPage,null);
            }
        }
    }

    @Override
    public void updateLocation(LocationsResponseSearch response) {
        // The "nothing found" toast depends only on all three lists being empty. It is checked
        // before the page filter, so even a response that is then dropped can show it. Once the
        // fragment has no context, no toast is shown.
        if (getContext() != null && response.getData().getLocations().getData().size() == 0 && response.getData().getCustomizedSearches().size() == 0 && response.getData().getSubcats().size() == 0){
            Toast.makeText(getContext(), "چیزی پیدا نشد.", Toast.LENGTH_SHORT).show();
        }

        // A page awaited for an earlier search text is dropped, as it is not the page awaited.
        if (isVisible() && response.getData().getLocations().getCurrentPage() == nextPage) {
            lottieAnimationView.setVisibility(View.GONE);
            // For example, accepting current page 1 with next page 2 makes page 2 the only
            // response accepted next.
            nextPage = response.getData().getLocations().getNextPage();

            // Within a page, rows are added as subcategories (type 1), then customized searches
            // (type 2), then locations (type 0). Every accepted page adds its subcategories and
            // customized searches, not just the first.
            for (int i = 0; i <response.getData().getSubcats().size(); i++) {
                LocationSearchModel searchItem = new LocationSearchModel();
                searchItem.setType(1);
                // Subcats is an inner class, so a fresh LocationSearchModel is created only to
                // serve as its enclosing instance.
                LocationSearchModel.Subcats searchModel = new LocationSearchModel().new Subcats();
                searchModel.setId(response.getData().getSubcats().get(i).getId());
                searchModel.setIcon(response.getData().getSubcats().get(i).getIcon());
                searchModel.setName(response.getData().getSubcats().get(i).getName());

                searchItem.setSubcat(searchModel);
                adapter.addItem(searchItem);
            }

            for (int i = 0; i <response.getData().getCustomizedSearches().size(); i++) {
                LocationSearchModel searchItem = new LocationSearchModel();
                searchItem.setType(2);
                LocationSearchModel.CustomizedSearch searchModel = new LocationSearchModel().new CustomizedSearch();
                searchModel.setId(response.getData().getCustomizedSearches().get(i).getId());
                searchModel.setActivityName(response.getData().getCustomizedSearches().get(i).getActivityName());
                searchModel.setActivityPath(response.getData().getCustomizedSearches().get(i).getActivity_path());
                searchModel.setKeywords(response.getData().getCustomizedSearches().get(i).getKeywords());

                searchItem.setCustomizedSearch(searchModel);
                adapter.addItem(searchItem);
            }

            for (int i = 0; i <response.getData().getLocations().getData().size(); i++) {

                LocationSearchModel searchItem = new LocationSearchModel();
                searchItem.setType(0);
                LocationSearchModel.Locations searchModel = new LocationSearchModel().new Locations();
                searchModel.setId(response.getData().getLocations().getData().get(i).getId());
                searchModel.setName(response.getData().getLocations().getData().get(i).getName());
                searchModel.setAddress(response.getData().getLocations().getData().get(i).getAddress());
                searchModel.setLogo(response.getData().getLocations().getData().get(i).getLogo());
                searchModel.setVisits(response.getData().getLocations().getData().get(i).getVisits());
                searchModel.setProfileId(response.getData().getLocations().getData().get(i).getProfileId());
                searchModel.setPoints(response.getData().getLocations().getData().get(i).getPoints());
                LocationSearchModel.Profile profile = new LocationSearchModel().new Profile();
                // A location without a profile gets an empty package type, so every location row
                // carries a non-null Profile.
                profile.setPackageType(response.getData().getLocations().getData().get(i).getProfile()!=null ? response.getData().getLocations().getData().get(i).getProfile().getPackageType() : "");


                searchModel.setProfile(profile);
                searchItem.setLocation(searchModel);






                adapter.addItem(searchItem);

            }

            // Called once, after all three kinds of rows from the page are added, so the adapter
            // can ask for more.
            adapter.setLoaded();
        }

    }

    @Override
    public void updateLocationAddress(LocationsResponseSearchAddress response) {

    }

    @Override
    public void updateLocationNearBy(LocationsResponseSearchNearby response) {

    }
}
