/*
 * Loads the signed-in user's mobile jobs into a RecyclerView, 30 per request, appending each page.
 * onCreate binds the views with ButterKnife, builds the adapter with this activity as its
 * load-more listener, and asks for the first page. Each response stores the server's next page
 * number in nextPage and appends the items. nextPage is the only state shared by request building,
 * the response handler and the paging guard in onLoadMore.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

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
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterMobileJobsUser;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_mobile_jobs.MobileJobsUserRequest;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_mobile_jobs.MobileJobsUserResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;

public class UserMobileJobsActivity extends BaseActivity implements LoadMoreData {

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private String TAG = UserMobileJobsActivity.class.getName();
    private AdapterMobileJobsUser adapterMobileJobs;
    /**
     * Page to request next; starts at 1 and is then overwritten by the next-page value of each
     * parsed response.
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
        // The adapter starts with an empty list and only grows through addItems in the response
        // handler.
        adapterMobileJobs = new AdapterMobileJobsUser(this, new ArrayList<>(), recycler);
        recycler.setAdapter(adapterMobileJobs);
        // Registers this activity so the adapter can call onLoadMore for further pages.
        adapterMobileJobs.setOnLoadMoreListener(this);

    }

    private void requestMobileJobs() {

        String url = Endpoints.BASE_URL_MOBILE_JOB_MY_MOBILE_JOBS;

        showLoadingView();

        Log.d(TAG, "requestMobileJobs: " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "onResponse: " + response);
                clearLoadingViews();
                try {
                    MobileJobsUserResponse mobileJobsUserResponse = DataParser.fromJson(response, MobileJobsUserResponse.class);

                    // nextPage is stored before the items are appended; if this line throws, the
                    // old value stays and the same page is asked for again on the next load-more.
                    nextPage = mobileJobsUserResponse.getMobileJobsUserClass().getNextPage();
                    adapterMobileJobs.addItems(mobileJobsUserResponse.getMobileJobsUserClass().getMobileJobUsers());
                    // setLoaded runs on success and again in the catch block, so a body that fails
                    // to parse still ends this load.
                    adapterMobileJobs.setLoaded();

                } catch (Exception e) {
                    e.printStackTrace();
                    adapterMobileJobs.setLoaded();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                clearLoadingViews();
                error.printStackTrace();
                new VolleyErrorHandler(UserMobileJobsActivity.this).handleErrorStatusCode(error);
            }
        });

        // Query parameters: stored user id, a fixed page size of 30 and the current nextPage.
        MobileJobsUserRequest mobileJobsUserRequest = new MobileJobsUserRequest();
        mobileJobsUserRequest.setUser_id(getPreferencesHelper().getUserId());
        mobileJobsUserRequest.setLimit(30);
        mobileJobsUserRequest.setPage(nextPage);

        volleyRequestController.setParameters(mobileJobsUserRequest);
        volleyRequestController.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_mobile_jobs);
        ButterKnife.bind(this);
        initViews();

        requestMobileJobs();

    }

    @Override
    public void onLoadMore() {
        // A value of 1 blocks paging: it holds until the first response arrives, and a response
        // giving 1 as next page ends it. With responses giving 2 and then 1, only page 2 is
        // fetched after the first load.
        if (nextPage != 1) {
            requestMobileJobs();
        }
    }
}
