/*
 * Sends the two network requests of the shop products screen and reports their results to a View.
 * Each request method builds a VolleyRequestController with a success and an error callback, fills
 * a request model, attaches it and then starts it. Results come back only through the View
 * methods. The product list is sent as GET parameters and the add-to-cart call as a POST body, and
 * the View given to the constructor receives every later callback.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.ShopProfileUserProductsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.ShopProfileUserProductsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import org.json.JSONObject;

public class ShopProfileUserProductPresenter {

    /**
     * Set once in the constructor. Every callback calls it without a null check, so a null view
     * throws as soon as a response or error arrives.
     */
    private View view;

    /**
     * Implemented by the screen. Each of the two requests has one success method and one error
     * method here.
     */
    public interface View {

        void onResponseProducts(ShopProfileUserProductsResponse shopUserProfileResponse);
        void onErrorResponseProducts(VolleyError error);
        void onResponseCartsProductsAdd(CartsSingleProductsAddResponse cartsSingleProductsAddResponse);
        /**
         * reason holds the server's message when it can be read from the error body, and an empty
         * string otherwise.
         */
        void onErrorResponseCartsProductsAdd(VolleyError volleyError, String reason);

    }

    public ShopProfileUserProductPresenter(View view) {
        this.view = view;
    }

    private String TAG = ShopProfileUserProductPresenter.class.getName();

    /**
     * Adds one product to a user's cart. The controller is built first, then the body is attached,
     * and start() comes last, so the body is in place before the request is started.
     */
    public void requestAddToCart(Integer user_id, Integer product_id, String from_page) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(

                Request.Method.POST,
                Endpoints.BASE_URL_CARTS_SINGLE_PRODUCTS_ADD,
                response -> {

                    Log.e(TAG, "onResponse: " + response );

                    // The response string is parsed as CartsSingleProductsAddResponse and the
                    // result goes straight to the view.
                    view.onResponseCartsProductsAdd(DataParser.fromJson(response, CartsSingleProductsAddResponse.class));

                },
                error -> {

                    // Starts empty, so the view always gets a non-null reason. That covers a
                    // missing networkResponse, such as when no reply arrived, and a body that is
                    // not JSON or has no reason key.
                    String reason = "";
                    if (error.networkResponse != null) {
                        // the server puts its error message in the "reason" field of the body
                        String body = new String(error.networkResponse.data);
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            // getString throws a JSONException when the key is missing, and the
                            // catch leaves reason empty. For example, a body of {"reason":"out of
                            // stock"} yields the reason out of stock.
                            reason = jsonObject.getString("reason");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    view.onErrorResponseCartsProductsAdd(error, reason);

                }
        );

        CartsSingleProductsAddRequest cartsSingleProductsAddRequest = new CartsSingleProductsAddRequest();
        cartsSingleProductsAddRequest.setProductId(product_id);
        cartsSingleProductsAddRequest.setUserId(user_id);
        cartsSingleProductsAddRequest.setFrom_page(from_page);

        volleyRequestController.setBody(cartsSingleProductsAddRequest);
        volleyRequestController.start();

    }

    /**
     * Loads one page of a shop's products with the given paging, filter, sort, search and category
     * values. Any null argument is stored as null in the request object.
     */
    public void requestShopUserProfileProducts(Integer shopId, Integer page, Integer limit, String filter_by, String order_by, String query, Integer category_id) {

        VolleyRequestController volleyRequestController = new VolleyRequestController(

                Request.Method.GET,
                Endpoints.BASE_URL_SHOPS_PROFILE_PRODUCTS,
                response -> {

                    Log.d(TAG, "OnShopUserProfileProductsResponse: " + response );

                    view.onResponseProducts(DataParser.fromJson(response, ShopProfileUserProductsResponse.class));

                },
                error -> {

                    // Only the VolleyError is passed on. Unlike the cart call, no reason is read
                    // from the error body here.
                    view.onErrorResponseProducts(error);

                }
        );

        ShopProfileUserProductsRequest shopProfileUserProductsRequest = new ShopProfileUserProductsRequest();
        shopProfileUserProductsRequest.setShop_id(shopId);
        shopProfileUserProductsRequest.setPage(page);
        shopProfileUserProductsRequest.setLimit(limit);
        shopProfileUserProductsRequest.setFilter_by(filter_by);
        shopProfileUserProductsRequest.setOrder_by(order_by);
        shopProfileUserProductsRequest.setQuery(query);
        shopProfileUserProductsRequest.setCategory_id(category_id);


        // The request object goes in as parameters rather than a body, to match the GET method
        // above. It must be set before start() is called.
        volleyRequestController.setParameters(shopProfileUserProductsRequest);
        volleyRequestController.start();

    }


}
