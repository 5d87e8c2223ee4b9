/*
 * Builds the screen in onCreate: it adds a CategoryFragment set to the intent's category id, then
 * starts one GET for all mobile-job categories. When the answer arrives it is parsed with
 * DataParser and handed to that same fragment. Failures are printed and passed to
 * VolleyErrorHandler, and nothing retries the request.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.subcategories;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.fragment.CategoryFragment;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories.MobileJobCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

/**
 * The subcategories of one mobile-job category (the "id" extra), opened from a category poster. It
 * shows the category tabs of CategoryFragment with that category's page selected.
 */
public class SubCategoriesActivity extends BaseActivity {
    /**
     * The log tag is the full class name, used for the response dump.
     */
    private String TAG = SubCategoriesActivity.class.getName();
    private CategoryFragment categoryFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_job_sub_categories);
        findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        categoryFragment = new CategoryFragment();
        // A missing "id" extra gives 0. The id is set before the fragment is added, so it is
        // already there when the fragment builds its view.
        categoryFragment.setCategoryId(getIntent().getIntExtra("id", 0));
        // commit() runs the transaction later, so the fragment's view may not exist yet when the
        // response comes back.
        getSupportFragmentManager().beginTransaction().add(R.id.container, categoryFragment).commit();
        // Started after the fragment is created, so categoryFragment is never null when onResponse
        // runs.
        requestCategories();
    }

    private void requestCategories() {
        String url = Endpoints.BASE_URL_MOBILE_JOB_CATEGORIES + "?icon=1";
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:categories: " + response);
                MobileJobCategoriesResponse mobileJobCategoriesResponse = DataParser.fromJson(response, MobileJobCategoriesResponse.class);
                // Before its view exists the fragment keeps the list and fills its tabs in
                // onCreateView.
                categoryFragment.setMobileJobCategoriesResponse(mobileJobCategoriesResponse, categoryFragment.getView() != null);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The stack trace goes only to the log; the user sees whatever the handler shows.
                error.printStackTrace();
                new VolleyErrorHandler(SubCategoriesActivity.this).handleErrorStatusCode(error);
            }
        });
        volleyRequestController.start();
    }
}
