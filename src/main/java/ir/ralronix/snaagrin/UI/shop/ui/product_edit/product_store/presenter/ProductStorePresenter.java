/*
 * Sends the two network calls for the product store screen and reports each outcome through the
 * View given to the constructor. requestSearchTag makes a GET with the typed keyword and passes
 * the parsed tag response to the view. requestStoreProduct POSTs a ProductStoreRequest as the body
 * and only signals success. Both build a VolleyRequestController, attach the payload and then call
 * start, so results arrive later through Volley listeners instead of return values. On failure the
 * view is told first, and the server's error body is logged after that.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.presenter;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductStoreRequest;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ProductStorePresenter {
    private String TAG = ProductStorePresenter.class.getName();
    /**
     * Set once by the constructor and used by all four listeners to report results.
     */
    private View view;

    public ProductStorePresenter(View view) {
        this.view = view;
    }

    public interface View {
        void onResponseProductStore();

        void onErrorResponseProductStore(VolleyError volleyError);

        void onResponseSearchTag(ProductSearchTagsResponse productSearchTagsResponse);

        void onErrorResponseSearchTag(VolleyError volleyError);
    }

    public void requestSearchTag(String stringTag) {
        String url = Endpoints.BASE_URL_SHOPS_SEARCH_TAG;
        Log.e(TAG, "requestSearchTag: " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, url, response -> {
            ProductSearchTagsResponse productSearchTagsResponse = DataParser.fromJson(response, ProductSearchTagsResponse.class);
            Log.e(TAG, "requestSearchTag: " + response);
            view.onResponseSearchTag(productSearchTagsResponse);
        }, error -> {
            view.onErrorResponseSearchTag(error);
            // networkResponse is null when the request failed without a server reply, as with a
            // timeout or no connection, so both it and its data are checked before decoding.
            if (error.networkResponse != null && error.networkResponse.data != null) {
                Log.e(TAG, "requestSearchTag: " + new String(error.networkResponse.data));
            }
        });
        // The keyword goes out as a request parameter through setParameters, while the store call
        // below uses setBody instead.
        ProductSearchTagsRequest productSearchTagsRequest = new ProductSearchTagsRequest();
        productSearchTagsRequest.setKeyword(stringTag);
        volleyRequestController.setParameters(productSearchTagsRequest);
        volleyRequestController.start();
    }

    /**
     * Sends productStoreRequest as the POST body without checking any of its fields; the caller
     * learns the outcome only through the two listeners.
     */
    public void requestStoreProduct(ProductStoreRequest productStoreRequest) {
        String url = Endpoints.BASE_URL_SHOPS_STORE_PRODUCT;
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                // Success passes no data to the view; the server's reply is only logged.
                view.onResponseProductStore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseProductStore(error);
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    if (networkResponse.data != null) {
                        String errorBody = new String(networkResponse.data);
                        // log the body in chunks of 1000 characters
                        for (int i = 0; i <= errorBody.length() / 1000; i++) {
                            // For a 2500-character body, i runs from 0 to 2 and logs [0,1000),
                            // [1000,2000) and [2000,2500). For exactly 2000 characters the loop
                            // runs a third time and logs an empty slice, and an empty body logs
                            // one empty line.
                            int start = i * 1000;
                            int end = Math.min((i + 1) * 1000, errorBody.length());
                            Log.e(TAG, errorBody.substring(start, end));
                        }
                    }
                }
            }
        });
        volleyRequestController.setBody(productStoreRequest);
        volleyRequestController.start();

    }

}
