/*
 * Sends three kinds of location search (text, address and nearby) over Volley and passes each
 * parsed response to its own SearchInterface callback. Text and address searches filter by the
 * shared AppData.province_id and the saved city id. Nearby search uses coordinates instead. Every
 * search URL-encodes the query text, and every failure is only logged.
 */
package ir.ralronix.snaagrin.RETROFIT.PRESENTER;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.SearchInterface;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearch;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch.LocationsResponseSearchNearby;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearchAddress.LocationsResponseSearchAddress;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.net.URLEncoder;

public class SearchPresenter {
    Context context;
    SearchInterface listener;
    String tag = SearchPresenter.class.getName();

    public SearchPresenter(Context context, SearchInterface listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * subCatId is concatenated as-is, so a null Integer is sent as the text "subcat_id=null".
     */
    public void search(String search, int limit, int page, Integer subCatId) {
        String urlSearch = "";
        // If encoding throws, for example on a null search, urlSearch stays "" and that empty
        // string is still passed to the request below.
        try {
            urlSearch = Endpoints.BASE_URL_LOCATIONS_SEARCH + "?" +
                    "search=" + URLEncoder.encode(search, "UTF-8") + "&limit=" + limit + "&page=" + page + "&province_id=" + AppData.province_id + "&subcat_id=" + subCatId;
            // The city filter sits inside the try, so it is skipped whenever building the base URL
            // failed.
            int cityId = new AppPreferencesHelper(context).getSharinooCityId();
            if (cityId > 0) {
                urlSearch += "&city_id=" + cityId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(tag, "searchByAddress: " + urlSearch);
        new VolleyRequestController(context, Request.Method.GET, urlSearch, new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                Log.e(tag, "onResponse:searchByAddress: " + result);
                LocationsResponseSearch response = DataParser.fromJson(result, LocationsResponseSearch.class);
                listener.updateLocation(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                Log.e(tag, "onErrorResponse:searchByAddress: " + volleyError.getMessage());
            }
        }).start();
    }


    /**
     * Address search sends the same province and city filters as text search, but with no
     * subcategory.
     */
    public void searchByAddress(String search, int limit, int page) {

        String urlSearch = "";
        // The catch below is empty: a failed encode leaves urlSearch as "" without any log, and
        // the request is still sent.
        try {
            urlSearch = Endpoints.BASE_URL_LOCATIONS_SEARCH_ADDRESS + "?" +
                    "search=" + URLEncoder.encode(search, "UTF-8") + "&limit=" + limit + "&page=" + page + "&province_id=" + AppData.province_id;

            int cityId = new AppPreferencesHelper(context).getSharinooCityId();
            if (cityId > 0) {
                urlSearch += "&city_id=" + cityId;
            }
        } catch (Exception e) {
        }
        Log.d(tag, "searchByAddress: " + urlSearch);
        new VolleyRequestController(context, Request.Method.GET, urlSearch, new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                Log.d(tag, "onResponse: " + result);
                LocationsResponseSearchAddress response = DataParser.fromJson(result, LocationsResponseSearchAddress.class);
                listener.updateLocationAddress(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        }).start();
    }

    /**
     * Nearby search sends the latitude as "lnt" and a fixed version=3.2, and it has no province or
     * city filter.
     */
    public void searchNearBy(String search, String lat, String lng, int limit, int page, Integer subCatId) {

        // Here the request is created inside the try, so a failed encode skips the request
        // entirely instead of sending an empty URL.
        try {
            String urlSearch = Endpoints.BASE_URL_LOCATIONS_SEARCH_NEARBY + "?" +
                    "search=" + URLEncoder.encode(search, "UTF-8")
                    + "&lnt=" + lat + "&lng=" + lng +
                    "&limit=" + limit + "&page=" + page + "&version=3.2"
                    + "&subcat_id=" + subCatId;

            Log.d(tag, "searchNearBy: " + urlSearch);
            new VolleyRequestController(context, Request.Method.GET, urlSearch, new Response.Listener<String>() {

                @Override
                public void onResponse(String result) {
                    Log.d(tag, "onResponse:nearby: " + result);
                    LocationsResponseSearchNearby response = DataParser.fromJson(result, LocationsResponseSearchNearby.class);
                    listener.updateLocationNearBy(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
