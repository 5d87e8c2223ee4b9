/*
 * Sends the cart screen's two network calls through VolleyRequestController and reports each
 * outcome to a View callback. requestUserCarts issues a GET with a UserCartsRequest as parameters
 * and hands the parsed UserCartsResponse to the view. requestUserCartsDestroy issues a POST with a
 * UserCartsDestroyRequest as body and, on success, gives back the deleted cart's id. Errors from
 * either call go straight to the matching error callback with the VolleyError.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model.UserCartsDestroyRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model.UserCartsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model.UserCartsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class FragmentCartPresenter {

    private String TAG = FragmentCartPresenter.class.getName();
    /**
     * The callback target given at construction; both requests deliver their responses and errors
     * to it.
     */
    private View view;

    public FragmentCartPresenter(View view) {
        this.view = view;
    }

    public void requestUserCarts(Integer user_id, String fromPage) {
        String url = Endpoints.BASE_URL_USER_CARTS;
        Log.e(TAG, "requestUserCarts: url " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "requestUserCarts:response: " + response);
                        // DataParser turns the raw JSON string into a UserCartsResponse before the
                        // view sees it.
                        view.onUserCartsResponse(DataParser.fromJson(response
                                , UserCartsResponse.class));

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.onUserCartsError(error);
                    }
                }
        );

        UserCartsRequest request = new UserCartsRequest();
        request.setUser_id(user_id);
        request.setFrom_page(fromPage);

        // The request object is filled and attached after the listeners are set, and start() comes
        // last, so user id and page are already in place when the call goes out.
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }

    /**
     * cart_id is captured by the success listener so the view learns which cart was deleted; the
     * server's reply body itself is only logged.
     */
    public void requestUserCartsDestroy(final Integer cart_id, Integer user_id) {
        String url = Endpoints.BASE_URL_CARTS_SINGLE_DESTROY;
        Log.e(TAG, "requestUserCartsDestroy: url " + url);
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, "requestUserCartsDestroy:response: " + response);
                        view.onUserCartDestroyResponse(cart_id);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.onUserCartDestroyError(error);
                    }
                }
        );

        UserCartsDestroyRequest request = new UserCartsDestroyRequest();
        request.setCart_id(cart_id);
        request.setUser_id(user_id);

        // Unlike the GET above, this request carries its data as a body rather than as parameters.
        volleyRequestController.setBody(request);
        volleyRequestController.start();
    }

    /**
     * Implemented by FragmentCart, with one success callback and one error callback per request.
     */
    public interface View {
        void onUserCartsResponse(UserCartsResponse user_cart_response);

        void onUserCartsError(VolleyError error);

        void onUserCartDestroyResponse(Integer cart_id);

        void onUserCartDestroyError(VolleyError error);

    }

}
