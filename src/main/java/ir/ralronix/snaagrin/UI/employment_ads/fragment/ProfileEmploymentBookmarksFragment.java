/*
 * Shows the user's bookmarked employment ads as a paged list. onCreateView builds the adapter,
 * creates a BookmarkPresenter with this fragment as its callback, and requests page 1. Results
 * come back through the EmploymentInterface methods: updatePage stores the next page,
 * updateProfile appends items, showError reports failures, and updateWishList confirms a removal.
 * The adapter calls onLoadMore when more rows are wanted and addToWishList when a bookmark is
 * toggled, so the page counter and loading indicator are shared between these callbacks.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterBookmark;
import ir.ralronix.snaagrin.UI.employment_ads.interfaces.EmploymentInterface;
import ir.ralronix.snaagrin.UI.employment_ads.models.EmploymentModel;
import ir.ralronix.snaagrin.UI.employment_ads.presenter.BookmarkPresenter;

import java.util.ArrayList;
import java.util.List;

public class ProfileEmploymentBookmarksFragment extends Fragment implements LoadMoreData, EmploymentInterface {
    /**
     * Next page to request. The value 1 means no later page has been recorded yet, and onLoadMore
     * ignores requests until updatePage stores another number.
     */
    private int nextPage = 1;
    private int limit = 10;
    private AVLoadingIndicatorView loadingIndicatorView;
    private View rootView;
    private List<EmploymentModel> listDataEmployment;
    private RecyclerView recyclerView;
    private AdapterBookmark adapterBookmark;
    private BookmarkPresenter presenter;
    private LinearLayout ll_nothing;
    private String TAG = ProfileEmploymentBookmarksFragment.class.getName();
    private ImageView imageViewBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_karyabi_bookmak, container, false);
        // The counters are reset on every view creation, so a recreated view starts again from
        // page 1 with 10 items.
        nextPage = 1;
        limit = 10;
        ll_nothing = rootView.findViewById(R.id.ll_nothing);
        recyclerView = rootView.findViewById(R.id.recycler_bookmark);
        listDataEmployment = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterBookmark = new AdapterBookmark(getActivity(), getContext(), listDataEmployment, recyclerView, this);
        adapterBookmark.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapterBookmark);
        loadingIndicatorView = rootView.findViewById(R.id.loadingIndicatorView);
        listDataEmployment = new ArrayList<>();
        presenter = new BookmarkPresenter(new RetrofitSettings(), this);
        // The indicator stays visible until updateProfile, updateWishList or showError hides it.
        presenter.getEmployment(nextPage, limit);
        loadingIndicatorView.setVisibility(View.VISIBLE);
        return rootView;
    }
    @Override
    public void setView(String id) {
    }
    @Override
    public void onLoadMore() {
        // Page 1 was already requested in onCreateView, so while no later page is known a
        // load-more request does nothing.
        if (nextPage == 1) return;
        presenter.getEmployment(nextPage, limit);
        App.show(getActivity());

    }

    @Override
    public void showError(int errorCode, String message) {
        loadingIndicatorView.setVisibility(View.GONE);
        // error code 30: the list is empty
        if (errorCode == 30) {
            ll_nothing.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePage(int page) {
        nextPage = page;
    }

    @Override
    public void updateProfile(ArrayList<EmploymentModel> modelList) {
        // Each model in the batch is appended in order. After the last one, setLoaded is called so
        // the adapter can ask for more again.
        for (int i = 0; i < modelList.size(); i++) {
            Log.d(TAG, "updateProfile: " + modelList.get(i).created_at_jalali);
            adapterBookmark.addItem(modelList.get(i));
        }
        loadingIndicatorView.setVisibility(View.GONE);
        adapterBookmark.setLoaded();
    }

    @Override
    public void updateSearch(ArrayList<EmploymentModel> modelList) {

    }

    @Override
    public void updateSearchPage(int page) {

    }

    /**
     * Runs after a bookmark removal succeeds. It hides the indicator and lets the adapter update
     * the row at that position.
     */
    @Override
    public void updateWishList(int position) {
        loadingIndicatorView.setVisibility(View.GONE);
        adapterBookmark.updateWish(position);
    }

    @Override
    public void addToWishList(String id, boolean isSet, int position) {
        // The isSet flag is not checked here: on this screen a toggle always removes the bookmark.
        loadingIndicatorView.setVisibility(View.VISIBLE);
        presenter.removeWish(id, position);
    }
}
