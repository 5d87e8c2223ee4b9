/*
 * Builds and sends the two requests behind the competitions home screen and hands each parsed
 * reply to a View. Each request method creates a VolleyRequestController with GET, an endpoint and
 * two callbacks. It then attaches a request object carrying the stored user id and calls start().
 * The success callback parses the reply text with DataParser into a response model and forwards
 * it, and the error callback forwards the VolleyError unchanged. HomeFragment implements View, so
 * replies flow back into the fragment that created this presenter.
 */
package ir.ralronix.snaagrin.UI.competition.ui.home.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.CompetitionsRequest;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.CompetitionsResponse;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.SingleCompetitionRequest;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.SingleCompetitionResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class HomeFragmentPresenter {

    /**
     * Used only to open AppPreferencesHelper for the user id on each request.
     */
    private Context context;
    private View view;

    public HomeFragmentPresenter(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Fetches the user's competition list. A parsed reply goes to onActiveCompetitionsResponse and
     * a failure goes to onActiveCompetitionsError.
     */
    public void requestGetActiveCompetition() {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SNAAGRIN_COMPETITIONS, response -> {
            Log.d("TAG", "requestGetActiveCompetitiondsadsa: " + response);
            CompetitionsResponse competitionsResponse =
                    DataParser.fromJson(response, CompetitionsResponse.class);
            view.onActiveCompetitionsResponse(competitionsResponse);
        }, error -> {
            view.onActiveCompetitionsError(error);
        });
        // The user id is read from preferences on every call and is not cached in this presenter.
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
        CompetitionsRequest competitionsRequest = new CompetitionsRequest();
        competitionsRequest.setUser_id(appPreferencesHelper.getUserId());
        // The request object is attached before start(), so the request goes out with the user id
        // already set.
        volleyRequestController.setParameters(competitionsRequest);
        volleyRequestController.start();
    }

    /**
     * competitionId is sent as the competition id, and the parsed result goes to
     * onSingleCompetitionResponse.
     */
    public void requestGetQuestion(int competitionId) {
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SNAAGRIN_COMPETITION_SINGLE, response -> {
            Log.d("TAG", "dsdassdrequestGetQuestion: " + response);
            SingleCompetitionResponse singleCompetitionResponse =
                    DataParser.fromJson(response, SingleCompetitionResponse.class);
            view.onSingleCompetitionResponse(singleCompetitionResponse);
        }, error -> {
            view.onSingleCompetitionError(error);
        });
        // Follows the same pattern as requestGetActiveCompetition, with the competition id sent
        // alongside the user id.
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
        SingleCompetitionRequest singleCompetitionRequest = new SingleCompetitionRequest();
        singleCompetitionRequest.setUser_id(appPreferencesHelper.getUserId());
        singleCompetitionRequest.setCompetition_id(competitionId);

        volleyRequestController.setParameters(singleCompetitionRequest);
        volleyRequestController.start();
    }


    /**
     * Callbacks the presenter calls from inside the Volley callbacks. Each request method reports
     * only to its own response and error pair.
     */
    public interface View {
        void onActiveCompetitionsError(VolleyError error);

        void onActiveCompetitionsResponse(CompetitionsResponse competitionsResponse);

        void onSingleCompetitionError(VolleyError error);

        void onSingleCompetitionResponse(SingleCompetitionResponse singleCompetitionResponse);

    }
}
