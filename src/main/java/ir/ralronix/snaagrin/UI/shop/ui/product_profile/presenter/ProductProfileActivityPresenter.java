/*
 * Sends product-detail and add-to-cart requests to the shop backend and hands each parsed result
 * or error back to a View. Each request method builds a VolleyRequestController with success and
 * error callbacks, attaches its payload, then calls start. Success strings are parsed by
 * DataParser into response model classes before reaching the View.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_profile.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model.CartsSingleProductsAddResponse;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.model.ProductInfoRequest;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.model.ProductInfoResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import org.json.JSONObject;

public class ProductProfileActivityPresenter {
    /**
     * The View set in the constructor receives every callback from both request methods.
     */
    private View view;
    private String TAG =ProductProfileActivityPresenter.class.getName();

    public ProductProfileActivityPresenter(View view){
        this.view=view;
    }
    /**
     * POSTs the product, user and source page, and reports back through the cart-specific View
     * callbacks.
     */
    public void requestAddToCart(Integer userId, Integer productId, String fromPage){
        String URL=Endpoints.BASE_URL_CARTS_SINGLE_PRODUCTS_ADD;
        VolleyRequestController controller=new VolleyRequestController(Request.Method.POST, URL, s -> {
            Log.e(TAG, "onResponse: "+s );
            view.onResponseCartsProductsAdd(DataParser.fromJson(s,CartsSingleProductsAddResponse.class));
        }, volleyError -> {
            // Stays empty when there is no network response, or when its body cannot yield a
            // reason.
            String reason="";
            if (volleyError.networkResponse != null) {
                String json = new String(volleyError.networkResponse.data);
                try {
                    // For example, an error body of {"reason":"out of stock"} yields "out of
                    // stock", while a non-JSON body or a missing key throws, is caught, and leaves
                    // reason empty.
                    JSONObject object = new JSONObject(json);
                    reason = object.getString("reason");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached on every failure, so the View always gets the error with either the parsed
            // reason or an empty string.
            view.onErrorResponseCartsProductsAdd(volleyError,reason);
        });
        CartsSingleProductsAddRequest body=new CartsSingleProductsAddRequest();
        body.setProductId(productId);
        body.setUserId(userId);
        body.setFrom_page(fromPage);
        // The cart payload goes in as a body, unlike requestProductInfo, which passes parameters.
        controller.setBody(body);
        controller.start();
    }
    public void requestProductInfo(Integer productId,String fromPage){
        String URL=Endpoints.BASE_URL_SHOPS_PRODUCTS_SINGLE;
        Log.d(TAG, "requestProductInfo: "+URL);
        VolleyRequestController controller=new VolleyRequestController(Request.Method.GET, URL, s -> {
            Log.e(TAG, "onResponse: "+s );
            view.onResponseProductInfo(DataParser.fromJson(s,ProductInfoResponse.class));
        }, volleyError -> {
            Log.d(TAG, "requestProductInfo: "+volleyError.getLocalizedMessage());
            view.onErrorResponseProductInfo(volleyError);
        });
        ProductInfoRequest request=new ProductInfoRequest();
        request.setProductId(productId);
        request.setFrom_page(fromPage);
        // This GET request carries productId and from_page through setParameters rather than a
        // body.
        controller.setParameters(request);
        controller.start();
    }
    public interface View{
        void onResponseProductInfo(ProductInfoResponse data);
        void onErrorResponseProductInfo(VolleyError volleyError);
        void onResponseCartsProductsAdd(CartsSingleProductsAddResponse data);
        void onErrorResponseCartsProductsAdd(VolleyError volleyError,String errorMsg);
    }
}
