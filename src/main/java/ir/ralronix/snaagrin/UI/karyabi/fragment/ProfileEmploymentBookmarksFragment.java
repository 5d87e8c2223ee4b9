/*
 * Shows bookmarked employment entries, fetched ten at a time through BookmarkPresenter, and lets
 * the user remove a bookmark. onCreateView reads the session user and resets paging. It builds
 * AdapterBookmark with this fragment as both its EmploymentInterface and its load-more listener,
 * then requests page 1. Presenter callbacks drive the screen: updateProfile appends entries,
 * updatePage stores the next page, and showError hides the spinner and reports the error. Removal
 * runs from addToWishList to presenter.removeWish, then back through updateWishList, which passes
 * the position to the adapter. The search and view callbacks do nothing here.
 */
package ir.ralronix.snaagrin.UI.karyabi.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterBookmark;
import ir.ralronix.snaagrin.UI.karyabi.interfaces.EmploymentInterface;
import ir.ralronix.snaagrin.UI.karyabi.models.EmploymentModel;
import ir.ralronix.snaagrin.UI.karyabi.presenter.BookmarkPresenter;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.util.ArrayList;
import java.util.List;

public class ProfileEmploymentBookmarksFragment extends Fragment implements LoadMoreData, EmploymentInterface {

    private String TAG = ProfileEmploymentBookmarksFragment.class.getName();

    private RecyclerView recyclerView;

    private LinearLayout ll_nothing;

    private ImageView imageViewBack;

    private View rootView;

    private BookmarkPresenter presenter;

    /**
     * Read from AppSessionHelper each time the view is created.
     */
    private AppUser appUser;

    private AdapterBookmark adapterBookmark;

    /**
     * Next page to request; replaced by the value given to updatePage.
     */
    private int nextPage = 1;
    private int limit = 10;
    private List<EmploymentModel> listDataEmployment;

    private AVLoadingIndicatorView loadingIndicatorView;

    public ProfileEmploymentBookmarksFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_karyabi_bookmak, container, false);

        appUser = new AppSessionHelper(getContext()).getUser();
        // The fragment instance can outlive its view, so a recreated view restarts from page 1
        // with 10 per page to match the new empty list.
        nextPage = 1;
        limit = 10;

        ll_nothing = rootView.findViewById(R.id.ll_nothing);
        recyclerView = rootView.findViewById(R.id.recycler_bookmark);
        listDataEmployment = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // This fragment is also passed as the EmploymentInterface, so row actions from the adapter
        // arrive at addToWishList.
        adapterBookmark = new AdapterBookmark(this.getActivity(), getContext(), listDataEmployment, recyclerView,
                this);
        adapterBookmark.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapterBookmark);

        loadingIndicatorView = rootView.findViewById(R.id.loadingIndicatorView);

        listDataEmployment = new ArrayList<>();

        presenter = new BookmarkPresenter(new RetrofitSettings(), this);
        // First page request; the spinner is hidden in updateProfile or showError.
        presenter.getEmployment(nextPage, limit);
        loadingIndicatorView.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onLoadMore() {
        // A nextPage of 1 means updatePage has not advanced it, so a trigger is ignored rather
        // than repeating page 1. Otherwise App.show is called with the current context right after
        // the request is sent.
        if (nextPage != 1) {
            presenter.getEmployment(nextPage, limit);
            App.show(getContext());
        }
    }

    @Override
    public void showError(int errorCode, String message) {
        // The spinner is hidden for every error code before the code is checked.
        loadingIndicatorView.setVisibility(View.GONE);
        // Error code 30 switches to the empty view instead of showing a toast. Other codes keep
        // the list and show the message.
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
    public void updateProfile(ArrayList<EmploymentModel> list) {
        // Each entry's created_at_jalali is logged before it is appended in order.
        for (int i = 0; i < list.size(); i++) {
            Log.d(TAG, "updateProfile: " + list.get(i).created_at_jalali);
            adapterBookmark.addItem(list.get(i));
        }
        loadingIndicatorView.setVisibility(View.GONE);
        // Called after every page, after the spinner is hidden.
        adapterBookmark.setLoaded();
    }

    @Override
    public void addToWishList(String employment_id, boolean add, int position) {
        loadingIndicatorView.setVisibility(View.VISIBLE);
        presenter.removeWish(employment_id, position);
    }

    @Override
    public void setView(String id) {

    }

    @Override
    public void updateSearch(ArrayList<EmploymentModel> list) {

    }

    @Override
    public void updateSearchPage(int page) {

    }

    @Override
    public void updateWishList(int position) {
        // Runs after the presenter reports a removal; the spinner is hidden and the adapter is
        // told the row position the presenter reports.
        loadingIndicatorView.setVisibility(View.GONE);

        adapterBookmark.updateWish(position);
    }
}
