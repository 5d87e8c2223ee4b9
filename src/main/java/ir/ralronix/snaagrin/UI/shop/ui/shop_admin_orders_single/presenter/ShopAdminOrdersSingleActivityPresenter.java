/*
 * Sends the two network calls behind the single-order admin screen and reports each outcome to a
 * View callback. requestOrder issues a GET for one order identified by shop and order id, parses
 * the reply into ShopAdminOrderResponse and passes it on. requestOrderStatusChange POSTs a new
 * status for an order. Each call builds its own VolleyRequestController, attaches its request
 * object, then starts it, and the presenter keeps no state besides the View it was built with.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model.ShopAdminOrderRequest;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model.ShopAdminOrderResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model.ShopAdminOrderStatusChangeRequest;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model.ShopAdminOrderStatusChangeResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShopAdminOrdersSingleActivityPresenter {
    private String TAG = ShopAdminOrdersSingleActivityPresenter.class.getName();

    /**
     * Callbacks come in success and error pairs, one pair for each request method.
     */
    public interface View {
        void onResponseOrder(ShopAdminOrderResponse shopAdminOrderResponse);

        void onErrorResponseOrder(VolleyError error);

        /**
         * status echoes the value that was requested, because the parsed reply carries no fields.
         */
        void onResponseOrderStatusChange(ShopAdminOrderStatusChangeResponse statusChangeResponse, String status);

        void onErrorResponseOrderStatusChange(VolleyError error);
    }

    private View view;

    public ShopAdminOrdersSingleActivityPresenter(View view) {
        this.view = view;
    }

    public void requestOrder(Integer shopId, Integer orderId) {

        VolleyRequestController volleyRequestController = new VolleyRequestController(
                Request.Method.GET, Endpoints.BASE_URL_SHOPS_ORDERS_SINGLE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                ShopAdminOrderResponse shopAdminOrderResponse = DataParser.fromJson(response, ShopAdminOrderResponse.class);
                view.onResponseOrder(shopAdminOrderResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseOrder(error);
            }
        });

        // The GET carries shop and order ids through setParameters rather than a body.
        ShopAdminOrderRequest shopAdminOrderRequest = new ShopAdminOrderRequest();
        shopAdminOrderRequest.setShopId(shopId);
        shopAdminOrderRequest.setOrderId(orderId);

        volleyRequestController.setParameters(shopAdminOrderRequest);

        volleyRequestController.start();
    }

    /**
     * status is final so the anonymous listener can capture it and hand it back to the view on
     * success.
     */
    public void requestOrderStatusChange(Integer orderId, final String status) {

        VolleyRequestController volleyRequestController = new VolleyRequestController(
                Request.Method.POST, Endpoints.BASE_URL_SHOPS_ORDERS_SINGLE_CHANGE_STATUS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                view.onResponseOrderStatusChange(DataParser.fromJson(response, ShopAdminOrderStatusChangeResponse.class), status);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseOrderStatusChange(error);
            }
        });

        ShopAdminOrderStatusChangeRequest statusChangeRequest = new ShopAdminOrderStatusChangeRequest();
        statusChangeRequest.setStatus(status);
        statusChangeRequest.setOrderId(orderId);

        // The status change is attached as a body, unlike the order fetch, which uses parameters.
        volleyRequestController.setBody(statusChangeRequest);

        volleyRequestController.start();
    }
}
