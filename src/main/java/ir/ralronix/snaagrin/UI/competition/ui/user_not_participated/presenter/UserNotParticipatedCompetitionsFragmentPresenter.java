/*
 * Fetches the competitions list for the user whose id is stored in app preferences and hands the
 * outcome back to a View. The caller builds the presenter with a Context and a View, then calls
 * requestGetUserNotParticipatedCompetitions. The reply arrives later through one of the two View
 * methods: on success as a parsed UserNotParticipatedCompetitionsResponse, on failure as the raw
 * VolleyError.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.model.UserNotParticipatedCompetitionsRequest;
import ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.model.UserNotParticipatedCompetitionsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class UserNotParticipatedCompetitionsFragmentPresenter {

    /**
     * Implemented by the screen that shows the list. Only the two listeners built in
     * requestGetUserNotParticipatedCompetitions call these methods.
     */
    public interface View {
        void onUserNotParticipatedCompetitionsResponse(UserNotParticipatedCompetitionsResponse userNotParticipatedCompetitionsResponse);

        void onUserNotParticipatedCompetitionsError(VolleyError error);
    }

    /**
     * Used only to open AppPreferencesHelper each time a request is built.
     */
    private Context context;
    private View view;

    public UserNotParticipatedCompetitionsFragmentPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void requestGetUserNotParticipatedCompetitions() {
        String requestUrl = Endpoints.BASE_URL_GET_USER_NOT_PARTICIPATED_COMPETITIONS;
        // A GET to a fixed endpoint. Success runs the body through DataParser.fromJson before
        // passing it on, and failure forwards the error unchanged.
        VolleyRequestController volleyRequestController = new VolleyRequestController(
                Request.Method.GET,
                requestUrl,
                response -> {
                    UserNotParticipatedCompetitionsResponse userNotParticipatedCompetitionsResponse = DataParser.fromJson(response, UserNotParticipatedCompetitionsResponse.class);
                    view.onUserNotParticipatedCompetitionsResponse(userNotParticipatedCompetitionsResponse);
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.onUserNotParticipatedCompetitionsError(error);
                    }
                }
        );
        // The user id is read from preferences on every call, so a different stored user is picked
        // up on the next request. It is set as the request's parameters, and start() is the final
        // step.
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
        UserNotParticipatedCompetitionsRequest data = new UserNotParticipatedCompetitionsRequest();
        data.setUser_id(appPreferencesHelper.getUserId());
        volleyRequestController.setParameters(data);
        volleyRequestController.start();
    }
}
