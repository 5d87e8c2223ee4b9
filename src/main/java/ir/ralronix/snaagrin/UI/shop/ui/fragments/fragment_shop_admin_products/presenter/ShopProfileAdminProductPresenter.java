/*
 * Sends the shop-admin product requests for one screen and reports each outcome back through the
 * View callbacks. Each public method picks an endpoint, builds a request model holding its
 * parameters, attaches success and error listeners to a VolleyRequestController and then starts
 * it. Delete and hide/show return the caller's product id, and the hidden flag, on success without
 * reading the response body. The list request instead parses the body into a
 * ShopProfileAdminProductsResponse. Besides the tag, the only state is the View, so several
 * requests can be in flight at once.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model.ProductDeleteRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model.ProductHideAndShowRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model.ShopProfileAdminProductsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model.ShopProfileAdminProductsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShopProfileAdminProductPresenter {
    private String TAG = ShopProfileAdminProductPresenter.class.getName();
    /**
     * The callback target given at construction. Every listener below calls into it, so it must
     * stay usable while any request is still pending.
     */
    private View view;

    public ShopProfileAdminProductPresenter(View view) {
        this.view = view;
    }

    /**
     * Contract the screen implements. It has one success and one error callback per request kind,
     * and each pair is fired by exactly one of the three request methods below.
     */
    public interface View {
        void onResponseProducts(ShopProfileAdminProductsResponse shopProfileAdminProductsResponse);
        void onErrorResponseProducts(VolleyError volleyError);

        void onResponseProductHideAndShow(Integer product_id, boolean isHidden);
        void onErrorResponseProductHideAndShow(VolleyError volleyError);

        void onResponseProductDelete(Integer product_id);
        void onErrorResponseProductDelete(VolleyError volleyError);
    }

    /**
     * Asks the server to delete one product with a POST. The only parameter is the product id,
     * carried in a ProductDeleteRequest.
     */
    public void requestShopAdminProfileProductDelete(final Integer product_id) {
        String url = Endpoints.BASE_URL_SHOPS_PRODUCTS_SINGLE_DELETE;
        Log.d(TAG, "requestShopAdminProfileProductDelete: " + url);
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: " + response);
                // The response text is only logged. Success is signalled with the id captured from
                // the argument, which is why product_id is final.
                view.onResponseProductDelete(product_id);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseProductDelete(error);
            }
        });

        // The parameters are set after the listeners are built but before start(), so the request
        // carries the id when it is sent.
        ProductDeleteRequest productDeleteRequest = new ProductDeleteRequest();
        productDeleteRequest.setProductId(product_id);

        requestController.setParameters(productDeleteRequest);
        requestController.start();
    }

    /**
     * The flag chooses the endpoint: true posts to the hide URL and false to the show URL. The
     * body holds only the id, so the URL alone decides the action.
     */
    public void requestShopAdminProfileProductHideAndShow(final Integer product_id, final boolean isHidden) {
        String url;
        if (isHidden)
            url = Endpoints.BASE_URL_SHOPS_PRODUCTS_SINGLE_HIDE;
        else
            url = Endpoints.BASE_URL_SHOPS_PRODUCTS_SINGLE_SHOW;

        Log.d(TAG, "requestShopAdminProfileProductHideAndShow: " + url);
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: " + response);
                // Passes back the same flag that was requested, so the view can apply the new
                // visibility without parsing the reply.
                view.onResponseProductHideAndShow(product_id, isHidden);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseProductHideAndShow(error);
            }
        });

        ProductHideAndShowRequest productHideAndShowRequest = new ProductHideAndShowRequest();
        productHideAndShowRequest.setProductId(product_id);

        requestController.setParameters(productHideAndShowRequest);
        requestController.start();
    }

    /**
     * Fetches one page of a shop's products with GET. Page and limit give the page number and
     * size, and filter_by, order_by and query narrow and sort the list. Query may be null.
     */
    public void requestShopAdminProfileProducts(Integer shop_id, Integer page, Integer limit, String filter_by, String order_by, String query) {
        String url = Endpoints.BASE_URL_SHOPS_PROFILE_PRODUCTS;
        Log.e(TAG, "requestEditShop: " + url);
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse: " + response);
                // The raw JSON is mapped onto the response model and handed to the view unchanged;
                // the view reads the paging data from it.
                ShopProfileAdminProductsResponse productsResponse = DataParser.fromJson(response, ShopProfileAdminProductsResponse.class);
                Log.e(TAG, "onResponse2: " + productsResponse);
                view.onResponseProducts(productsResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseProducts(error);
            }
        });

        ShopProfileAdminProductsRequest productsRequest = new ShopProfileAdminProductsRequest();
        productsRequest.setShop_id(shop_id);
        productsRequest.setPage(page);
        productsRequest.setLimit(limit);
        productsRequest.setFilter_by(filter_by);
        productsRequest.setOrder_by(order_by);
        productsRequest.setQuery(query);
        requestController.setParameters(productsRequest);
        requestController.start();
    }
}
