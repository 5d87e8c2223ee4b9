/*
 * Lists employment entries fetched page by page through MyEmploymentPresenter. onCreateView builds
 * the adapter over an empty list, registers this fragment as its load-more listener, asks for page
 * 1 with five items and shows the loading spinner. The presenter answers through the
 * EmploymentProfileInterface callbacks: updateProfile appends items, updatePage stores the next
 * page number, and showError switches to the empty view. nextPage is the state shared between
 * these callbacks and onLoadMore, which uses it for each further request.
 */
package ir.ralronix.snaagrin.UI.karyabi.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterMyEmployment;
import ir.ralronix.snaagrin.UI.karyabi.interfaces.EmploymentProfileInterface;
import ir.ralronix.snaagrin.UI.karyabi.models.MyEmploymentModel;
import ir.ralronix.snaagrin.UI.karyabi.presenter.MyEmploymentPresenter;

import java.util.ArrayList;
import java.util.List;

public class EmploymentProfileMyEmploymentsFragment extends Fragment implements  LoadMoreData, EmploymentProfileInterface {

    private String TAG = EmploymentProfileMyEmploymentsFragment.class.getName();

    private RecyclerView recyclerViewEmployment;

    private LinearLayout ll_nothing;

    private View rootView;

    private MyEmploymentPresenter presenter;

    private AdapterMyEmployment adapterMyEmployment;

    /**
     * Page for the next request; starts at 1 and is replaced by whatever the presenter passes to
     * updatePage.
     */
    private int nextPage = 1;
    /**
     * Page size sent with every request.
     */
    private int limit = 5;
    private int nextPageAds = 1;
    private int limitAds = 5;

    private List<MyEmploymentModel.Datum> listDataEmployment;

    private AVLoadingIndicatorView loadingIndicatorView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_employment_profile_my_employments, container, false);

        ll_nothing = rootView.findViewById(R.id.ll_nothing);

        recyclerViewEmployment = rootView.findViewById(R.id.recycler_my_employment);
        // The list starts visible; showError or an empty first page hides it later.
        recyclerViewEmployment.setVisibility(View.VISIBLE);

        listDataEmployment = new ArrayList<>();

        recyclerViewEmployment.setLayoutManager(new LinearLayoutManager(getContext()));

        adapterMyEmployment = new AdapterMyEmployment(getContext(), listDataEmployment, recyclerViewEmployment);
        // Registers this fragment as the LoadMoreData listener, so further pages are requested in
        // onLoadMore below.
        adapterMyEmployment.setOnLoadMoreListener(this);
        recyclerViewEmployment.setAdapter(adapterMyEmployment);

        loadingIndicatorView = rootView.findViewById(R.id.loadingIndicatorView);

        presenter = new MyEmploymentPresenter(new RetrofitSettings(), this);
        // First page request; the spinner shown next is hidden in updateProfile or showError.
        presenter.getEmploymentUser(nextPage, limit);

        loadingIndicatorView.setVisibility(View.VISIBLE);

        return rootView;
    }

    @Override
    public void onLoadMore() {
        // While nextPage is still 1, updatePage has not advanced it, so a trigger would only
        // repeat page 1 and is ignored. After updatePage(2), the next trigger requests page 2 with
        // limit 5.
        if (nextPage != 1)
            presenter.getEmploymentUser(nextPage, limit);
    }

    @Override
    public void showError(int errorCode, String message) {
        // Every error shows the empty view and hides the list, even if earlier pages had loaded.
        ll_nothing.setVisibility(View.VISIBLE);
        recyclerViewEmployment.setVisibility(View.GONE);
        loadingIndicatorView.setVisibility(View.GONE);
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updatePage(int page) {
        nextPage = page;
    }

    @Override
    public void updateProfile(ArrayList<MyEmploymentModel.Datum> list) {
        // Items are appended to the adapter one at a time in the order received.
        for (MyEmploymentModel.Datum model : list) {
            adapterMyEmployment.addItem(model);
        }
        // An empty page shows the empty view and hides the list only when nothing has loaded.
        if (list.size() == 0 && adapterMyEmployment.getItemCount() == 0) {
            ll_nothing.setVisibility(View.VISIBLE);
            recyclerViewEmployment.setVisibility(View.GONE);
        }
        // Called after every page, including an empty one.
        adapterMyEmployment.setLoaded();

        loadingIndicatorView.setVisibility(View.GONE);
    }
}
