/*
 * Sends the shop-edit screen's network calls and reports each result back through the View
 * interface. Each request method builds a VolleyRequestController with a success lambda and an
 * error lambda, attaches its payload, then calls start. The reply arrives later in one of the
 * lambdas, which forwards it to the matching View callback. Loading a shop and searching tags use
 * GET with parameters and parse the reply through DataParser. Updating uses POST with a body and
 * passes no reply data on.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model.ProductSearchTagsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditRequest;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopUpdateRequest;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShopEditPresenter {
    /**
     * getName gives the fully qualified class name, so log lines are tagged with the package path
     * included.
     */
    private String TAG = ShopEditPresenter.class.getName();
    /**
     * The one View given to the constructor receives every callback from all three requests.
     */
    private ShopEditPresenter.View view;

    public ShopEditPresenter(ShopEditPresenter.View view) {
        this.view = view;
    }


    /**
     * Sends a GET with a ShopEditRequest carrying only shopId. The success lambda logs the raw
     * reply, parses it into ShopEditResponse, and hands it to onEditResponse.
     */
    public void requestEditShop(Integer shopId) {
        String url = Endpoints.BASE_URL_SHOP_EDIT;
        VolleyRequestController request = new VolleyRequestController(Request.Method.GET, url, s -> {
            Log.e(TAG, "onResponse: " + s);
            ShopEditResponse shopEditResponse = DataParser.fromJson(s, ShopEditResponse.class);
            view.onEditResponse(shopEditResponse);
        }, volleyError -> {
            view.onEditErrorResponse(volleyError);
        });
        ShopEditRequest shopEditRequest = new ShopEditRequest();
        shopEditRequest.setShopId(shopId);
        request.setParameters(shopEditRequest);
        request.start();
    }

    /**
     * Sends a GET with a ProductSearchTagsRequest holding the keyword. The parsed
     * ProductSearchTagsResponse goes to onResponseSearchTag, and errors go to
     * onErrorResponseSearchTag.
     */
    public void requestSearchTag(String keyword) {
        String url = Endpoints.BASE_URL_SHOPS_SEARCH_TAG;
        Log.e(TAG, "requestSearchTag: " + url);

        VolleyRequestController request = new VolleyRequestController(Request.Method.GET, url, s -> {
            ProductSearchTagsResponse response = DataParser.fromJson(s,
                    ProductSearchTagsResponse.class);

            view.onResponseSearchTag(response);
        }, volleyError -> {
            view.onErrorResponseSearchTag(volleyError);
        });
        ProductSearchTagsRequest tagsRequest = new ProductSearchTagsRequest();
        // Any exception from setKeyword is only printed. The request is still sent with whatever
        // state tagsRequest has.
        try {
            tagsRequest.setKeyword(keyword);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.setParameters(tagsRequest);
        request.start();
    }

    /**
     * POSTs the whole ShopUpdateRequest as the body. The reply text is only logged, so
     * onUpdateResponse learns that the call succeeded but gets no data from the server.
     */
    public void requestUpdateShop(ShopUpdateRequest shopUpdateRequest) {
        String url = Endpoints.BASE_URL_SHOP_UPDATE;
        VolleyRequestController request = new VolleyRequestController(Request.Method.POST, url, s -> {
            Log.e(TAG, "onResponse:ok " + s);
            view.onUpdateResponse();

        }, volleyError -> {
            view.onUpdateErrorResponse(volleyError);
            Log.d(TAG, "requestUpdateShop:error " + volleyError.getLocalizedMessage());
        });
        // Logs through toString, where the account and card numbers are already masked; the other
        // fields appear in full.
        Log.d(TAG, "requestUpdateShop: " + shopUpdateRequest.toString());
        request.setBody(shopUpdateRequest);
        request.start();
    }

    /**
     * Callbacks the screen implements. Each request has one success method and one error method,
     * and the error methods receive the VolleyError unchanged.
     */
    public interface View {
        void onEditResponse(ShopEditResponse shopEditResponse);

        void onEditErrorResponse(VolleyError volleyError);

        void onUpdateResponse();

        void onUpdateErrorResponse(VolleyError volleyError);

        void onErrorResponseSearchTag(VolleyError volleyError);

        void onResponseSearchTag(ProductSearchTagsResponse response);
    }
}
