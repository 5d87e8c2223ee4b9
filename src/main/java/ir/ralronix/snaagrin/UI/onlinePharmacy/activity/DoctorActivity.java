/*
 * Shows one pharmacist's name, text and picture. onCreate reads subcat_id and pharmacist_id from
 * the intent extras and finds the views. onResume then sends a GET request built from those ids
 * plus the stored API token and mobile number, so the data reloads each time the screen resumes.
 * The response's "pharmacist" object is parsed by hand into a Pharmacistis and copied into the
 * views.
 */
package ir.ralronix.snaagrin.UI.onlinePharmacy.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.onlinePharmacy.models.Pharmacistis;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

import org.json.JSONObject;

public class DoctorActivity extends BaseActivity {

    private String TAG = DoctorActivity.class.getName();
    /**
     * Both ids come from intent extras in onCreate; Bundle.getInt returns 0 when a key is absent.
     */
    private int subcat_id;
    private int pharmacist_id;

    private TextView tvName;
    private TextView tvDossier;
    private TextView tvDossierTitle;
    private ImageView imageView;

    private void initViews() {
        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvName = findViewById(R.id.tvName);
        tvDossier = findViewById(R.id.tvDossier);
        tvDossierTitle = findViewById(R.id.tvDossierTitle);
        imageView = findViewById(R.id.imageView);

    }

    private void requestData() {
        // All four values are joined into the query string of a GET URL built on App.getMainUrl().
        String url = App.getMainUrl() + "pharmacy/pharmacist_single?subcat_id=" + subcat_id + "&api_token=" + getPreferencesHelper().getUserApiToken() + "&mobile=" + getPreferencesHelper().getUserMobile() + "&pharmacist_id=" + pharmacist_id;
        // The URL carries the API token, so only the ids are logged
        Log.d(TAG, "requestData: subcat_id=" + subcat_id + ", pharmacist_id=" + pharmacist_id);
        VolleyRequestController volleyRequestController = new VolleyRequestController(DoctorActivity.this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Pharmacistis pharmacistis = new Pharmacistis();
                    // getJSONObject and getString throw JSONException when a key is missing; the
                    // outer catch then leaves every view unchanged.
                    JSONObject jsonObjectSingle = jsonObject.getJSONObject("pharmacist");
                    pharmacistis.setName(jsonObjectSingle.getString("name"));
                    pharmacistis.setExpertise(jsonObjectSingle.getString("expertise"));
                    pharmacistis.setExpertise(jsonObjectSingle.getString("about"));
                    // The inner try makes a missing or malformed pharmacist_image skip only the
                    // picture path; name and text are still shown.
                    try {
                        pharmacistis.setPic("https://app.example" + jsonObjectSingle.getJSONObject("pharmacist_image").getString("path"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // DiskCacheStrategy.ALL lets Glide keep the picture in its disk cache for
                    // later resumes.
                    Glide.with(DoctorActivity.this).load(pharmacistis.getPic()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
                    tvName.setText(pharmacistis.getName());
                    tvDossier.setText(pharmacistis.getExpertise());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: ");
                // Errors only log a message and go to the shared status-code handler; the views
                // keep whatever they showed before.
                new VolleyErrorHandler(DoctorActivity.this).handleErrorStatusCode(error);
            }
        });
        volleyRequestController.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor);
        subcat_id = getIntent().getExtras().getInt("subcat_id");
        pharmacist_id = getIntent().getExtras().getInt("pharmacist_id");

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in onCreate refreshes the data on every resume. The views it
        // fills already exist because initViews runs in onCreate.
        requestData();
    }
}
