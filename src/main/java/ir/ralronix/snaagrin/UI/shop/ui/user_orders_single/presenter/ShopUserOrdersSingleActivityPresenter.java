/*
 * Fetches a single order by user id and order id with a Volley GET, then passes the parsed
 * UserOrderResponse, or the error, to its View. It follows the same steps as the list presenter:
 * the listeners are wired into the controller, the request object carries both ids as parameters,
 * and start() is called last.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.model.UserOrderRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.model.UserOrderResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShopUserOrdersSingleActivityPresenter {

    private String TAG = ShopUserOrdersSingleActivityPresenter.class.getName();

    private View view;

    public interface View {
        public void onResponseOrder(UserOrderResponse response);

        public void onErrorResponseOrder(VolleyError error);
    }

    public ShopUserOrdersSingleActivityPresenter(View view) {
        this.view = view;
    }

    /**
     * Neither id is checked here, so both go into the request parameters exactly as given,
     * including null.
     */
    public void requestOrder(Integer userId, Integer orderId) {
        VolleyRequestController vc = new VolleyRequestController(
                Request.Method.GET,
                Endpoints.BASE_URL_USER_ORDERS_SINGLE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The raw body is logged before parsing, so it appears in the log whatever
                        // the parse result.
                        Log.d(TAG, "onResponse: " + response);
                        UserOrderResponse order = DataParser.fromJson(response, UserOrderResponse.class);
                        view.onResponseOrder(order);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error goes to the view unchanged, and no retry is attempted here.
                        view.onErrorResponseOrder(error);
                    }
                });
        UserOrderRequest request = new UserOrderRequest();
        request.setUserId(userId);
        request.setOrderId(orderId);
        vc.setParameters(request);
        vc.start();
    }
}
