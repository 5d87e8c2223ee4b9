/*
 * Shows address search results for the search text held in SearchSharinoActivity.textSearch,
 * fetched page by page through SearchPresenter. search() resets to page 1, clears the adapter and
 * asks for the first page. The presenter answers through updateLocationAddress, which appends the
 * items, stores the next page number and calls setLoaded on the adapter. When the adapter wants
 * more rows it calls onLoadMore, which asks for nextPage unless it is 1. nextPage is the state all
 * three share: it is both the page to ask for next and the page a response must carry to be
 * accepted.
 */
package ir.ralronix.snaagrin.FRAGMENTS;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.ADAPTER.AdapterSearchByAddress;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.SearchInterface;
import ir.ralronix.snaagrin.RETROFIT.PRESENTER.SearchPresenter;
import ir.ralronix.snaagrin.UI.snaagrin.ui.search.view.SearchSharinoActivity;
import ir.ralronix.snaagrin.UTILS.StatefulRecyclerView;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearch;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearchNearby;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearchAddress.LocationsResponseSearchAddress;

import java.util.ArrayList;

public class FragmentAddressSearch extends Fragment implements SearchInterface, LoadMoreData {
    SearchPresenter presenter;
    /**
     * Number of results asked for with each page request.
     */
    int pageSize = 30;
    /**
     * A load-more call right after search() finds 1 here and does nothing, so page 1 is never
     * requested twice.
     */
    int nextPage = 1;
    String TAG = FragmentAddressSearch.class.getName();
    LottieAnimationView lottieAnimationView;
    private ViewGroup layout;

    AdapterSearchByAddress adapter;

    StatefulRecyclerView recyclerView ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = (ViewGroup) inflater.inflate(R.layout.fragment_address_search, null);
        presenter = new SearchPresenter(getActivity(), this);
        lottieAnimationView = layout.findViewById(R.id.lottieAnimationView);


        recyclerView = layout.findViewById(R.id.recycler_address_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new AdapterSearchByAddress(getActivity(), new ArrayList<LocationsResponseSearchAddress.Datum>(), recyclerView);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);

        // The first search runs only when the activity already holds text. Otherwise nothing loads
        // until search() is called from outside.
        if (SearchSharinoActivity.textSearch.length()>0){
            search();
        }


        return layout;
    }

    @Override
    public void onLoadMore() {
        // A value of 1 means either the first page is still awaited or the last response gave 1 as
        // its next page.
        if (nextPage != 1) {
            presenter.searchByAddress(SearchSharinoActivity.textSearch, pageSize, nextPage);
        }
    }

    public void search(){
        // lottieAnimationView is only set in onCreateView, so a call to search() before the view
        // exists does nothing.
        if (SearchSharinoActivity.textSearch.length()>0 && lottieAnimationView != null){
            lottieAnimationView.setVisibility(View.VISIBLE);
            nextPage=1;

            if (adapter != null){
                // Old results are cleared before page 1 is requested. A page still on its way for
                // an earlier search text is dropped when it arrives, as it is not page 1.
                adapter.clearAll();
                presenter.searchByAddress(SearchSharinoActivity.textSearch,pageSize,nextPage);
            }
        }
    }

    @Override
    public void updateLocation(LocationsResponseSearch response) {

    }

    @Override
    public void updateLocationAddress(LocationsResponseSearchAddress response) {
        // A response that arrives while the fragment is not visible, or for another page than
        // the one awaited, is dropped entirely, so nextPage and the list keep their state.
        if (isVisible() && response.getLocations().getCurrentPage() == nextPage) {
            lottieAnimationView.setVisibility(View.GONE);

            // For example, a response with current page 1 and next page 2 sets nextPage to 2, so
            // the next onLoadMore asks for page 2 and only a page-2 response is accepted.
            nextPage = response.getLocations().getNextPage();
            Log.d(TAG, "updateLocationAddress: " + nextPage);

            for (int i = 0; i < response.getLocations().getData().size(); i++) {
                Log.d(TAG, "updateLocationAddress: index " + i);

                adapter.addItem(response.getLocations().getData().get(i));
            }

            // setLoaded comes after all items are added, so the adapter can ask for the next page
            // again.
            adapter.setLoaded();
        }
    }

    @Override
    public void updateLocationNearBy(LocationsResponseSearchNearby response) {

    }

}
