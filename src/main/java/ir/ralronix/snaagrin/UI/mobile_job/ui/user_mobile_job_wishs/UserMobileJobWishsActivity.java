/*
 * Fetches the user's wished mobile jobs 30 at a time and appends them to a RecyclerView. onCreate
 * binds the views, wires the adapter to call onLoadMore, and sends the first request. Each parsed
 * response appends items, releases the adapter with setLoaded and updates nextPage. nextPage both
 * builds the next request and gates onLoadMore. linearNoItem is shown or hidden from the adapter's
 * total count, or shown on a 400 error.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job_wishs;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.INTERFACE.LoadMoreData;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterMobileJobsUserWish;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_wished.MobileJobUserWishesRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_wished.MobileJobsUserWishesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;

/**
 * Pages through the user's wish list. An empty-state view is shown when the list holds no items or
 * the server answers 400.
 */
public class UserMobileJobWishsActivity extends BaseActivity implements LoadMoreData {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    private String TAG = UserMobileJobWishsActivity.class.getName();
    private AdapterMobileJobsUserWish adapterMobileJobs;
    /**
     * Next page to request; 1 until the first response, and a response returning 1 stops further
     * paging.
     */
    private int nextPage = 1;

    private void initViews() {
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapterMobileJobs = new AdapterMobileJobsUserWish(this, new ArrayList<>(), recycler);
        recycler.setAdapter(adapterMobileJobs);
        adapterMobileJobs.setOnLoadMoreListener(this);

    }

    private void requestMobileJobs() {
        // The loading view is shown before each request and cleared first in both listeners.
        showLoadingView();
        String url = Endpoints.BASE_URL_MOBILE_JOB_WISH_LIST;

        Log.d(TAG, "requestMobileJobs: " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                clearLoadingViews();
                try {
                    MobileJobsUserWishesResponse response1 = DataParser.fromJson(response, MobileJobsUserWishesResponse.class);
                    adapterMobileJobs.addItems(response1.getMobileJobsClass().getMobileJobSubClasses());
                    adapterMobileJobs.setLoaded();
                    // Updated only after items are added; if parsing throws earlier, nextPage
                    // keeps its old value, so the next load-more repeats that page.
                    nextPage = response1.getMobileJobsClass().getNextPage();
                    // The empty view follows the total held by the adapter, not only the latest
                    // page.
                    if (adapterMobileJobs.getItemCount() == 0) {
                        linearNoItem.setVisibility(View.VISIBLE);
                    } else {
                        linearNoItem.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    adapterMobileJobs.setLoaded();
                    // On a parse failure the empty view can only be shown here, never hidden, so
                    // an earlier visibility stays.
                    if (adapterMobileJobs.getItemCount() == 0) {
                        linearNoItem.setVisibility(View.VISIBLE);
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                clearLoadingViews();
                error.printStackTrace();
                // Only a 400 that carries a network response shows the empty view. Other failures
                // leave it unchanged, and the shared error handler still runs for the 400 too.
                if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                    linearNoItem.setVisibility(View.VISIBLE);
                }
                new VolleyErrorHandler(UserMobileJobWishsActivity.this).handleErrorStatusCode(error);
            }
        });

        // Same parameters on every request: fixed limit 30, the current nextPage and the stored
        // user id.
        MobileJobUserWishesRequest mobileJobUserWishesRequest = new MobileJobUserWishesRequest();
        mobileJobUserWishesRequest.setLimit(30);
        mobileJobUserWishesRequest.setPage(nextPage);
        mobileJobUserWishesRequest.setUser_id(getPreferencesHelper().getUserId());
        volleyRequestController.setParameters(mobileJobUserWishesRequest);
        volleyRequestController.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mobile_job_wishs);
        ButterKnife.bind(this);
        initViews();

        requestMobileJobs();
    }

    @Override
    public void onLoadMore() {
        // Skips the request while nextPage is 1, so nothing is sent before the first response sets
        // a later page.
        if (nextPage != 1) {
            requestMobileJobs();
        }
    }
}
