/*
 * Fetches one shop's profile over HTTP and hands the parsed result, or the failure, to a View
 * callback. requestShopUserProfile builds a GET request to the single-shop profile endpoint, adds
 * the shop id and source page as parameters, and starts it. The success listener parses the body
 * into ShopProfileUserResponse and calls onResponseShopInfo, while the error listener forwards the
 * VolleyError to onErrorResponseShopInfo.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.model.ShopProfileUserRequest;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.model.ShopProfileUserResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShopProfileUserPresenter {
    private String TAG = ShopProfileUserPresenter.class.getName();

    /**
     * Receiver of both callbacks; set once in the constructor and used by every request this
     * presenter starts.
     */
    private View view;

    public ShopProfileUserPresenter(View view) {
        this.view = view;
    }

    /**
     * from_page may be null when the caller has none; it is put into the request unchanged.
     */
    public void requestShopUserProfile(Integer shop_id, String from_page) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(
                Request.Method.GET,
                Endpoints.BASE_URL_SHOPS_PROFILE_SINGLE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        Log.e(TAG, "OnShopUserProfileResponse: " + body);
                        // The whole body is parsed as one ShopProfileUserResponse, from which the
                        // view later reads shop fields and categories.
                        ShopProfileUserResponse shopProfileUserResponse = DataParser.fromJson(body, ShopProfileUserResponse.class);
                        view.onResponseShopInfo(shopProfileUserResponse);

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        view.onErrorResponseShopInfo(volleyError);

                    }
                });

        ShopProfileUserRequest request = new ShopProfileUserRequest();
        request.setShop_id(shop_id);
        request.setFrom_page(from_page);

        // Parameters are attached after the listeners are set up and must be in place before
        // start() sends the request.
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }

    public interface View {
        void onResponseShopInfo(ShopProfileUserResponse shopProfileUserResponse);

        void onErrorResponseShopInfo(VolleyError volleyError);
    }
}
