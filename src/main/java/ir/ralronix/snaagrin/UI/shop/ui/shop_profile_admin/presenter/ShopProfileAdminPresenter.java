/*
 * Fetches a shop's admin profile with one Volley GET and reports the parsed reply or the error to
 * the View it was built with. requestShopAdminProfile builds the controller with both listeners,
 * attaches a request object holding the shop and owner ids, then starts it. The success path
 * parses the raw string with DataParser into ShopProfileAdminResponse; the error path passes the
 * VolleyError through untouched.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.model.ShopProfileAdminRequest;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.model.ShopProfileAdminResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShopProfileAdminPresenter {
    /**
     * The callback target; it is held for the presenter's lifetime, so a reply arriving after the
     * screen closes is still delivered to it.
     */
    private View view;
    private String TAG = ShopProfileAdminPresenter.class.getName();

    /**
     * Exactly one of these two methods is called per request, depending on whether Volley reports
     * success or error.
     */
    public interface View {
        void onErrorResponseShopInfo(VolleyError volleyError);

        void onResponseShopInfo(ShopProfileAdminResponse shopProfileAdminResponse);
    }

    public ShopProfileAdminPresenter(View view) {
        this.view = view;
    }

    public void requestShopAdminProfile(Integer shop_id, Integer owner_id) {
        String url = Endpoints.BASE_URL_SHOPS_PROFILE_ADMIN_SINGLE;
        Log.d(this.TAG, "requestShopAdminProfile: " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, url, responseString -> {
            Log.e(TAG, "onResponse: " + responseString);
            // Parsing happens on the raw string; a reply that does not match the model shape
            // depends on DataParser's handling.
            ShopProfileAdminResponse shopProfileAdminResponse = DataParser.fromJson(responseString, ShopProfileAdminResponse.class);
            this.view.onResponseShopInfo(shopProfileAdminResponse);

        }, volleyError -> {
            Log.d(TAG, "requestShopAdminProfile: " + volleyError.getLocalizedMessage());
            view.onErrorResponseShopInfo(volleyError);
        });
        // Parameters are attached after the listeners are set and before start, so the ids go out
        // with this request.
        ShopProfileAdminRequest shopProfileAdminRequest = new ShopProfileAdminRequest();
        shopProfileAdminRequest.setShop_id(shop_id);
        shopProfileAdminRequest.setOwner_id(owner_id);
        volleyRequestController.setParameters(shopProfileAdminRequest);
        volleyRequestController.start();
    }
}
