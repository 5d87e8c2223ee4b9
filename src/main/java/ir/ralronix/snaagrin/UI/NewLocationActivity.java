/*
 * Collects a new place from the user and posts it to the server. On creation it binds the views,
 * then fetches the categories and the cities of AppData.province_id. Each response fills a
 * spinner, and picking a category fetches that category's subcategories. Tapping the point card
 * opens NewLocationMapActivity with the chosen ids and city coordinates, and its result stores the
 * picked lnt/lng. The send card checks the inputs in a fixed order and only then builds a JSON
 * POST from the text fields, the three parsed responses and the spinner positions, which are used
 * as indexes into those responses' lists.
 */
package ir.ralronix.snaagrin.UI;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SnaAgrinApp;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterListRegionSpinner;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.categories.CategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.cities.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories.SubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The three response fields stay null until their request succeeds, and the click handlers test
 * them before indexing the lists by spinner position.
 */
public class NewLocationActivity extends BaseActivity {

    RelativeLayout pointCard;
    RelativeLayout sendCard;
    EditText titleInput;
    EditText addressInput;
    EditText commentInput;
    ProgressDialog progressDialog;
    String userId;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    /**
     * Reset to null on every category change, so the map and send actions are refused until the
     * matching subcategory list arrives.
     */
    private SubCategoriesResponse subCategoriesResponse;
    private CategoriesResponse categoriesResponse;
    private CitiesResponse citiesResponse;
    /**
     * The point picked on the map, kept as the strings from the result extras; both stay null
     * until a result arrives, which the send check relies on.
     */
    private String lnt;
    private String lng;
    private String TAG = NewLocationActivity.class.getName();
    String storeUrl = "";
    private AppSessionHelper appSessionHelper;

    private void click() {
        pointCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entry needs all three lists loaded and a subcategory selected. The category and
                // subcategory ids go as string extras ("id1", "id2"), while city_id is an int
                // extra and the city coordinates are strings.
                if (categoriesResponse != null && subCategoriesResponse != null && citiesResponse != null && spinnerSubcategory.getSelectedItemPosition() >= 0) {
                    Intent intent = new Intent(NewLocationActivity.this, NewLocationMapActivity.class);
                    intent.putExtra("id1", categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() + "");
                    intent.putExtra("id2", subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId() + "");
                    int city_id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                    String lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                    String lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                    intent.putExtra("city_id", city_id);
                    intent.putExtra("city_lat", lat);
                    intent.putExtra("city_lng", lng);
                    Log.d(TAG, "onClick: " + lat);
                    Log.d(TAG, "onClick: " + lng);
                    // The picked point comes back in onActivityResult under this same request
                    // code.
                    startActivityForResult(intent, NewLocationMapActivity.REQUEST_CODE);
                } else {
                    Toast.makeText(NewLocationActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        sendCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure. For example, a title of " ab
                // " passes (2 characters after trim), while " a " fails (1 character). Only when
                // every check passes is sendReq called.
                if (titleInput.getText().toString().trim().length() < 2)
                    ((SnaAgrinApp) getApplicationContext()).Toast("نام مکان را وارد کنید");
                else if (addressInput.getText().toString().trim().length() < 2)
                    ((SnaAgrinApp) getApplicationContext()).Toast("آدرس مکان را وارد کنید");
                else if (lnt == null || lng == null)
                    ((SnaAgrinApp) getApplicationContext()).Toast("نقطه مکان را روی نقشه انتخاب کنید");
                else if (categoriesResponse == null || subCategoriesResponse == null || citiesResponse == null
                        || spinnerCategory.getSelectedItemPosition() < 0 || spinnerSubcategory.getSelectedItemPosition() < 0 || spinnerCity.getSelectedItemPosition() < 0)
                    Toast.makeText(NewLocationActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                else sendReq();

            }
        });
    }

    private void initialize() {
        pointCard = findViewById(R.id.card_point_);
        sendCard = findViewById(R.id.card_send);
        titleInput = findViewById(R.id.input_title);
        addressInput = findViewById(R.id.input_address);
        commentInput = findViewById(R.id.input_comment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. A return with no data throws inside the try and is only
        // logged, which leaves lnt/lng as they were.
        if (requestCode == NewLocationMapActivity.REQUEST_CODE) {
            try {
                String lnt = data.getExtras().getString("lnt");
                String lng = data.getExtras().getString("lng");
                this.lnt = lnt;
                this.lng = lng;
                // Relabels the point row so the user can see that a point is held.
                TextView line3 = findViewById(R.id.txt3);

                line3.setText("انتخاب نقطه (انتخاب شده)");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shared App flag before leaving by the back button.
        App.selectedPoint_add_new_location = false;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.activity_new_location, null);
        setContentView(contentView);
        // Must follow setContentView so the three spinners can be found in the inflated layout.
        // initialize() relies on the same order.
        ButterKnife.bind(this);
        appSessionHelper = new AppSessionHelper(this);
        userId = appSessionHelper.getUser().get_Id() + "";
        String mobile = appSessionHelper.getUser().getMobile() + "";
        // Forces left-to-right layout. setLayoutDirection exists only from API 17, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initialize();

        // Set before the categories load, so the first selection made when the adapter arrives
        // fetches that category's subcategories.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores selections made before categories exist, since the position is used as
                // an index into their list.
                if (categoriesResponse != null) {
                    subCategoriesResponse = null;
                    requestSubcategories(categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Both requests run independently, and either may answer first; each fills only its own
        // spinner.
        requestCategories();
        requestCities(AppData.province_id);
        click();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs an event with the user id on every resume, not only on first entry.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId + "");
        mFirebaseAnalytics.logEvent("menu_new_location", bundle);

    }

    private void requestCategories() {
        String url = Endpoints.BASE_URL_SNAAGRIN_CATEGORIES;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                // Names are added in list order, so a spinner position is also the index into
                // getCategories().
                categoriesResponse = DataParser.fromJson(response, CategoriesResponse.class);
                ArrayList<String> names = new ArrayList<>();
                for (CategoriesResponse.Category category : categoriesResponse.getCategories()) {
                    names.add(category.getName());
                }
                AdapterListRegionSpinner spinnerAdapter = new AdapterListRegionSpinner(NewLocationActivity.this, R.layout.list_popup_region, R.id.tvTitle, names);
                spinnerCategory.setAdapter(spinnerAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged. The spinner stays empty and categoriesResponse stays
                // null, so both click handlers keep showing their message.
                error.printStackTrace();
            }
        }).start();
    }

    private void requestCities(int province_id) {
        // For province_id 5 the query becomes "?province_id=5&coordinates=true"; the coordinates
        // supply the lnt/lng passed to the map screen.
        String url = Endpoints.BASE_URL_SNAAGRIN_CITIES + "?province_id=" + province_id + "&coordinates=true";
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                citiesResponse = DataParser.fromJson(response, CitiesResponse.class);
                ArrayList<String> names = new ArrayList<>();
                for (CitiesResponse.City city : citiesResponse.getCity()) {
                    names.add(city.getName());
                }
                AdapterListRegionSpinner spinnerAdapter = new AdapterListRegionSpinner(NewLocationActivity.this, R.layout.list_popup_region, R.id.tvTitle, names);
                spinnerCity.setAdapter(spinnerAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }).start();
    }

    private void requestStoreLocation() {
        // A non-cancelable dialog blocks further taps until either listener dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا صبر کنيد ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        storeUrl = App.getMainUrl() + "locations/store";
        VolleyRequestController volleyRequestController = new VolleyRequestController(this, Request.Method.POST, storeUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Success is read from the "status" field of the body, not the HTTP code. A
                    // value of 200 clears the inputs and finishes the activity, 400 shows the
                    // bad-format message, and any other value shows the server error. A body
                    // without an int status throws, is caught with no message shown, and the
                    // dialog is still closed.
                    int status = object.getInt("status");
                    switch (status) {
                        case 200: {
                            ((SnaAgrinApp) getApplicationContext()).Toast(R.string.success_store);
                            titleInput.setText("");
                            commentInput.setText("");
                            addressInput.setText("");
                            finish();
                        }
                        break;
                        case 400: {
                            ((SnaAgrinApp) getApplicationContext()).Toast(R.string.bad_format);
                        }
                        break;
                        default: {
                            ((SnaAgrinApp) getApplicationContext()).Toast(R.string.err_server);
                        }
                        break;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                progressDialog.hide();
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A network or HTTP failure closes the dialog and asks the user to retry, while
                // leaving the inputs intact.
                progressDialog.dismiss();
                Toast.makeText(NewLocationActivity.this, "خطایی رخ داد. لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", titleInput.getText().toString() + "");
                    jsonObject.put("address", addressInput.getText().toString() + "");
                    // For an empty comment both branches send an empty string.
                    if (commentInput.getText().toString().length() > 0)
                        jsonObject.put("description", commentInput.getText().toString() + "");
                    else jsonObject.put("description", "");
                    jsonObject.put("status", "");
                    // The ids go out with mixed types: city_id and subcat_id as numbers, cat_id as
                    // a string.
                    jsonObject.put("city_id", citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId());
                    jsonObject.put("cat_id", categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() + "");
                    // lnt and lng are sent as text; the send button requires a picked point.
                    jsonObject.put("lnt", lnt + "");
                    jsonObject.put("lng", lng + "");
                    jsonObject.put("visits", "");
                    jsonObject.put("registrant_type", "app_user");
                    jsonObject.put("registrant_id", userId + "");
                    jsonObject.put("password", "");
                    jsonObject.put("subcat_id", subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                } catch (Exception jex) {
                    jex.printStackTrace();
                }
                // String.getBytes() here uses the platform default charset.
                return jsonObject.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    /**
     * Any exception thrown while building or starting the request is logged instead of propagating
     * to the click handler.
     */
    public void sendReq() {
        try {
            requestStoreLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void requestSubcategories(int parent_id) {
        String url = Endpoints.BASE_URL_SNAAGRIN_SUBCATEGORIES + "?parent_id=" + parent_id;
        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Drops stale answers. For example, if the user picks a category with id 3 and
                // then one with id 7, a late response for 3 arrives while 7 is selected and is
                // ignored, so the subcategory spinner only ever matches the current category.
                if (categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() != parent_id)
                    return;
                subCategoriesResponse = DataParser.fromJson(response, SubCategoriesResponse.class);
                ArrayList<String> names = new ArrayList<>();
                for (SubCategoriesResponse.Category subcategory : subCategoriesResponse.getCategories()) {
                    names.add(subcategory.getName());
                }
                AdapterListRegionSpinner spinnerAdapter = new AdapterListRegionSpinner(NewLocationActivity.this, R.layout.list_popup_region, R.id.tvTitle, names);
                spinnerSubcategory.setAdapter(spinnerAdapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }).start();
    }


}
