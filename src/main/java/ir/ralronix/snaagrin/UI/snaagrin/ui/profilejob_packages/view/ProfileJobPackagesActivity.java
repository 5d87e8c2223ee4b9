/*
 * Fetches the location packages from the server and lists them. onCreate binds the views, reads
 * location_id from the intent, and attaches an empty adapter built with that id. It then calls
 * requestPackages, which sends a GET request and appends the parsed packages to the adapter.
 * Request errors are passed to VolleyErrorHandler.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_packages.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.adapter.AdapterLocationPackages;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_packages.LocationPackagesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import java.util.ArrayList;

public class ProfileJobPackagesActivity extends BaseActivity {
    private String TAG = ProfileJobPackagesActivity.class.getName();
    private AdapterLocationPackages adapterLocationPackages;
    private int location_id;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    /**
     * The response callback uses adapterLocationPackages, so this must run only after onCreate has
     * created the adapter.
     */
    private void requestPackages() {
        String url = Endpoints.BASE_URL_SNAAGRIN_LOCATION_PACKAGES;
        VolleyRequestController volleyRequestController =
                new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);

                        // Converts the JSON body into LocationPackagesResponse and passes its
                        // package list to the adapter.
                        LocationPackagesResponse packagesResponse =
                                DataParser.fromJson(response, LocationPackagesResponse.class);
                        adapterLocationPackages.addItems(packagesResponse.getPackages());

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        new VolleyErrorHandler(ProfileJobPackagesActivity.this)
                                .handleErrorStatusCode(error);
                    }
                });
        // Nothing is sent until start is called.
        volleyRequestController.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_job_packages);
        // Must run before the bound fields are used, or recyclerView and imageViewBack stay null.
        ButterKnife.bind(this);
        // Requires the extras to be present; the id is passed into the adapter.
        location_id = getIntent().getExtras().getInt("location_id");
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapterLocationPackages = new AdapterLocationPackages(this, new ArrayList<>(), location_id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterLocationPackages);
        // Called last, so the adapter is attached before the request can finish.
        requestPackages();
    }
}
