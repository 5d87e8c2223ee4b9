/*
 * Sends the three cart requests of the payment step through VolleyRequestController and reports
 * each outcome to the View given in the constructor. Checkout is a GET that passes the user and
 * cart ids through setParameters. Online pay and pay-on-delivery are POSTs that send the same ids
 * as a body object. On success, checkout and online pay parse the reply with DataParser into their
 * model, while pay-on-delivery only logs the reply. Each method builds its listeners, sets the ids
 * and calls start last, and each error listener hands the VolleyError to the view unchanged.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsCheckoutRequest;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsCheckoutResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsPayRequest;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsPayResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class BuyProcessPaymentPresenter {
    /**
     * Fully qualified class name, used as the log tag for the raw replies.
     */
    private String TAG = BuyProcessPaymentPresenter.class.getName();

    /**
     * Receives every success and error callback. The presenter holds it for its whole life, so the
     * activity must be ready for a reply at any time after a request starts.
     */
    private View view;

    public BuyProcessPaymentPresenter(View view) {
        this.view = view;
    }

    public void requestCartCheckout(Integer userId, Integer cartId) {

        String URL = Endpoints.BASE_URL_SHOPS_CART_SINGLE_CHECKOUT;
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, URL, response -> {
            Log.d(TAG, "onResponse:requestCartCheckout " + response);
            // The raw JSON string becomes the model here. The activity then reads checkout_info
            // from it and returns early if that is null.
            UserCartsCheckoutResponse userCartsCheckoutResponse = DataParser.fromJson(response, UserCartsCheckoutResponse.class);
            view.onResponseCartCheckout(userCartsCheckoutResponse);

        }, error -> {
            view.onErrorResponseCartCheckout(error);
        });
        UserCartsCheckoutRequest userCartsCheckoutRequest = new UserCartsCheckoutRequest();
        userCartsCheckoutRequest.setUserId(userId);
        userCartsCheckoutRequest.setCartId(cartId);
        // The ids must be attached before start. The listener lambdas can be created earlier
        // because they only run once the reply arrives.
        volleyRequestController.setParameters(userCartsCheckoutRequest);
        volleyRequestController.start();
    }

    public void requestCartPayment(Integer userId, Integer cartId) {

        String URL = Endpoints.BASE_URL_SHOPS_PAY;
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.POST, URL, response -> {
            Log.d(TAG, "onResponse:requestCartPayment " + response);
            UserCartsPayResponse userCartsPayResponse = DataParser.fromJson(response, UserCartsPayResponse.class);
            view.onResponseCartPay(userCartsPayResponse);

        }, error -> {
            view.onErrorResponseCartPay(error);
        });
        UserCartsPayRequest userCartsPayRequest = new UserCartsPayRequest();
        userCartsPayRequest.setUserId(userId);
        userCartsPayRequest.setCartId(cartId);
        // Unlike checkout, the ids travel as a POST body here.
        volleyRequestController.setBody(userCartsPayRequest);
        volleyRequestController.start();
    }

    public void requestCartPaymentOnDelivery(Integer userId, Integer cartId) {

        String URL = Endpoints.BASE_URL_SHOPS_PAY_ON_DELIVERY;
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:requestCartPaymentOnDelivery " + response);
                // Success passes no data to the view. Any reply body is only written to the log.
                view.onResponseCartPayOnDelivery();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseCartPayOnDelivery(error);
            }
        });
        // Reuses the online-pay request model, so both pay endpoints receive the same user and
        // cart id pair.
        UserCartsPayRequest userCartsPayRequest = new UserCartsPayRequest();
        userCartsPayRequest.setUserId(userId);
        userCartsPayRequest.setCartId(cartId);
        volleyRequestController.setBody(userCartsPayRequest);
        volleyRequestController.start();
    }

    //Presenter View Response
    public interface View {

        /**
         * Each request has one success and one error callback, and the activity implements all
         * six.
         */
        void onResponseCartCheckout(UserCartsCheckoutResponse userCartsCheckoutResponse);

        void onErrorResponseCartCheckout(VolleyError error);

        void onResponseCartPay(UserCartsPayResponse userCartsPayResponse);

        void onErrorResponseCartPay(VolleyError error);

        void onResponseCartPayOnDelivery();

        void onErrorResponseCartPayOnDelivery(VolleyError error);

    }
}
