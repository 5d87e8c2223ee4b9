/*
 * Builds location list and map URLs by hand and fetches them with VolleyRequestController. The
 * parsed JSON is handed to a ListJobsInterface. Each request reads the shared AppData.province_id
 * and the saved city id at call time, so changing either changes the next request. A subcategory
 * of "341" or "342" switches to an advertises or discounts profile type. On the map request that
 * same choice also decides which response model is parsed and which callback receives it. Results
 * arrive asynchronously through the Volley listeners, after the public method has already
 * returned.
 */
package ir.ralronix.snaagrin.RETROFIT.PRESENTER;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.BuildConfig;
import ir.ralronix.snaagrin.RETROFIT.ApiService;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.ListJobsInterface;
import ir.ralronix.snaagrin.RETROFIT.RetrofitSettings;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_list.LocationsResponse;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationShowMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMap;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMapAds;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.net.URLEncoder;

public class ListJobPresenter {
    private Context ctx;
    private ApiService apis;
    private ListJobsInterface listJobsInterface;
    private String TAG = ListJobPresenter.class.getName();

    public ListJobPresenter(Context context, ListJobsInterface listJobsInterface, RetrofitSettings retrofitSettings) {
        this.ctx = context;
        this.apis = retrofitSettings.getApiService();
        this.listJobsInterface = listJobsInterface;
    }

    /**
     * Makes no request at all: it immediately reports showError(1, "") whatever the arguments are.
     */
    public void getLocations(final String profile_type, String user_id, int limit, int page, String search) {
        listJobsInterface.showError(1, "");
    }

    public void getLocationsList(String profile_type, int page, int limit, boolean isNearBy, String mLat, String mLng, String search) {


        int method = Request.Method.GET;
        // subcategory 341 lists advertises, 342 discounts, anything else all profiles
        String profileTypeName;
        if (profile_type.equals("341")) {
            profileTypeName = "advertises";
        } else if (profile_type.equals("342")) {
            profileTypeName = "discounts";
        } else
            profileTypeName = "all";

        String url = "";

        // For "all", the URL also carries version_id and subcat_id. For the two special types it
        // carries only profile_type. For example, "341" with limit 10 and page 2 gives
        // ?profile_type=advertises&limit=10&page=2&province_id=….
        if (profileTypeName.equals("all")) {
            url = Endpoints.BASE_URL_LOCATIONS_LIST + "?version_id=" + BuildConfig.APP_VERSION_ID + "&subcat_id=" + profile_type + "&profile_type=" + profileTypeName
                    + "&limit=" + limit + "&page=" + page + "&province_id=" + AppData.province_id;
        } else {
            url = Endpoints.BASE_URL_LOCATIONS_LIST + "?profile_type=" + profileTypeName + "&limit=" + limit + "&page=" + page + "&province_id=" + AppData.province_id;
        }
        // A city id of zero or less means no city is chosen, so the city_id parameter is left off.
        int cityId = new AppPreferencesHelper(ctx).getSharinooCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }
        String urlNearBy = url;
        // The latitude is sent under the key "lnt". The coordinate strings are appended without
        // encoding.
        if (isNearBy) {
            urlNearBy = url + "&nearby=true&lnt=" + mLat + "&lng=" + mLng;
        } else {
            urlNearBy = url + "&nearby=false";
        }
        String urlSearch = urlNearBy;
        // The search text is URL-encoded, so "a b" becomes "a+b". If search is null, encode
        // throws, the exception is caught, and the request goes out without a search parameter.
        try {
            urlSearch = urlNearBy + "&search=" + URLEncoder.encode(search, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "getLocationsList: " + urlSearch);
        new VolleyRequestController(ctx, method, urlSearch, new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                Log.e(TAG, "onResponse: " + result);
                // The raw JSON is parsed into LocationsResponse. The listener gets whatever
                // DataParser returns.
                LocationsResponse response = DataParser.fromJson(result, LocationsResponse.class);
                listJobsInterface.updateLocation(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        }).start();

    }

    /**
     * Unlike the list call, this always sends subcat_id and profile_type, never version_id, and
     * has no nearby or search options.
     */
    public void getLocationsMap(String profile_type, int page, int limit) {
        int method = Request.Method.GET;
        String profileTypeName;
        if (profile_type.equals("341")) {
            profileTypeName = "advertises";
        } else if (profile_type.equals("342")) {
            profileTypeName = "discounts";
        } else
            profileTypeName = "all";

        String url = "";
        url = Endpoints.BASE_URL_LOCATIONS_MAP + "?subcat_id=" + profile_type + "&profile_type=" + profileTypeName
                + "&limit=" + limit + "&page=" + page
                + "&province_id=" + AppData.province_id;
        int cityId = new AppPreferencesHelper(ctx).getSharinooCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }
        Log.d("devuser", "getLocationsMap: " + url);
        final String finalProfile_type = profileTypeName;
        new VolleyRequestController(ctx, method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                Log.e("devuser", "onResponse:getLocationsMap: " + result);
                // The type chosen from profile_type decides the model. Advertises and discounts
                // responses parse as LocationsResponseMapAds and go to updateLocationMapAds.
                // Everything else parses as LocationsResponseMap and goes to updateLocationMap.
                if (finalProfile_type.equals("advertises") || finalProfile_type.equals("discounts")) {
                    LocationsResponseMapAds response = DataParser.fromJson(result, LocationsResponseMapAds.class);
                    listJobsInterface.updateLocationMapAds(response.getLocationClass());
                } else {

                    LocationsResponseMap response = DataParser.fromJson(result, LocationsResponseMap.class);
                    listJobsInterface.updateLocationMap(response.getLocationClass());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                Log.e(TAG, "onErrorResponse: " + volleyError);
                // A failed map request reaches the UI as code 1 with an empty message.
                listJobsInterface.showError(1, "");
            }
        }).start();
    }

    /**
     * Fetches a single map location. The id is appended to the URL as given, without encoding.
     */
    public void getOneLocationsMap(String id) {
        int method = Request.Method.GET;
        String url = "";
        url = Endpoints.BASE_URL_LOCATIONS_MAP_ONE + "?id=" + id;
        new VolleyRequestController(ctx, method, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                Log.e("devuser", "onResponse:getOneLocationsMap: " + result);
                LocationShowMap response = DataParser.fromJson(result, LocationShowMap.class);
                listJobsInterface.updateLocationShowMap(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                listJobsInterface.showError(1, "");
            }
        }).start();
    }
}
