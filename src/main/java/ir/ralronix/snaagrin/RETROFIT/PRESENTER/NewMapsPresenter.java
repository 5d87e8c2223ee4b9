/*
 * Loads the first page of map locations for one subcategory and passes the whole parsed
 * LocationsResponseMap to the listener. The page size comes from AppData.limit, and unlike
 * ListJobPresenter no province or city filter is added. A failed request is only printed, so the
 * listener hears nothing.
 */
package ir.ralronix.snaagrin.RETROFIT.PRESENTER;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.RETROFIT.INTERFACES.NewMapsInterface;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map.LocationsResponseMap;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class NewMapsPresenter {
    Context context;
    NewMapsInterface listener;

    public NewMapsPresenter(Context context, NewMapsInterface listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The same subcategory mapping as ListJobPresenter applies. For example, "342" gives
     * ?subcat_id=342&profile_type=discounts&limit=…&page=1, and any id other than "341" or "342"
     * gives profile_type=all.
     */
    public void getLocationMap(String subCatId) {
        String type = "";
        if (subCatId.equals("341")) {
            type = "advertises";
        } else if (subCatId.equals("342")) {
            type = "discounts";
        } else
            type = "all";
        String url = Endpoints.BASE_URL_LOCATIONS_MAP + "?subcat_id=" + subCatId + "&profile_type=" + type
                + "&limit=" + AppData.limit + "&page=1";
        new VolleyRequestController(context, Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String result) {
                Log.d("Fabric", "onResponse: " + result);
                LocationsResponseMap response = DataParser.fromJson(result, LocationsResponseMap.class);
                listener.updateLocation(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        }).start();

    }
}
