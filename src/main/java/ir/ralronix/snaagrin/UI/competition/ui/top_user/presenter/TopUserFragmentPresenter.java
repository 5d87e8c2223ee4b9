/*
 * Requests the top-users ranking with Volley and reports back through IView. requestGetTopUsers
 * builds a GET request to the top-users endpoint and attaches a TopUserRequest carrying the stored
 * user id. It starts the request, and the raw response text or the VolleyError is handed to the
 * view unchanged.
 */
package ir.ralronix.snaagrin.UI.competition.ui.top_user.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.competition.ui.top_user.model.TopUserRequest;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class TopUserFragmentPresenter {
    public interface IView {
        /**
         * Receives the unparsed response body; parsing is the view's job.
         */
        void onTopUsersResponse(String data);

        void onTopUsersError(VolleyError error);
    }
    private IView iView;
    private Context context;

    public TopUserFragmentPresenter(Context context, IView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void requestGetTopUsers() {
        String url = Endpoints.BASE_URL_SNAAGRIN_COMPETITION_TOP_USERS;
        // The listeners only forward, so the view must be ready to handle either callback once the
        // request has started.
        VolleyRequestController request = new VolleyRequestController(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        iView.onTopUsersResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        iView.onTopUsersError(error);
                    }
                }
        );

        // The user id is read from preferences at each call, so a changed login is picked up on
        // the next request.
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);

        TopUserRequest topUserRequest = new TopUserRequest();
        topUserRequest.setUserId(appPreferencesHelper.getUserId());

        // Parameters are attached before start(), so they are in place when the request is sent.
        request.setParameters(topUserRequest);
        request.start();
    }
}
