/*
 * Sends analytics calls to the server through VolleyRequestController, reading the user's token,
 * mobile and city from AppPreferencesHelper. resetMap must run first, since it creates both the
 * preferences helper and the parameter map; until then both fields are null and every other method
 * throws a NullPointerException. The category and map calls are queued only when the stored server
 * status is 3, while the show-location call is always queued. Responses and errors are only
 * logged.
 */
package ir.ralronix.snaagrin.App;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SendAnalyzeData {
    Map<String, String> parameters;
    private AppPreferencesHelper appPreferencesHelper;

    /**
     * Adds to the map created by resetMap; a repeated key replaces the earlier value.
     */
    public void addParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void resetMap(Context context) {
        appPreferencesHelper = new AppPreferencesHelper(context);
        parameters = new HashMap<>();
    }

    public void sendApiCat(final String catId, final String fromPage) {
        // The province id always goes into the query string. The city id is appended only when
        // positive: for example, province 5 and city 12 give
        // data_analytics/cat?province_id=5&city_id=12, while city 0 leaves the city part out.
        String url = App.getMainUrl() + "data_analytics/cat?province_id=" + AppData.province_id;
        int cityId = appPreferencesHelper.getSharinooCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }
        VolleyRequestController request = new VolleyRequestController(App.context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("sendAnalyzeData", "cat response : " + response);//response
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("sendAnalyzeData", "cat error : " + error.getLocalizedMessage());//error
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                JSONObject body = new JSONObject();
                try {
                    // Concatenating with an empty string turns a null token or mobile into the
                    // text null rather than leaving the field out.
                    body.put("api_token", "" + appPreferencesHelper.getUserApiToken());
                    body.put("mobile", "" + appPreferencesHelper.getUserMobile());
                    body.put("version", "3.2");
                    body.put("cat_id", catId);
                    body.put("from_page", fromPage);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                // getBytes uses the platform's default charset to encode the JSON text.
                return body.toString().getBytes();
            }
        };

        // When the status is anything other than 3, the request is built but dropped without being
        // queued.
        if (appPreferencesHelper.getServerStatus() == 3)
            request.start();
    }

    public void sendApiMap() {
        String url = App.getMainUrl() + "data_analytics/map?province_id=" + AppData.province_id;
        int cityId = appPreferencesHelper.getSharinooCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }
        // With no getBody override, the body comes from VolleyRequestController, which sends its
        // empty customBody as {}.
        VolleyRequestController request = new VolleyRequestController(App.context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("sendAnalyzeData", "response : " + response);//response
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("sendAnalyzeData", "error : " + error.getLocalizedMessage());//error
            }
        });
        if (appPreferencesHelper.getServerStatus() == 3)
            request.start();
    }

    public void sendShowLocationMap() {
        String url = App.getMainUrl() + "show/location";

        VolleyRequestController request = new VolleyRequestController(App.context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("sendAnalyzeData", "map response : " + response);//response
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("sendAnalyzeData", "map error : " + error.getLocalizedMessage());//error
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {

                JSONObject body = new JSONObject();
                try {
                    body.put("api_token", "" + appPreferencesHelper.getUserApiToken());
                    body.put("mobile", "" + appPreferencesHelper.getUserMobile());
                    body.put("version", "3.2");
                    body.put("path", "map");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }

                return body.toString().getBytes();
            }
        };
        // Unlike the two calls above, this one has no server status check and no province or city
        // in the URL.
        request.start();
    }
}
