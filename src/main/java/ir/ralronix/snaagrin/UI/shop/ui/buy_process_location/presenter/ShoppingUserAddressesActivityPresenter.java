/*
 * Sends three Volley requests for the checkout address step and reports each outcome through a
 * matching pair of View callbacks. Each method builds a VolleyRequestController from an HTTP
 * method, an endpoint, a success listener and an error listener, attaches a Gson-mapped payload,
 * and then calls start. A String reply is parsed with DataParser.fromJson into a response type
 * before the success callback runs. An error passes its VolleyError straight to the error
 * callback. The only state shared by the methods is the view given to the constructor.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.presenter;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.model.ShopCartAssignAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.model.ShopCartAssignAddressResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.AddUserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.AddUserAddressResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class ShoppingUserAddressesActivityPresenter {

    /**
     * The full class name serves as the logcat tag for the reply dumps below.
     */
    private String TAG = ShoppingUserAddressesActivityPresenter.class.getName();

    /**
     * The presenter drives these callbacks; each request method reports through its own success
     * and error pair: addresses, assign or store.
     */
    public interface View {
        void onUserAddressesError(VolleyError volleyError);

        void onUserAddressesResponse(UserAddressResponse userAddressResponse);

        void onResponseAddressAssign(ShopCartAssignAddressResponse response);

        void onErrorResponseAddressAssign(VolleyError error);

        void onResponseAddressStore();

        void onErrorResponseStore(VolleyError error);
    }

    /**
     * Set once by the constructor; every listener below calls into this object.
     */
    private View view;

    public ShoppingUserAddressesActivityPresenter(View view) {
        this.view = view;
    }

    /**
     * Fetches the address list for userId with a GET. The id goes through setParameters, not
     * through setBody as the two POST methods do.
     */
    public void requestUserShopsAddress(Integer userId) {

        VolleyRequestController volleyJsonRequestGet = new VolleyRequestController(
                com.android.volley.Request.Method.GET,
                Endpoints.BASE_URL_SHOPS_USER_ADDRESSES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        UserAddressResponse userAddressResponse = DataParser.fromJson(response, UserAddressResponse.class);
                        view.onUserAddressesResponse(userAddressResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.onUserAddressesError(error);
                    }
                });

        UserAddressRequest userAddressRequest = new UserAddressRequest();
        userAddressRequest.setUser_id(userId);
        // Parameters are attached before start, so they are in place when the request goes out.
        volleyJsonRequestGet.setParameters(userAddressRequest);
        volleyJsonRequestGet.start();
    }

    /**
     * Note the argument order: cart first, then address. The log line below prints the address
     * first, so address 7 with cart 3 logs as "7_3".
     */
    public void requestShopCartAssignAddress(Integer cart_id, Integer address_id) {
        VolleyRequestController volleyJsonRequest = new VolleyRequestController(
                com.android.volley.Request.Method.POST,
                Endpoints.BASE_URL_USER_SHOPPING_ADDRESSES_SINGLE_ASSIGN_TO_CART,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse add address: " + response);
                        ShopCartAssignAddressResponse shopCartAssignAddressResponse = DataParser.fromJson(response, ShopCartAssignAddressResponse.class);
                        view.onResponseAddressAssign(shopCartAssignAddressResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The stack trace is printed to the log before the error is passed on to
                        // the view.
                        error.printStackTrace();
                        view.onErrorResponseAddressAssign(error);
                    }
                });
        ShopCartAssignAddressRequest shopCartAssignAddressRequest = new ShopCartAssignAddressRequest();
        shopCartAssignAddressRequest.setAddressId(address_id);
        shopCartAssignAddressRequest.setCartId(cart_id);
        Log.d(TAG, "requestShopCartAssignAddress: " + address_id + "_" + cart_id);
        // The request object goes out as the POST body, unlike the GET above, which uses
        // parameters.
        volleyJsonRequest.setBody(shopCartAssignAddressRequest);
        volleyJsonRequest.start();
    }

    /**
     * POSTs the caller-built request as the body, unchanged. The caller must set the user id
     * first, as the activity does before calling this.
     */
    public void requestAddressStore(AddUserAddressRequest addUserAddressRequest) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(com.android.volley.Request.Method.POST,
                Endpoints.BASE_URL_SHOPS_USER_ADDRESSES_STORE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse add address: " + response);
                        AddUserAddressResponse addUserAddressResponse = DataParser.fromJson(response, AddUserAddressResponse.class);
                        // This callback takes no argument, so the view learns only that the store
                        // succeeded, not what the server returned.
                        view.onResponseAddressStore();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        view.onErrorResponseStore(error);
                    }
                });
        volleyRequestController.setBody(addUserAddressRequest);
        volleyRequestController.start();
    }

}
