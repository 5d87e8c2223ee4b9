/*
 * Fetches one user's orders for a given status with a Volley GET and passes the parsed result back
 * to its View. requestUserOrders builds the controller with a success listener and an error
 * listener, attaches the user id and status as parameters, then starts it. Whichever listener the
 * controller invokes reaches the view through the field set in the constructor.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.model.UserOrdersRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.model.UserOrdersResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShopUserOrdersActivityPresenter {

    private String TAG = ShopUserOrdersActivityPresenter.class.getName();

    private View view;

    public interface View {
        public void onResponseOrders(UserOrdersResponse response);

        public void onErrorResponseOrders(VolleyError error);
    }

    public ShopUserOrdersActivityPresenter(View view) {
        this.view = view;
    }

    /**
     * The steps run in this order: the controller is created with both listeners, then given the
     * user id and status, and only then started.
     */
    public void requestUserOrders(Integer userId, String status) {
        VolleyRequestController vc = new VolleyRequestController(
                Request.Method.GET,
                Endpoints.BASE_URL_USER_ORDERS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw body is logged before parsing, so it still appears in the log
                        // even if parsing goes wrong.
                        Log.d(TAG, "onResponse: " + response);
                        UserOrdersResponse orders = DataParser.fromJson(response, UserOrdersResponse.class);
                        view.onResponseOrders(orders);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error is passed on unchanged with no retry here, and the view
                        // decides what the user sees.
                        view.onErrorResponseOrders(error);
                    }
                });
        UserOrdersRequest request = new UserOrdersRequest();
        request.setUserId(userId);
        request.setStatus(status);
        vc.setParameters(request);
        vc.start();
    }
}
