/*
 * Fetches one shop's orders for the admin screen over Volley and hands the result back through the
 * View callbacks. requestShopAdminProfileOrders builds a GET to a fixed orders endpoint, attaches
 * the shop id as a request object and starts the call. A success body is parsed into
 * ShopProfileAdminOrdersResponse before onResponseOrders is called. A failure reaches
 * onErrorResponseOrders unchanged.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.model.ShopProfileAdminOrdersRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.model.ShopProfileAdminOrdersResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShopProfileAdminOrdersPresenter {

    /**
     * Contract the screen implements: one method takes the parsed body, the other takes the raw
     * Volley failure.
     */
    public interface View {

        void onResponseOrders(ShopProfileAdminOrdersResponse response);

        void onErrorResponseOrders(VolleyError error);

    }

    private View view;
    private String TAG = ShopProfileAdminOrdersPresenter.class.getName();

    public ShopProfileAdminOrdersPresenter(View view) {
        this.view = view;
    }

    public void requestShopAdminProfileOrders(Integer shop_id) {

        String url;

        // The URL carries no shop id, so the shop is named only by the parameters set below.
        url = Endpoints.BASE_URL_SHOPS_ORDERS;

        Log.e(TAG, "requestShopAdminProfileOrders: " + url);

        VolleyRequestController controller = new VolleyRequestController(
                Request.Method.GET,
                url,
                responseBody -> {
                    view.onResponseOrders(DataParser.fromJson(responseBody, ShopProfileAdminOrdersResponse.class));
                },
                error -> {
                    view.onErrorResponseOrders(error);
                });

        ShopProfileAdminOrdersRequest request = new ShopProfileAdminOrdersRequest();
        request.setShop_id(shop_id);

        // The parameters are attached before start() sends the request.
        controller.setParameters(request);

        controller.start();
    }
}
