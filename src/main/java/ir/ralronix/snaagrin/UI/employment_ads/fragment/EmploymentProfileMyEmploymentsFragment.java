/*
 * Lists the current user's employment ads page by page and shows an empty state when there are
 * none. onCreateView builds the adapter over listDataEmployment, registers this fragment as its
 * load-more and edit listener, and asks MyEmploymentPresenter for page 1 with 20 items. The
 * presenter reports back through the EmploymentProfileInterface methods: updateProfile appends a
 * batch, updatePage stores the next page to ask for, and showError switches to the empty state.
 * Edit taps from the adapter are forwarded to the listener set by the parent.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterMyEmployment;
import ir.ralronix.snaagrin.UI.employment_ads.interfaces.EmploymentProfileInterface;
import ir.ralronix.snaagrin.UI.employment_ads.models.MyEmploymentModel;
import ir.ralronix.snaagrin.UI.employment_ads.presenter.MyEmploymentPresenter;

import java.util.ArrayList;
import java.util.List;

public class EmploymentProfileMyEmploymentsFragment extends Fragment implements LoadMoreData, EmploymentProfileInterface, AdapterMyEmployment.IUpdateEmployment {
    private String TAG = EmploymentProfileMyEmploymentsFragment.class.getName();
    /**
     * Page passed to the presenter. It stays 1 until updatePage changes it.
     */
    private int nextPage = 1;
    /**
     * Page size sent with every request.
     */
    private int limit = 20;
    private int nextPageAds = 1;
    private int limitAds = 5;

    private AdapterMyEmployment adapterMyEmployment;
    /**
     * Set by EmploymentProfileFragment. onEmploymentEdit uses it without a null check, so it must
     * be set before an edit can be tapped.
     */
    private AdapterMyEmployment.IUpdateEmployment IUpdateEmployment;
    private View rootView;
    private LinearLayout ll_nothing;
    private RecyclerView recyclerViewEmployment;
    private List<MyEmploymentModel.Datum> listDataEmployment;
    private MyEmploymentPresenter presenter;
    private AVLoadingIndicatorView loadingIndicatorView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_employment_profile_my_employments, container, false);
        ll_nothing = rootView.findViewById(R.id.ll_nothing);
        recyclerViewEmployment = rootView.findViewById(R.id.recycler_my_employment);
        recyclerViewEmployment.setVisibility(View.VISIBLE);


        listDataEmployment = new ArrayList<>();


        recyclerViewEmployment.setLayoutManager(new LinearLayoutManager(getContext()));
        adapterMyEmployment = new AdapterMyEmployment(getContext(), listDataEmployment, recyclerViewEmployment);
        adapterMyEmployment.setIUpdateEmployment(this);

        // Scroll-to-end events from the adapter come back to onLoadMore.
        adapterMyEmployment.setOnLoadMoreListener(this);

        loadingIndicatorView = rootView.findViewById(R.id.loadingIndicatorView);

        presenter = new MyEmploymentPresenter(new RetrofitSettings(), this);
        // Requests the first page with nextPage 1 and limit 20. The spinner shown next stays until
        // updateProfile or showError hides it.
        presenter.getEmploymentUser(nextPage, limit);
        loadingIndicatorView.setVisibility(View.VISIBLE);


        recyclerViewEmployment.setAdapter(adapterMyEmployment);


        return rootView;
    }

    @Override
    public void onEmploymentEdit(String type, Integer id) {
        IUpdateEmployment.onEmploymentEdit(type, id);
    }

    @Override
    public void onLoadMore() {
        // While nextPage is still 1, no request is made, so a load-more cannot fetch page 1 a
        // second time. After updatePage(2), for example, a scroll to the end asks for page 2 with
        // limit 20.
        if (nextPage != 1)
            presenter.getEmploymentUser(nextPage, limit);
    }



    @Override
    public void updateProfile(ArrayList<MyEmploymentModel.Datum> datumList) {
        // Items go in through adapter.addItem one by one, not straight into listDataEmployment.
        for (MyEmploymentModel.Datum datum : datumList){
            adapterMyEmployment.addItem(datum);
        }

        // An empty batch with no items loaded so far hides the recycler and shows ll_nothing.
        if (datumList.size() == 0 && listDataEmployment.isEmpty()){
            ll_nothing.setVisibility(View.VISIBLE);
            recyclerViewEmployment.setVisibility(View.GONE);
        }

        // setLoaded runs for every batch, empty or not, before the spinner is hidden.
        adapterMyEmployment.setLoaded();
        loadingIndicatorView.setVisibility(View.GONE);
    }


    @Override
    public void showError(int code, String msg) {
        // Any error, on the first page or a later one, hides the recycler, shows the empty view
        // and puts the message in a toast.
        ll_nothing.setVisibility(View.VISIBLE);
        recyclerViewEmployment.setVisibility(View.GONE);
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        loadingIndicatorView.setVisibility(View.GONE);
    }


    @Override
    public void updatePage(int page) {
        // Stores the page for the next onLoadMore call.
        nextPage = page;
    }

    public void setIUpdateEmployment(AdapterMyEmployment.IUpdateEmployment IUpdateEmployment) {
        this.IUpdateEmployment = IUpdateEmployment;
    }
}
