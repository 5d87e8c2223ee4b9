/*
 * Fetches one location's details and hands the result to a View callback. getLocation builds a GET
 * request to the locations/show endpoint and fills a LocationShowRequest with the location id, the
 * stored user id, a debug value and fixed coordinates. It attaches that request as parameters and
 * starts it. The response text is parsed into LocationShow, while errors go to the view unchanged.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.model.LocationShowRequest;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_show.LocationShow;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class ProfileJobActivityPresenter {

    private View view;
    private Context context;

    public ProfileJobActivityPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A new controller is built on each call, and the parameters are set before start() so they go
     * out with the request.
     */
    public void getLocation(Integer id) {

        VolleyRequestController requestController = new VolleyRequestController(context, Request.Method.GET, App.getMainUrl() + "locations/show", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("TAG123321", "onResponslflflflflfl: " + response);
                LocationShow show = DataParser.fromJson(response, LocationShow.class);
                view.onLocationShowResponse(show);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onLocationShowError(error);
            }
        });

        LocationShowRequest showRequest = new LocationShowRequest();
        showRequest.setId(id);
        showRequest.setDebug("YOUR_DEBUG_KEY");
        // The coordinates are fixed values, not taken from the device.
        showRequest.set__user_id(new AppPreferencesHelper(context).getUserId());
        showRequest.setLnt("35.3219");
        showRequest.setLng("46.9862");
        requestController.setParameters(showRequest);
        requestController.start();
    }

    /**
     * Implemented by the screen that owns the presenter; onLocationShowResponse receives the
     * parsed body and onLocationShowError the Volley error.
     */
    public interface View {
        void onLocationShowError(VolleyError error);

        void onLocationShowResponse(LocationShow show);
    }
}
