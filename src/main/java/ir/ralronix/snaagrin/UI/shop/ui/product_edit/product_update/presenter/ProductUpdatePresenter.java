/*
 * Runs the three network calls of the product edit screen and hands their results to a View:
 * loading a product by id, searching tags by keyword, and sending an update. Each method builds a
 * VolleyRequestController with success and error handlers, attaches its request object, then calls
 * start(). Results arrive later through the View callbacks, parsed by DataParser into the model
 * types. The only shared state is the View given to the constructor, and the callbacks use it
 * without a null check.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductEditRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductEditResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductUpdateRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model.ProductUpdateResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ProductUpdatePresenter {
    private View view;
    /**
     * getName() gives the fully qualified class name, which serves as the log tag.
     */
    private String TAG = ProductUpdatePresenter.class.getName();

    public interface View {
        void onResponseEdit(ProductEditResponse response);

        void onErrorResponseEdit(VolleyError error);

        void onResponseUpdate(ProductUpdateResponse response);

        void onErrorResponseUpdate(VolleyError error);

        void onSearchTagResponse(ProductSearchTagsResponse response);

    }

    public ProductUpdatePresenter(View view) {
        this.view = view;
    }

    /**
     * Sends a GET with a ProductEditRequest holding productId as its parameters. On success the
     * raw text is logged, parsed into ProductEditResponse and passed to onResponseEdit. Any
     * VolleyError goes unchanged to onErrorResponseEdit.
     */
    public void requestEditProduct(Integer productId) {


        String url = Endpoints.BASE_URL_SHOPS_Edit_PRODUCT;
        VolleyRequestController volleyRequestController;
        volleyRequestController = new VolleyRequestController(Request.Method.GET,
                url,
                response -> {
                    Log.e(TAG, "requestEditProduct: " + response);
                    ProductEditResponse editResponse = DataParser.fromJson(response, ProductEditResponse.class);
                    view.onResponseEdit(editResponse);

                },
                error -> {
                    view.onErrorResponseEdit(error);
                }
        );

        ProductEditRequest request = new ProductEditRequest();
        request.setProduct_id(productId);

        // The request object is attached only after the controller has been built with its
        // handlers, and start() then sends the GET.
        volleyRequestController.setParameters(request);
        volleyRequestController.start();

    }

    /**
     * View declares no error method for tag search, so only a successful reply reaches the view,
     * as a parsed ProductSearchTagsResponse.
     */
    public void requestSearchTag(String searchKeyWord) {

        String url = Endpoints.BASE_URL_SHOPS_SEARCH_TAG;
        VolleyRequestController volley = new VolleyRequestController(Request.Method.GET, url,
                response -> {
                    ProductSearchTagsResponse productSearchTagsResponse = DataParser.fromJson(response, ProductSearchTagsResponse.class);
                    view.onSearchTagResponse(productSearchTagsResponse);
                },
                error -> {
                });


        ProductSearchTagsRequest request = new ProductSearchTagsRequest();
        request.setKeyword(searchKeyWord);

        volley.setParameters(request);
        volley.start();

    }


    /**
     * Unlike the two GET calls, this one sends the request object on a POST through setBody rather
     * than setParameters. The reply is parsed into ProductUpdateResponse and passed to
     * onResponseUpdate before it is logged.
     */
    public void requestUpdateProduct(ProductUpdateRequest request) {
        String url = Endpoints.BASE_URL_SHOPS_UPDATE_PRODUCT;
        VolleyRequestController volleyRequestController;
        volleyRequestController = new VolleyRequestController(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        view.onResponseUpdate(DataParser.fromJson(response, ProductUpdateResponse.class));
                        Log.e(TAG, "onResponse: " + response);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.onErrorResponseUpdate(error);

                    }
                }
        );


        volleyRequestController.setBody(request);
        volleyRequestController.start();


    }


}
