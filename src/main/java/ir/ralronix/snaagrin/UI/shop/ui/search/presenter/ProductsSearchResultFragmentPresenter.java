/*
 * Sends the backend requests behind the product search results screen and hands their outcomes
 * back through the View callbacks. requestSearch sends the page, query, city id and limit as
 * parameters of a GET to the product search endpoint. requestAddToCart posts the user id, product
 * id and source page to the single-product cart endpoint. Each method builds a
 * VolleyRequestController with a success and an error listener, fills a request model, attaches
 * it, then calls start(); the listeners run later and report to the view given to the constructor,
 * the only state the presenter keeps.
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchProducsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchProductsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import org.json.JSONObject;

public class ProductsSearchResultFragmentPresenter {

    private String TAG =ProductsSearchResultFragmentPresenter.class.getName();

    /**
     * Callback target set once in the constructor; every listener calls into it, so it must still
     * be usable when a response arrives.
     */
    private View view;


    /**
     * Each request method reports through one pair of these: success with the parsed model, or
     * failure with the VolleyError.
     */
    public interface View{
        void onProductsSearchResultResponse(SearchProductsResponse response);
        void onProductsSearchResultError(VolleyError error);
        void onResponseCartsProductsAdd(CartsSingleProductsAddResponse response);
        void onErrorResponseCartsProductsAdd(VolleyError error,String reason);
    }

    public ProductsSearchResultFragmentPresenter(View view) {
        this.view = view;
    }

    /**
     * fromPage goes into the request body next to the ids, so the server learns which screen the
     * add came from.
     */
    public void requestAddToCart(Integer userId, Integer productId,String fromPage){
        String url = Endpoints.BASE_URL_CARTS_SINGLE_PRODUCTS_ADD;
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, url,
                response -> {
                    Log.e(TAG, "onResponse: " +response );
                    CartsSingleProductsAddResponse cartsSingleProductsAddResponse =
                            DataParser.fromJson(response,CartsSingleProductsAddResponse.class);


                    view.onResponseCartsProductsAdd(cartsSingleProductsAddResponse);
                }, error -> {
            // reason stays "" when there is no network response (no connection or a timeout), when
            // the body is not JSON, or when it lacks a "reason" key, so the view never gets null.
            // For example, a body of {"reason":"x"} yields "x", while a plain-text body yields "".
            String reason = "";
            if (error.networkResponse != null) {
                // The error body bytes are decoded with the platform default charset.
                String body = new String(error.networkResponse.data);
                try {
                    // getString throws when the key is missing; the catch below keeps reason empty
                    // instead of skipping the view callback.
                    body = new JSONObject(body)
                            .getString("reason");
                    reason = body;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Called in every error case, so the screen can always close its loading state.
            view.onErrorResponseCartsProductsAdd(error,reason);


        });

        // The body is filled and attached before start() so the posted request carries it.
        CartsSingleProductsAddRequest productsAddRequest = new CartsSingleProductsAddRequest();
        productsAddRequest.setProductId(productId);
        productsAddRequest.setUserId(userId);
        productsAddRequest.setFrom_page(fromPage);
        requestController.setBody(productsAddRequest);
        requestController.start();
    }
    public void requestSearch(int page,String query,int city_id,int limit){
        String url =Endpoints.BASE_URL_SEARCH_PRODUCTS;
        Log.e(TAG, "requestSearch: " +url );
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "onResponse: " +response );
                        SearchProductsResponse productsResponse =
                                DataParser.fromJson(response,SearchProductsResponse.class);


                        view.onProductsSearchResultResponse(productsResponse);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: erorrrr" );

                view.onProductsSearchResultError(error);
            }
        });

        // Passed through setParameters rather than setBody, which matches the GET method used for
        // the search.
        SearchProducsRequest productsRequest= new SearchProducsRequest();
        productsRequest.setCity_id(city_id);
        productsRequest.setPage(page);
        productsRequest.setQuery(query);
        productsRequest.setLimit(limit);
        requestController.setParameters(productsRequest);
        requestController.start();

    }
}
