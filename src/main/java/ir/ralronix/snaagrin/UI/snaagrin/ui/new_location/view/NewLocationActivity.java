/*
 * Runs the form where the user registers a new place. It loads categories and the cities of
 * AppData.province_id into spinners, reloads subcategories whenever a category is chosen, opens
 * NewLocationMapActivity to pick a point, and POSTs the form as JSON. Each parsed response is kept
 * in a field and read by spinner position, so list index i must match spinner position i. The map
 * screen's result fills lnt and lng, which sending requires. onCreate binds views, runs
 * initialize() before click() so the card fields exist, wires the spinner listeners and starts the
 * category and city requests.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.new_location.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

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
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterStringSpinner;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location_map.view.NewLocationMapActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.categories.CategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.cities.CitiesResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories.SubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.AlertSweet;

import java.util.ArrayList;

import org.json.JSONObject;

public class NewLocationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView img_back;
    /**
     * Set in onCreate from preferences as a string; sent as registrant_id and as the analytics
     * user_id.
     */
    String userId;
    private String TAG = NewLocationActivity.class.getName();

    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubcategory)
    Spinner spinnerSubcategory;
    @BindView(R.id.spinnerCity)
    Spinner spinnerCity;
    /**
     * Stays null until the category request answers; its list order matches the spinnerCategory
     * positions.
     */
    private CategoriesResponse categoriesResponse;
    private CitiesResponse citiesResponse;
    /**
     * Reset to null on every category selection, so the point and send cards refuse to act until
     * the matching subcategory list has arrived.
     */
    private SubCategoriesResponse subCategoriesResponse;

    RelativeLayout cardPoint, cardSend;

    EditText inputTitle, inputAddress, inputComment;

    /**
     * Both stay null until the map screen returns a point; sending requires both to be non-empty.
     */
    private String lnt = null;
    private String lng = null;
    /**
     * Stays true until one second after onCreate, and is set again when the city list arrives.
     * While it is true, a city selection shows no map prompt and clears it, so the automatic first
     * selection after the list loads does not prompt.
     */
    private boolean isFirstTime = true;
    /**
     * Created anew for each send and dismissed in both the success and the error listener.
     */
    ProgressDialog progressDialog;

    String storeUrl = "";

    /**
     * Attaches the point and send listeners; it must run after initialize(), which assigns
     * cardPoint and cardSend.
     */
    private void click() {
        cardPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when all three lists are loaded and a subcategory is selected;
                // otherwise a toast is shown and nothing opens.
                if (categoriesResponse != null && subCategoriesResponse != null && citiesResponse != null && spinnerSubcategory.getSelectedItemPosition() >= 0) {
                    Intent i = new Intent(NewLocationActivity.this, NewLocationMapActivity.class);
                    // Category and subcategory ids go as strings, but city_id goes as an int, so
                    // the map screen must read each extra with the matching type.
                    i.putExtra("id1", categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() + "");
                    i.putExtra("id2", subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId() + "");

                    int city_id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                    // The city's getLnt value travels under the key "city_lat".
                    String lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                    String lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                    i.putExtra("city_id", city_id);
                    i.putExtra("city_lat", lat);
                    i.putExtra("city_lng", lng);
                    Log.d(TAG, "onClick: " + lat);
                    Log.d(TAG, "onClick: " + lng);
                    // The chosen point comes back through onActivityResult under this same request
                    // code.
                    startActivityForResult(i, NewLocationMapActivity.REQUEST_CODE);
                } else {
                    Toast.makeText(NewLocationActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        cardSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (title, address, map point, then loaded lists and valid
                // positions), and the first failure shows a message and returns. A trimmed length
                // under 2 fails, e.g. " a " trims to "a" of length 1.
                if (inputTitle.getText().toString().trim().length() < 2) {
                    ((SnaAgrinApp) getApplicationContext()).Toast("نام مکان را وارد کنید");
                    return;
                }

                if (inputAddress.getText().toString().trim().length() < 2) {
                    ((SnaAgrinApp) getApplicationContext()).Toast("آدرس مکان را وارد کنید");
                    return;
                }

                if (lnt == null
                        || lng == null
                        || lnt.length() <= 0
                        || lng.length() <= 0) {
                    Toast.makeText(NewLocationActivity.this, "لطفا مکان کسب و کار را از روی نقشه انتخاب کنید.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (categoriesResponse == null || subCategoriesResponse == null || citiesResponse == null
                        || spinnerCategory.getSelectedItemPosition() < 0 || spinnerSubcategory.getSelectedItemPosition() < 0 || spinnerCity.getSelectedItemPosition() < 0) {
                    Toast.makeText(NewLocationActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                    return;
                }
                requestStoreLocation();
            }
        });
    }

    private void initialize() {
        cardPoint = findViewById(R.id.card_point_);
        cardSend = findViewById(R.id.card_send);

        inputTitle = findViewById(R.id.input_title);
        inputAddress = findViewById(R.id.input_address);
        inputComment = findViewById(R.id.input_comment);

        // The title takes focus, while the SOFT_INPUT_STATE_HIDDEN set earlier in onCreate keeps
        // the keyboard closed at start.
        inputTitle.requestFocus();
    }

    private void requestCategories() {
        String url = Endpoints.BASE_URL_SNAAGRIN_CATEGORIES;

        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                // Assigned before the adapter is set, because the category listener ignores
                // selections while this field is null.
                categoriesResponse = DataParser.fromJson(response, CategoriesResponse.class);

                ArrayList<String> strings = new ArrayList<>();
                for (CategoriesResponse.Category category : categoriesResponse.getCategories()) {
                    strings.add(category.getName());
                }
                AdapterStringSpinner adapter = new AdapterStringSpinner(NewLocationActivity.this, R.layout.list_popup_region,
                        R.id.tvTitle, strings);
                // A non-empty adapter makes the spinner select position 0, which fires the
                // category listener and starts the first subcategory request.
                spinnerCategory.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // On failure the spinner stays empty and categoriesResponse stays null, so both
                // cards keep refusing.
                new VolleyErrorHandler(NewLocationActivity.this).handleErrorStatusCode(error);
            }
        }).start();
    }

    private void requestCities(int provinceId) {
        // coordinates=true is sent with the province id; each city's getLnt and getLng are later
        // passed to the map screen.
        String url = Endpoints.BASE_URL_SNAAGRIN_CITIES + "?province_id=" + provinceId + "&coordinates=true";


        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                citiesResponse = DataParser.fromJson(response, CitiesResponse.class);

                ArrayList<String> strings = new ArrayList<>();
                for (CitiesResponse.City city : citiesResponse.getCity()) {
                    strings.add(city.getName());
                }
                // Raised again just before the adapter is set, so the automatic first selection is
                // swallowed instead of prompting, even when the list arrives after the one-second
                // timer has cleared the flag.
                isFirstTime = true;
                AdapterStringSpinner adapter = new AdapterStringSpinner(NewLocationActivity.this, R.layout.list_popup_region,
                        R.id.tvTitle, strings);
                spinnerCity.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(NewLocationActivity.this).handleErrorStatusCode(error);
            }
        }).start();
    }

    private void requestStoreLocation() {
        // The dialog is not cancelable, so the user waits until one of the listeners below
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا صبر کنيد ...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Built from App.getMainUrl(), unlike the GET requests here, which use Endpoints
        // constants.
        storeUrl = App.getMainUrl() + "locations/store";
        VolleyRequestController volleyRequestController = new VolleyRequestController(NewLocationActivity.this, Request.Method.POST, storeUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The outcome is read from the "status" field in the JSON body, not from the
                    // HTTP status code.
                    int status = jsonObject.getInt("status");

                    switch (status) {
                        // On 200 the inputs are cleared and the screen finishes; on 400 or any
                        // other value a toast is shown and the form stays filled for another try.
                        case 200:
                            ((SnaAgrinApp) getApplicationContext()).Toast(R.string.success_store);
                            inputTitle.setText("");
                            inputComment.setText("");
                            inputAddress.setText("");
                            finish();
                            break;
                        case 400:
                            ((SnaAgrinApp) getApplicationContext()).Toast(R.string.bad_format);
                            break;
                        default:
                            ((SnaAgrinApp) getApplicationContext()).Toast(R.string.err_server);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                progressDialog.hide();
                progressDialog.dismiss();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(NewLocationActivity.this).handleErrorStatusCode(error);
                progressDialog.hide();
                progressDialog.dismiss();
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("name", "" + inputTitle.getText().toString());
                    jsonObject.put("address", "" + inputAddress.getText().toString());
                    if (inputComment.getText().toString().length() > 0) {
                        jsonObject.put("description", "" + inputComment.getText().toString());
                    } else {
                        // An empty comment is sent as an empty "description" rather than leaving
                        // the key out.
                        jsonObject.put("description", "");
                    }
                    // city_id and subcat_id are put as ints, while cat_id and registrant_id are
                    // put as strings.
                    jsonObject.put("city_id", citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId());
                    jsonObject.put("cat_id", categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() + "");
                    if (lnt != null || lnt.length() > 0) {
                        jsonObject.put("lnt", lnt);
                    } else {
                        jsonObject.put("lnt", null);
                    }
                    if (lng != null || lng.length() > 0) {
                        jsonObject.put("lng", lng);
                    } else {
                        jsonObject.put("lng", null);
                    }
                    // registrant_type is the fixed value "app_user".
                    jsonObject.put("registrant_type", "app_user");
                    jsonObject.put("registrant_id", userId + "");
                    jsonObject.put("subcat_id", subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId());
                    Log.d(TAG, "getBody: " + jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Encoded with the platform default charset, which is UTF-8 on Android; if a put
                // or list lookup throws, the keys added so far are still sent.
                return jsonObject.toString().getBytes();
            }
        };
        volleyRequestController.start();
    }

    /**
     * Asks for the subcategories whose parent is the given category id.
     */
    private void requestSubcategories(int parent_id) {
        String url = Endpoints.BASE_URL_SNAAGRIN_SUBCATEGORIES + "?parent_id=" + parent_id;


        new VolleyRequestController(this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Drops replies for a category that is no longer selected. Example: picking id 5
                // and then id 7 sends two requests; if the reply for 5 arrives last, the current
                // id is 7, so it is ignored.
                if (categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() != parent_id)
                    return;
                subCategoriesResponse = DataParser.fromJson(response, SubCategoriesResponse.class);

                ArrayList<String> strings = new ArrayList<>();
                for (SubCategoriesResponse.Category category : subCategoriesResponse.getCategories()) {
                    strings.add(category.getName());
                }
                AdapterStringSpinner adapter = new AdapterStringSpinner(NewLocationActivity.this, R.layout.list_popup_region,
                        R.id.tvTitle, strings);
                // Only here does subCategoriesResponse become non-null again after a category
                // change.
                spinnerSubcategory.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                new VolleyErrorHandler(NewLocationActivity.this).handleErrorStatusCode(error);
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; a result without data throws inside the try and is only
        // logged, leaving lnt and lng as they were.
        if (requestCode == NewLocationMapActivity.REQUEST_CODE) {
            try {
                lnt = data.getExtras().getString("lnt");
                lng = data.getExtras().getString("lng");

                TextView pointLabel = findViewById(R.id.txt3);
                // Relabels the point card so the user can see that a point is set.
                pointLabel.setText("انتخاب نقطه (انتخاب شده)");

                Log.d(TAG, "onActivityResult: " + lnt);
                Log.d(TAG, "onActivityResult: " + lng);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears the shared App flag selectedPoint_add_new_location before the default back
        // handling runs.
        App.selectedPoint_add_new_location = false;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // This listener is registered only on img_back, so the id check is the only case.
        if (v.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_location);
        // Must run right after setContentView, before any spinner or img_back use, because those
        // fields are filled by the binding.
        ButterKnife.bind(this);

        userId = getPreferencesHelper().getUserId() + "";
        final String userMobile = getPreferencesHelper().getUserMobile() + "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLayoutDirection exists only from API 17, so older devices keep their default
            // direction.
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initialize();

        // Registered before requestCategories so that the spinner's automatic first selection
        // already loads subcategories.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (categoriesResponse != null) {
                    // Reads the position from the spinner rather than the callback argument;
                    // subCategoriesResponse is cleared before the request so the cards wait for
                    // the new list.
                    int categoryId = categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId();
                    subCategoriesResponse = null;
                    requestSubcategories(categoryId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        requestCategories();
        // AppData.province_id decides which province's cities are offered.
        requestCities(AppData.province_id);

        click();

        img_back.setOnClickListener(this);

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Once the flag is false, every city change shows a dialog whose OK button opens
                // the map under the same checks as the point card. While it is true, one selection
                // is swallowed and the flag cleared.
                if (citiesResponse != null && !isFirstTime) {
                    final AlertSweet alertSweet = new AlertSweet(NewLocationActivity.this);
                    alertSweet.setTitle("انتخاب نقطه")
                            .setDescription("لطفا محل مورد نظرتان را نیز بر روی نقشه مشخص کنید.")
                            .setCancelable(true)
                            .setYesButtonText("باشه")
                            .hideNOButton().setOnYesClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertSweet.dismiss();
                            if (categoriesResponse != null && subCategoriesResponse != null && citiesResponse != null && spinnerSubcategory.getSelectedItemPosition() >= 0) {
                                Intent i = new Intent(NewLocationActivity.this, NewLocationMapActivity.class);

                                i.putExtra("id1", categoriesResponse.getCategories().get(spinnerCategory.getSelectedItemPosition()).getId() + "");
                                i.putExtra("id2", subCategoriesResponse.getCategories().get(spinnerSubcategory.getSelectedItemPosition()).getId() + "");

                                int city_id = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getId();
                                String lat = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLnt();
                                String lng = citiesResponse.getCity().get(spinnerCity.getSelectedItemPosition()).getLng();
                                i.putExtra("city_id", city_id);
                                i.putExtra("city_lat", lat);
                                i.putExtra("city_lng", lng);
                                Log.d(TAG, "onClick: " + lat);
                                Log.d(TAG, "onClick: " + lng);
                                startActivityForResult(i, NewLocationMapActivity.REQUEST_CODE);
                            } else {
                                Toast.makeText(NewLocationActivity.this, "ابتدا سایر فیلدها را تکمیل کنید.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    alertSweet.show();
                } else {
                    isFirstTime = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Clears the flag one second after onCreate. Example: the city list arrives at 400 ms, its
        // automatic selection clears the flag, and the timer only confirms it; later user changes
        // prompt either way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isFirstTime = false;
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();

        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle params = new Bundle();
        params.putString("user_id", "" + userId);
        // Logs "menu_new_location" with the user id on every resume, including returns from the
        // map screen.
        mFirebaseAnalytics.logEvent("menu_new_location", params);
    }
}
