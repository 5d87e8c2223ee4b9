/*
 * On each start, invalidates the cached subcategories for the stored city, then records a visit
 * with the server. With a stored visit id above 0, it first posts an exit for that visit and then,
 * whatever the result, posts an enter. With no visit id, it posts the enter directly. The visit_id
 * returned by enter replaces the stored one. The service stops itself after the enter finishes, on
 * a missing token, on any exception, or when the server status blocks the exit request.
 */
package ir.ralronix.snaagrin.SERVICE;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.CacheManager;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import org.json.JSONObject;

public class SendExitRequestService extends Service {
    private String TAG = SendExitRequestService.class.getName();
    private AppPreferencesHelper appPreferencesHelper;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        appPreferencesHelper = new AppPreferencesHelper(this);
        new CacheManager(getApplicationContext(), CacheManager.CACHE_TYPE_SHARINOO_SUBCATS,
                appPreferencesHelper.getSharinooCityId()).invalidateSharinooSubcats();
        // Without a user token, no request is made and the service stops.
        if (appPreferencesHelper.getUserApiToken() != null) {
            try {
                if (appPreferencesHelper.getSharinooVisitId() > 0) {
                    request();
                } else {
                    requestEnter();
                }
            } catch (Exception e) {
                e.printStackTrace();
                stopSelf();
            }
        } else {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /**
     * The exit URL carries the province and adds city_id only for a positive city. For example,
     * city 12 gives "...user/exit?province_id=<province>&city_id=12", while city 0 leaves it out.
     */
    private void request() {
        String url = App.getMainUrl() + "user/exit?province_id=" + AppData.province_id;
        int cityId = appPreferencesHelper.getSharinooCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }


        VolleyRequestController v = new VolleyRequestController(App.context, Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        requestEnter();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                requestEnter();
            }
        }) {
            @Override
            public byte[] getBody() {
                try {
                    JSONObject object = new JSONObject();

                    try {
                        object.put("visit_id", appPreferencesHelper.getSharinooVisitId());
                        object.put("exit_at", appPreferencesHelper.getSharinooExitDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return object.toString().getBytes();
                } catch (Exception e) {
                    // If building the body fails outright, null is returned and the request goes
                    // out without a body.
                    return null;
                }
            }

        };

        // The exit is sent only when the stored server status is 3. Otherwise the service stops
        // here, and no enter is posted either.
        if (appPreferencesHelper.getServerStatus() == 3) {
            v.start();
        } else {
            stopSelf();
        }


    }

    /**
     * The enter call runs after an exit or on its own. It uses the same province and optional city
     * parameters, so a new visit is opened for the current location.
     */
    private void requestEnter() {
        String url = App.getMainUrl() + "user/enter?province_id=" + AppData.province_id;
        Log.d(TAG, "requestEnter: " + url);
        int cityId = appPreferencesHelper.getSharinooCityId();
        if (cityId > 0) {
            url += "&city_id=" + cityId;
        }
        VolleyRequestController controller = new VolleyRequestController(getApplicationContext(), Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // The new visit id replaces the stored one, and the service then stops.
                            // On an error or a bad response it stops as well.
                            int visitId = object.getInt("visit_id");
                            appPreferencesHelper.setSharinooVisitId(visitId);
                            stopSelf();
                        } catch (Exception e) {
                            e.printStackTrace();
                            stopSelf();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                stopSelf();
            }
        });
        controller.start();
    }
}
