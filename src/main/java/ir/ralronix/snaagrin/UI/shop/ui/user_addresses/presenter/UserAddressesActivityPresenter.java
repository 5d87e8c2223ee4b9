/*
 * Sends the user's shop-address requests to the server and reports each outcome to a View
 * callback. Store, edit and delete go out as POST, and listing goes out as GET. Each method builds
 * a VolleyRequestController with a success listener and an error listener, attaches a request
 * object, then calls start. The listeners run later and call the matching pair of View methods.
 * The presenter keeps only the context and view passed to its constructor, and every callback goes
 * to that stored view.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.AddUserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.AddUserAddressResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.DeleteUserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.EditUserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class UserAddressesActivityPresenter {

    private String TAG = UserAddressesActivityPresenter.class.getName();

    private Context context;
    private View view;

    /**
     * Each request ends in either its success callback or its error callback. Store, delete and
     * update report success with no data; only the listing passes a parsed UserAddressResponse.
     */
    public interface View {
        void onResponseAddressStore();

        void onErrorResponseStore(VolleyError error);

        void onResponseAddressDelete();

        void onErrorResponseDelete(VolleyError error);

        void onUserAddressesResponse(UserAddressResponse response);

        void onUserAddressesError(VolleyError error);

        void onUserAddressUpdateResponse();

        void onUserAddressUpdateError(VolleyError error);
    }

    public UserAddressesActivityPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /*
      add new user address
       */

    public void requestAddressStore(AddUserAddressRequest request) {

        // The target comes from a fixed Endpoints constant, so no per-request values are put into
        // the URL.
        String url = Endpoints.BASE_URL_SHOPS_USER_ADDRESSES_STORE;

        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse add address: " + response);
                // The reply is logged and parsed into AddUserAddressResponse before the view is
                // told that the store succeeded.
                AddUserAddressResponse jsonResponse = DataParser.fromJson(response, AddUserAddressResponse.class);
                view.onResponseAddressStore();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "onErrorResponse: " + error.getMessage());
                error.printStackTrace();
                view.onErrorResponseStore(error);
            }
        });
        // The body is attached after the listeners are set up and before start, so it is in place
        // when the request goes out.
        requestController.setBody(request);
        requestController.start();
    }

    /*
     edit user address
      */

    public void requestEditAddress(EditUserAddressRequest request) {

        String url = Endpoints.BASE_URL_SHOPS_USER_ADDRESSES_UPDATE;

        // Unlike the store, delete and list calls, this one passes the context to the controller.
        VolleyRequestController requestController = new VolleyRequestController(context, Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse:++++++++++++ " + response);
                view.onUserAddressUpdateResponse();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Edit errors go straight to the view without being logged, unlike store and
                // delete errors.
                view.onUserAddressUpdateError(error);
            }
        });
        requestController.setBody(request);
        requestController.start();
    }

    /*
     delete user address
      */

    public void requestRemoveAddress(int addressId) {

        String url = Endpoints.BASE_URL_SHOPS_USER_ADDRESSES_DELETE;

        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                view.onResponseAddressDelete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseDelete(error);
                error.printStackTrace();
                Log.e(TAG, "onErrorResponse: " + error.getMessage());
            }
        });
        // The id is wrapped in DeleteUserAddressRequest and attached with setParameters rather
        // than setBody, as a single address_id value.
        DeleteUserAddressRequest request = new DeleteUserAddressRequest();
        Log.d(TAG, "requestRemoveAddress: " + addressId);
        request.setAddress_id(addressId);
        requestController.setParameters(request);
        requestController.start();
    }

    /*
    get all user addresses
     */

    public void requestUserShopsAddress() {
        String url = Endpoints.BASE_URL_SHOPS_USER_ADDRESSES;
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                // The raw reply is turned into UserAddressResponse by DataParser before the view
                // receives it.
                view.onUserAddressesResponse(DataParser.fromJson(response, UserAddressResponse.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onUserAddressesError(error);
            }
        });
        UserAddressRequest userAddressRequest = new UserAddressRequest();
        // The user id is read from AppPreferencesHelper each time this runs, so the list returned
        // belongs to whichever user is stored at that moment.
        userAddressRequest.setUser_id(new AppPreferencesHelper(context).getUserId());
        // Like delete, listing attaches its request object with setParameters, while store and
        // edit use setBody.
        requestController.setParameters(userAddressRequest);
        requestController.start();
    }


}
