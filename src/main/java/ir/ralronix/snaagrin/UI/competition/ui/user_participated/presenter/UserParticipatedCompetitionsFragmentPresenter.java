/*
 * Fetches the logged-in user's participated competitions and statistics from the server and passes
 * either the parsed result or the error to a View callback. The host creates the presenter with a
 * Context and itself as View, then calls requestGetUserParticipatedCompetitions. The user id is
 * read from app preferences when the request is built and sent as the request parameters. Volley
 * then invokes one of the two View methods once the request finishes.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_participated.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.competition.ui.user_participated.model.UserParticipatedCompetitionsRequest;
import ir.ralronix.snaagrin.UI.competition.ui.user_participated.model.UserParticipatedCompetitionsResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class UserParticipatedCompetitionsFragmentPresenter {

    /**
     * Used only to build the preferences helper that supplies the user id.
     */
    private Context context;
    private View view;

    public UserParticipatedCompetitionsFragmentPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
    }


    /*
    Request For User Participated Competitions & Statistics
    @params : none
    @return type : void
    @return data : $apiResponse
     */
    public void requestGetUserParticipatedCompetitions() {
        String url = Endpoints.BASE_URL_GET_USER_PARTICIPATED_COMPETITIONS;

        VolleyRequestController controller = new VolleyRequestController(Request.Method.GET, url
                , response -> {
            // The raw response string is mapped onto UserParticipatedCompetitionsResponse here, so
            // the view receives parsed data rather than JSON text.
            UserParticipatedCompetitionsResponse apiResponse = DataParser.fromJson(response, UserParticipatedCompetitionsResponse.class);
            view.onUserParticipatedCompetitionsResponse(apiResponse);
        }, error -> view.onUserParticipatedCompetitionsError(error));

        // A new helper is created on each call, so every request sends whatever user id is stored
        // at that moment.
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
        UserParticipatedCompetitionsRequest bodyParams = new UserParticipatedCompetitionsRequest();
        bodyParams.setUser_id(appPreferencesHelper.getUserId());
        controller.setParameters(bodyParams);
        // Parameters have to be set before start; the two callbacks above run later, when the
        // request completes.
        controller.start();
    }

    public interface View {
        void onUserParticipatedCompetitionsResponse(UserParticipatedCompetitionsResponse apiResponse);

        void onUserParticipatedCompetitionsError(VolleyError error);
    }
}
