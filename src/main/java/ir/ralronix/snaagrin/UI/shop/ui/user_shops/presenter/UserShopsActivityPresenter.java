/*
 * Sends the shop-list request and passes the result back to a View callback. userShopsRequest
 * builds a GET to the user-shops endpoint and attaches the request object as its parameters
 * through VolleyRequestController. It then starts the request. On success the body is logged,
 * parsed by DataParser into a UserShopsResponse and handed to onUserShopsResponse. On failure the
 * VolleyError goes to onUserShopsError. The View is fixed at construction.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_shops.presenter;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.model.UserShopsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.model.UserShopsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class UserShopsActivityPresenter extends AppCompatActivity {


    private View view;
    private Context context;
    private String TAG=UserShopsActivityPresenter.class.getName();



    public UserShopsActivityPresenter(View view,Context context){

        this.view=view;
        this.context=context;
    }





    public void userShopsRequest(UserShopsRequest userShopsRequest){



        String userShopsRequestBaseUrl= Endpoints.BASE_URL_USER_SHOPS;

        // Each call builds a new controller, so two calls in a row send two separate requests that
        // share the same callbacks.
        VolleyRequestController mVolleyRequest;
        mVolleyRequest = new VolleyRequestController(Request.Method.GET,
                userShopsRequestBaseUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: "+response);
                        final UserShopsResponse userShopsResponse = DataParser.fromJson(response,UserShopsResponse.class);

                        view.onUserShopsResponse(userShopsResponse);

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onUserShopsError(error);

            }
        });

        // The caller's request object is passed as it is, so the page value sent is whatever the
        // caller last set on it.
        mVolleyRequest.setParameters(userShopsRequest);
        mVolleyRequest.start();



    }



    /**
     * Callback contract that the screen implements: the success listener calls onUserShopsResponse
     * and the error listener calls onUserShopsError.
     */
    public interface View{


        public void onUserShopsResponse(UserShopsResponse userShopsResponse);


        void onUserShopsError(VolleyError error);
    }
}
