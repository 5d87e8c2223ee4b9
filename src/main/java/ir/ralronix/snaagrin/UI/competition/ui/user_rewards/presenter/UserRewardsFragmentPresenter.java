/*
 * Fetches the current user's competition rewards with a GET request and hands the outcome to an
 * IView. requestGetUserRewards builds a VolleyRequestController whose listeners forward the raw
 * response string or the VolleyError unchanged. It then reads the stored user id into a
 * UserRewardsRequest, attaches that as the parameters and starts the request. Parsing is left to
 * the view.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_rewards.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.competition.ui.user_rewards.model.UserRewardsRequest;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class UserRewardsFragmentPresenter {
    private Context context;
    private IView iView;
    private AppPreferencesHelper appPreferencesHelper;

    /**
     * Callback contract implemented by the screen that owns this presenter; it receives either the
     * raw body or the error.
     */
    public interface IView {
        void onUserRewardError(VolleyError error);

        void onUserRewardResponse(String response);

    }

    public UserRewardsFragmentPresenter(Context context, IView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void requestGetUserRewards() {
        String url = Endpoints.BASE_URL_SNAAGRIN_USER_COMPETITION_REWARDS;

        VolleyRequestController request = new VolleyRequestController(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        iView.onUserRewardResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        iView.onUserRewardError(error);
                    }
                });

        // A fresh preferences helper is made on each call, so the id sent is whatever is stored at
        // call time.
        appPreferencesHelper = new AppPreferencesHelper(context);
        UserRewardsRequest userRewardsRequest = new UserRewardsRequest();
        userRewardsRequest.setUserId(appPreferencesHelper.getUserId());

        // Parameters are attached before start so the user id travels with this request.
        request.setParameters(userRewardsRequest);
        request.start();
    }

}
