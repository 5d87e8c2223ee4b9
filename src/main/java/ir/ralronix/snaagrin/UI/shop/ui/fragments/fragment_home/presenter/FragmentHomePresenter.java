/*
 * Issues the three network calls behind the shop home screen (add-to-cart, home-page rows and shop
 * rules) and hands each result or error back to the View given to the constructor. Each method
 * builds a VolleyRequestController with a success lambda, which parses the response string through
 * DataParser into a model type, and an error lambda, which forwards the VolleyError. The presenter
 * keeps no state besides the view reference, so the three calls do not depend on each other.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.presenter;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.BuildConfig;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.model.PostersRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.model.PostersResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_rules.model.ShopRulesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import org.json.JSONObject;

public class FragmentHomePresenter {

    private String TAG = FragmentHomePresenter.class.getName();

    private FragmentHomePresenter.View view;

    /**
     * Callbacks come in success and error pairs, one pair per request method; only the add-to-cart
     * error callback also receives a message taken from the response body.
     */
    public interface View {
        void onPosterResponse(PostersResponse response);

        void onPosterError(VolleyError error);

        void onResponseCartsProductsAdd(CartsSingleProductsAddResponse response);

        void onErrorResponseCartsProductsAdd(VolleyError error, String errorMessage);

        void onResponseRules(ShopRulesResponse shopRulesResponse);

        void onErrorRulesResponse(VolleyError error);
    }


    public FragmentHomePresenter(FragmentHomePresenter.View view) {
        this.view = view;
    }


    /**
     * Sends userId, productId and fromPage as the POST body. The request object is filled after
     * the controller is built, but setBody runs before start, so the body is in place when the
     * request is started.
     */
    public void requestAddToCart(Integer userId, Integer productId, String fromPage) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.POST, Endpoints.BASE_URL_CARTS_SINGLE_PRODUCTS_ADD, response -> {
            Log.e(TAG, "onResponse: " + response);
            view.onResponseCartsProductsAdd(DataParser.fromJson(response, CartsSingleProductsAddResponse.class));
        }, error -> {

            // The error message falls back to an empty string when no response came back
            // (networkResponse is null), when the body is not JSON, or when it has no reason key.
            // For example, the body {"reason":"Out of stock"} yields Out of stock, while a
            // plain-text body throws inside the try and resets body to empty. The bytes are
            // decoded with the platform default charset.
            String body = "";
            NetworkResponse networkResponse = error.networkResponse;
            if (networkResponse != null) {
                try {
                    body = new String(networkResponse.data);
                    JSONObject jsonObject = new JSONObject(body);
                    body = jsonObject.getString("reason");
                } catch (Exception e) {
                    e.printStackTrace();
                    body = "";
                }
            }
            view.onErrorResponseCartsProductsAdd(error, body);
        });
        CartsSingleProductsAddRequest cartsProductsAddRequest = new CartsSingleProductsAddRequest();
        cartsProductsAddRequest.setProductId(productId);
        cartsProductsAddRequest.setUserId(userId);
        cartsProductsAddRequest.setFrom_page(fromPage);
        volleyRequestController.setBody(cartsProductsAddRequest);
        volleyRequestController.start();
    }

    /**
     * Sends city_id and the build's APP_VERSION_ID through setParameters rather than setBody,
     * matching the GET method; a null city_id is passed on as is.
     */
    public void requestPosters(Integer city_id) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_HOMEPAGE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The view is called before the log line, so an exception thrown in
                // onPosterResponse means the response is never logged.
                view.onPosterResponse(DataParser.fromJson(response, PostersResponse.class));
                Log.e(TAG, "onResponse: posters " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onPosterError(error);
            }
        });
        PostersRequest request = new PostersRequest();
        request.setCity_id(city_id);
        request.setVersion_id(BuildConfig.APP_VERSION_ID);
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }

    /**
     * Takes no input and sends no body or parameters; only the fixed rules URL is requested.
     */
    public void requestShopRules() {

        String url = Endpoints.BASE_URL_SHOPS_RULES;
        Log.e(TAG, "requestShopRules: " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, url, response -> {
            Log.e(TAG, "onResponsegdfgdfgfdg: " + response);
            view.onResponseRules(DataParser.fromJson(response, ShopRulesResponse.class));
        }, error -> {
            view.onErrorRulesResponse(error);
        });
        volleyRequestController.start();
    }


}
