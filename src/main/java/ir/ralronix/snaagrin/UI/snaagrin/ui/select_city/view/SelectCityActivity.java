/*
 * Lets the user pick a city in the current province. The "is_karyabi" extra chooses the mode: it
 * decides whether coordinates are requested and which settings store keeps the choice. onCreate
 * reads the flag and creates the settings helpers before the views. It then shows the current city
 * and requests the cities of AppData.province_id. Tapping a row saves that city, sets result
 * UPDATE_ACTIVITY and finishes. The back arrow finishes without setting a result.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.select_city.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.wang.avi.AVLoadingIndicatorView;

import ir.ralronix.snaagrin.ADAPTER.CustomAdapterCityList;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.MODEL.CityObject;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.helper.SettingHelperKaryabi;
import ir.ralronix.snaagrin.UI.employment_ads.helper.SettingHelperSnaAgrin;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCityActivity extends BaseActivity {
    private String TAG = "SelectCityActivity";
    private ImageView imageViewBack;
    private ListView listView;
    private TextView tvTitle, tvCurrentCity;
    private ArrayList<CityObject> list;
    private CustomAdapterCityList customAdapterCityList;
    /**
     * 0 means not set. After the first successful load it holds the first city's id.
     */
    private int city_id = 0;
    private boolean isKaryabi = false;

    private SettingHelperSnaAgrin settingHelperSnaAgrin;
    private SettingHelperKaryabi settingHelperKaryabi;

    /**
     * Used as the result code, not a request code. Callers compare the resultCode they receive
     * with this value.
     */
    public static int UPDATE_ACTIVITY = 30003;
    private AVLoadingIndicatorView loadingIndicatorView;

    /**
     * The helpers must exist before onCreate reads the current city, so this runs ahead of that
     * lookup.
     */
    private void initObjects() {
        settingHelperSnaAgrin = new SettingHelperSnaAgrin(this);
        settingHelperKaryabi = new SettingHelperKaryabi(this);
    }

    private void initViews() {
        imageViewBack = findViewById(R.id.imageViewBack);
        listView = findViewById(R.id.listview);
        tvTitle = findViewById(R.id.tvTitle);
        tvCurrentCity = findViewById(R.id.tvCurrentCity);

        tvTitle.setTypeface(FontHelper.getFontBold(this));
        tvCurrentCity.setTypeface(FontHelper.getFontBold(this));

        loadingIndicatorView = findViewById(R.id.loadingIndicatorView);

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED, so back does not
                // count as a city change.
                finish();
            }
        });
    }

    private void requestCities(int province_id) {

        loadingIndicatorView.setVisibility(View.VISIBLE);

        // The coordinates flag is the inverse of the mode. For province 5 in normal mode the query
        // ends "cities?province_id=5&coordinates=true"; in karyabi mode it ends
        // "coordinates=false".
        String url_cities = App.getMainUrl() + "cities?province_id=" + province_id + "&coordinates=" + !isKaryabi;
        Log.d(TAG, "requestCities: " + url_cities);

        VolleyRequestController volleyRequest = new VolleyRequestController(this, Request.Method.GET, url_cities, new Response.Listener<String>() {
            @Override
            public void onResponse(String json) {
                Log.d(TAG, "onResponse: " + json);

                loadingIndicatorView.setVisibility(View.GONE);

                try {
                    JSONObject jObject = new JSONObject(json);
                    JSONArray jArray = jObject.getJSONArray("cities");

                    // A fresh list replaces the field on every response. The click listener reads
                    // this field when a row is tapped, so positions match the adapter built from
                    // it.
                    list = new ArrayList<>();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);
                        CityObject cityObject = new CityObject();
                        cityObject.setProvince_id(object.getInt("province_id"));
                        cityObject.setId(object.getInt("id"));
                        cityObject.setName(object.getString("name"));

                        // Coordinates are parsed in their own try. A city with missing or
                        // non-numeric "lnt" or "lng" is still listed, with its coordinates left at
                        // CityObject's defaults.
                        try {
                            cityObject.setLat(Double.parseDouble(object.getString("lnt")));
                            cityObject.setLng(Double.parseDouble(object.getString("lng")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        list.add(cityObject);
                    }

                    try {
                        // An empty "cities" array makes get(0) throw. The inner catch then skips
                        // the adapter and listener, and the list stays blank.
                        if (city_id == 0)
                            city_id = list.get(0).getId();

                        // The adapter is given the saved city id from the store that matches the
                        // current mode.
                        if (isKaryabi)
                            customAdapterCityList = new CustomAdapterCityList(SelectCityActivity.this, list, settingHelperKaryabi.getCityId());
                        else
                            customAdapterCityList = new CustomAdapterCityList(SelectCityActivity.this, list, settingHelperSnaAgrin.getCityId());

                        listView.setAdapter(customAdapterCityList);

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                                if (isKaryabi) {
                                    // Karyabi mode stores only the id and the name. The extra
                                    // preferences below are written only in normal mode.
                                    settingHelperKaryabi.setCity(list.get(i).getId(), list.get(i).getName());
                                } else {
                                    settingHelperSnaAgrin.setCity(list.get(i));
                                    // the home, the place lists and the map read the city from these preferences
                                    getPreferencesHelper().setSharinooCityId(list.get(i).getId());
                                    getPreferencesHelper().setSharinooCityName(list.get(i).getName());
                                    getPreferencesHelper().setSharinooCityProvinceId(list.get(i).getProvince_id());
                                    // Coordinates are stored as strings by concatenation. A
                                    // latitude of 35.7 is saved as "35.7".
                                    getPreferencesHelper().setSharinooCityLat(list.get(i).getLat() + "");
                                    getPreferencesHelper().setSharinooCityLng(list.get(i).getLng() + "");
                                }

                                // The result must be set before finish so the caller's
                                // onActivityResult receives 30003.
                                setResult(UPDATE_ACTIVITY);
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        loadingIndicatorView.setVisibility(View.GONE);

                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    loadingIndicatorView.setVisibility(View.GONE);

                    e.printStackTrace();
                    Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged. The list keeps its previous contents, which is empty on
                // the first load.
                loadingIndicatorView.setVisibility(View.GONE);
                Log.d(TAG, "onErrorResponse: ");
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The GET request carries the bytes of an empty JSON object as its body.
                return new JSONObject().toString().getBytes();
            }
        };

        volleyRequest.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_city);

        try {
            // Without extras, getExtras() returns null and the catch leaves isKaryabi false.
            // Extras without the key also give false.
            isKaryabi = getIntent().getExtras().getBoolean("is_karyabi");
        } catch (Exception e) {
            e.printStackTrace();
        }


        initObjects();
        initViews();

        if (isKaryabi) {
            tvCurrentCity.setText("" + settingHelperKaryabi.getCityTitle());
        } else {
            // getCity can be null when no city has been chosen. The label then keeps its layout
            // text.
            if (settingHelperSnaAgrin.getCity() != null) {
                tvCurrentCity.setText(settingHelperSnaAgrin.getCity().getName());
            }
        }

        // AppData.province_id is read at this moment. A province changed later does not refresh an
        // open list.
        requestCities(AppData.province_id);
    }
}
