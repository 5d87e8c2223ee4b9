/*
 * Sends the backend requests behind the shop search results screen and reports back through its
 * View interface. requestSearchShops sends limit, city id, page and query as parameters of a GET
 * to the shop search endpoint and hands the parsed SearchShopsResponse, or the VolleyError, to the
 * view. requestAddToCart posts a user id and product id to the single-product cart endpoint and,
 * on failure, pulls a "reason" string from the JSON error body. Both methods build the controller
 * with its listeners first, then attach the request model and call start(); the view and context
 * are fixed at construction.
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchShopsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.search.model.SearchShopsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import org.json.JSONObject;

public class ShopsSearchResultFragmentPresenter {

    private String TAG = ShopsSearchResultFragmentPresenter.class.getName();

    private View view;

    private Context context;

    /**
     * The screen implements these; each request reports through one success or failure method.
     */
    public interface View{
        void onResponseCartsProductsAdd(CartsSingleProductsAddResponse response);
        void onErrorResponseCartsProductsAdd(VolleyError error,String msg);
        void onShopsSearchResultResponse(SearchShopsResponse response);
        void onShopsSearchResultError(VolleyError error);
    }
    public ShopsSearchResultFragmentPresenter(View view,Context context) {
        this.view = view;
        this.context =context;
    }
    /**
     * Unlike the product search presenter, this body carries no source page, only the two ids.
     */
    public void requestAddToCart(Integer userId, Integer productId){
        String url = Endpoints.BASE_URL_CARTS_SINGLE_PRODUCTS_ADD;
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, url,
                response -> {
                    Log.e(TAG, "onResponse: " +response );
                    CartsSingleProductsAddResponse cartsSingleProductsAddResponse =
                            DataParser.fromJson(response,CartsSingleProductsAddResponse.class);


                    view.onResponseCartsProductsAdd(cartsSingleProductsAddResponse);
                }, error -> {
            // reason stays "" when there is no network response, the body is not JSON or it has no
            // "reason" key, so the view never receives null; a body of {"reason":"x"} yields "x".
            String reason = "";
            if (error.networkResponse != null) {
                // Decoded with the platform default charset.
                String body = new String(error.networkResponse.data);
                try {
                    body = new JSONObject(body)
                            .getString("reason");
                    reason = body;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Reached in every error case, with or without a parsed reason.
            view.onErrorResponseCartsProductsAdd(error,reason);


        });

        CartsSingleProductsAddRequest productsAddRequest = new CartsSingleProductsAddRequest();
        productsAddRequest.setProductId(productId);
        productsAddRequest.setUserId(userId);
        requestController.setBody(productsAddRequest);
        requestController.start();
    }

    /**
     * Parameter order differs from the product search call (limit first, query last), so callers
     * must match this signature.
     */
    public void requestSearchShops(int limit,int city_id,int page,String query){
        String url = Endpoints.BASE_URL_SEARCH_SHOPS;
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " +response);
                       SearchShopsResponse searchShopsResponse =
                               DataParser.fromJson(response, SearchShopsResponse.class);
                       view.onShopsSearchResultResponse(searchShopsResponse);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               // The view hears of the failure before the stack trace is printed.
               view.onShopsSearchResultError(error);
               error.printStackTrace();

            }
        });

        // Attached as parameters to match the GET method, then the request is started.
        SearchShopsRequest searchShopsRequest = new SearchShopsRequest();
        searchShopsRequest.setCity_id(city_id);
        searchShopsRequest.setPage(page);
        searchShopsRequest.setQuery(query);
        searchShopsRequest.setLimit(limit);

        requestController.setParameters(searchShopsRequest);
        requestController.start();
    }
}
