/*
 * Fetches one user's cart and passes the outcome to a View. requestUserCart builds a GET request
 * with a success listener and an error listener. It fills a UserCartsSingleRequest with the user
 * and cart ids and attaches it as the request parameters. Then it starts the request. On success,
 * the raw string is parsed into UserCartsSingleResponse and handed to onUserCartResponse. On
 * failure, the VolleyError is handed to onUserCartError.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model.UserCartsSingleRequest;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model.UserCartsSingleResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class BuyProcessProductsPresenter {

    private View view;
    private String TAG = BuyProcessProductsPresenter.class.getName();

    public BuyProcessProductsPresenter(View view) {
        this.view = view;
    }

    /**
     * Callbacks that the screen implements. The presenter calls one of them when the cart request
     * completes.
     */
    public interface View {

        void onUserCartResponse(UserCartsSingleResponse response);

        void onUserCartError(VolleyError error);

    }

    public void requestUserCart(Integer userId, Integer cartId) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_USER_CARDS_SINGLE, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Log.d(TAG, "onResponse:requestUserCart " + s);
                UserCartsSingleResponse response = DataParser.fromJson(s, UserCartsSingleResponse.class);
                view.onUserCartResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.onUserCartError(volleyError);
            }
        });
        // The ids travel as request parameters, not in the URL. The same endpoint constant serves
        // every cart.
        UserCartsSingleRequest userCartsSingleRequest = new UserCartsSingleRequest();
        userCartsSingleRequest.setUserId(userId);
        userCartsSingleRequest.setCartId(cartId);
        volleyRequestController.setParameters(userCartsSingleRequest);
        // The listeners above run only after this call, when the request has finished.
        volleyRequestController.start();
    }

}
