/*
 * Shows a paged list of mobile jobs for one subcategory, loaded from the server with Volley.
 * onCreate reads the subcategory id from the launching intent, binds the views, sets up the list
 * with this activity as its load-more listener, then fetches the first page. Each response appends
 * its jobs to the adapter and stores the page number to ask for next, which onLoadMore uses for
 * later pages. A shimmer placeholder runs until a reply or error arrives, and a no-items panel
 * appears when a reply has no jobs or the request fails.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_jobs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.BuildConfig;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterMobileJobs;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_jobs.MobileJobsRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_jobs.MobileJobsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;

public class MobileJobsActivity extends BaseActivity implements LoadMoreData {
    private String TAG = MobileJobsActivity.class.getName();

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmer_view_container;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private AdapterMobileJobs adapterMobileJobs;

    /**
     * subcategory_id comes from the intent extra and is sent with every request; nextPage starts
     * at 1 and is replaced by the server's value after each parsed response, so it holds the page
     * the next request asks for.
     */
    private int
            subcategory_id,
            nextPage = 1;

    /**
     * Must run after ButterKnife.bind, since it uses the bound views; it creates the adapter with
     * an empty list and registers this activity so the adapter can call onLoadMore.
     */
    private void initViews() {
        shimmer_view_container.startShimmer();

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapterMobileJobs = new AdapterMobileJobs(this, new ArrayList<>(), recycler);
        recycler.setAdapter(adapterMobileJobs);
        adapterMobileJobs.setOnLoadMoreListener(this);

        imageViewBack.setOnClickListener(v -> onBackPressed());
    }

    /**
     * Builds a GET request for page nextPage of the current subcategory and starts it; the
     * listeners below run later, when the reply or error arrives, and update the list, the title
     * and the placeholder views.
     */
    private void requestMobileJobs() {
        int city_id = getPreferencesHelper().getMobileJobCityId();
        String endpoint = Endpoints.BASE_URL_MOBILE_JOB_LIST;
        Log.d(TAG, "requestMobileJobs: " + endpoint);
        VolleyRequestController volleyRequestController = new VolleyRequestController(
                MobileJobsActivity.this,
                Request.Method.GET,
                endpoint,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        shimmer_view_container.setVisibility(View.GONE);
                        try {
                            MobileJobsResponse mobileJobsResponse = DataParser.fromJson(response, MobileJobsResponse.class);
                            // The server's next page number replaces nextPage here, and onLoadMore
                            // sends nothing while it equals 1.
                            nextPage = mobileJobsResponse.getMobileJobsClass().getNextPage();
                            adapterMobileJobs.addItems(mobileJobsResponse.getMobileJobsClass().getMobileJob());
                            adapterMobileJobs.setLoaded();
                            // Title failures are swallowed so that a missing category or
                            // subcategory name does not stop the empty-list check below.
                            try {
                                //Set Title SubCategories
                                tvTitle.setText(mobileJobsResponse.getCategory_name() + " - " + mobileJobsResponse.getSubcategory_name());
                            } catch (Exception ex) {

                            }

                            // Decided from this response's list alone: zero jobs shows the
                            // no-items panel, any other count hides it.
                            if (mobileJobsResponse.getMobileJobsClass().getMobileJob().size() == 0)
                                linearNoItem.setVisibility(View.VISIBLE);
                            else
                                linearNoItem.setVisibility(View.GONE);
                        } catch (Exception ex) {
                            // A parse failure only logs; the shimmer is already hidden and the
                            // panel keeps its previous state.
                            ex.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the placeholder is removed and the no-items panel shown, then
                        // the error goes to VolleyErrorHandler, which reacts by its status code.
                        shimmer_view_container.setVisibility(View.GONE);
                        linearNoItem.setVisibility(View.VISIBLE);
                        error.printStackTrace();
                        Log.d(TAG, "onErrorResponse: " + error.getLocalizedMessage());
                        new VolleyErrorHandler(MobileJobsActivity.this).handleErrorStatusCode(error);
                    }
                }
        );
        MobileJobsRequest mobileJobsRequest;
        // The city is sent only when a positive city id is stored; otherwise the request carries
        // the province alone.
        if (getPreferencesHelper().getMobileJobCityId() > 0) {
            mobileJobsRequest = new MobileJobsRequest();
            mobileJobsRequest.setProvince_id(20);
            mobileJobsRequest.setCity_id(getPreferencesHelper().getMobileJobCityId());
        } else {
            mobileJobsRequest = new MobileJobsRequest();
            mobileJobsRequest.setProvince_id(20);
        }
        mobileJobsRequest.setVersion_id(BuildConfig.APP_VERSION_ID);
        mobileJobsRequest.setSubcategory_id(subcategory_id);
        // Asks for 30 jobs per page; the page is nextPage, so the first call asks for page 1.
        mobileJobsRequest.setLimit(30);
        mobileJobsRequest.setPage(nextPage);
        // Parameters are attached before start so the request goes out with them.
        volleyRequestController.setParameters(mobileJobsRequest);
        volleyRequestController.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_jobs);
        // Binding must come before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        // The launching intent must carry extras; a missing "subcategory_id" key gives 0.
        subcategory_id = getIntent().getExtras().getInt("subcategory_id");
        Log.e(TAG, "test:onCreasdsadasdate: " + subcategory_id);

        initViews();
        requestMobileJobs();
    }

    @Override
    public void onLoadMore() {
        // A nextPage of 1 means the first reply has not arrived yet or the server returned 1;
        // either way no request is sent, so page 1 is not fetched a second time.
        if (nextPage != 1)
            requestMobileJobs();
    }
}
