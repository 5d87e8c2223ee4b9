/*
 * Fetches a user's order counts and hands the outcome back to a view. requestUserOrderCounts
 * builds a GET request for the order-count endpoint, attaches the user id through a
 * UserOrderCountsRequest, and starts it. The reply arrives later in one of two callbacks: parsed
 * into UserOrderCountsResponse on success, or passed on as the raw VolleyError on failure.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.model.UserOrderCountsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.model.UserOrderCountsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class FragmentProfilePresenter {

    /**
     * Receives the results; FragmentProfile implements it.
     */
    public interface View{
        void onResponseOrderCounts(UserOrderCountsResponse userOrderCountsResponse);
        void onErrorResponseOrderCounts(VolleyError volleyError);
    }

    private View view;
    private String TAG = FragmentProfilePresenter.class.getName();

    public FragmentProfilePresenter(View view) {
        this.view = view;
    }

    /**
     * Returns at once and results arrive later through view; each call issues a new request with
     * no check for one already running.
     */
    public void requestUserOrderCounts(Integer userId) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOPS_ORDERS_COUNT,
                response -> {
                    Log.e(TAG, "onResponse: " + response);
                    view.onResponseOrderCounts(DataParser.fromJson(response, UserOrderCountsResponse.class));
                }, volleyError -> {
            view.onErrorResponseOrderCounts(volleyError);
        });
        UserOrderCountsRequest userOrderCountsRequest = new UserOrderCountsRequest();
        userOrderCountsRequest.setUserId(userId);
        volleyRequestController.setParameters(userOrderCountsRequest);
        volleyRequestController.start();
    }
}
