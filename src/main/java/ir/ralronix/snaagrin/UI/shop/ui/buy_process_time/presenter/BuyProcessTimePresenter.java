/*
 * Sends the two delivery-time requests for a cart and reports each outcome back to the screen
 * through the View callbacks. requestCartTimes issues a GET with user and cart ids and hands the
 * parsed CartsSingleDeliveryTimesResponse to onCartTimeResponse. requestCartTimeStore POSTs the
 * chosen slot and signals success without reading the reply. Errors from either call go unchanged
 * to the matching error callback, and the presenter keeps no state besides the view reference.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.model.CartsSingleDeliveryTimeStoreRequest;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.model.CartsSingleDeliveryTimesRequest;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.model.CartsSingleDeliveryTimesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import java.util.Calendar;

public class BuyProcessTimePresenter {
    private String TAG = BuyProcessTimePresenter.class.getName();
    private View view;




    /**
     * Two callback pairs, one per request, each with a success method and a VolleyError failure
     * method.
     */
    public interface View {
        public void onCartTimeResponse(CartsSingleDeliveryTimesResponse response);

        public void onCartTimeError(VolleyError error);

        public void onResponseCartTimeStore();

        public void onErrorResponseCartTimeStore(VolleyError error);
    }

    public BuyProcessTimePresenter(View view) {
        this.view = view;
    }

    public void requestCartTimeStore(CartsSingleDeliveryTimeStoreRequest body) {
        String url = Endpoints.BASE_URL_CARTS_SINGLE_DELIVERY_TIMES_STORE;
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "onResponse:requestCartTimes " + response);
                // The reply is logged but not parsed, so any message in a successful body never
                // reaches the view.
                view.onResponseCartTimeStore();


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseCartTimeStore(error);
            }
        });
        // The body here, like the parameters in requestCartTimes, is set before start() so it is
        // in place when the request goes out.
        requestController.setBody(body);
        requestController.start();
    }

    public void requestCartTimes(Integer userId, Integer cartId) {
        String url = Endpoints.BASE_URL_CARTS_SINGLE_DELIVERY_TIMES;
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(TAG, "onResponse:requestCartTimes " + response);

                // Logs the device's local hour, minute and second for debugging only; the value is
                // not passed to the view.
                Calendar calendar = Calendar.getInstance();
                Log.d(TAG, "onResponse:current "+ calendar.getTime().getHours()+":"+calendar.getTime().getMinutes()+":"+calendar.getTime().getSeconds());

                // This listener does not catch failures from DataParser.fromJson, so malformed
                // JSON is not routed to onCartTimeError.
                view.onCartTimeResponse(DataParser.fromJson(response,CartsSingleDeliveryTimesResponse.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onCartTimeError(error);
            }
        });
        CartsSingleDeliveryTimesRequest params = new CartsSingleDeliveryTimesRequest();
        params.setUserId(userId);
        params.setCartId(cartId);
        requestController.setParameters(params);
        requestController.start();
    }
}
