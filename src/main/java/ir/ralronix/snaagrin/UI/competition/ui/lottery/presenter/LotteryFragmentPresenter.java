/*
 * Fetches finished competitions and the winners of one competition from the server, and reports
 * each outcome to a View callback. Each public method builds a VolleyRequestController with a
 * success lambda and an error lambda, then starts it. On success the raw response string is
 * logged, parsed by DataParser into a response model and forwarded without any null check. On
 * failure the VolleyError is forwarded unchanged. The context is used only to read the user id
 * from preferences for the winners request.
 */
package ir.ralronix.snaagrin.UI.competition.ui.lottery.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.model.CompetitionWinnersRequest;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.model.CompetitionWinnersResponse;
import ir.ralronix.snaagrin.UI.competition.ui.lottery.model.FinishedCompetitionResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class LotteryFragmentPresenter {
    /**
     * Log tag for the raw responses printed by the success callbacks.
     */
    private String TAG=LotteryFragmentPresenter.class.getName();
    private Context context;
    /**
     * Receiver of every result; set once in the constructor and never replaced.
     */
    View view;


    public LotteryFragmentPresenter(Context context,View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Callbacks come in success/error pairs, one pair per request method below, and exactly one of
     * each pair is called per request.
     */
    public interface View{
        void onFinishedCompetitionsError(VolleyError error);
        void onFinishedCompetitionsResponse(FinishedCompetitionResponse response);
        void onCompetitionWinnersResponse(CompetitionWinnersResponse winnersResponse);
        void onCompetitionWinnersError(VolleyError error);
    }

    /**
     * Sends the competition id together with the stored user id, so the winners returned depend on
     * who is signed in.
     */
    public void requestGetCompetitionWinners(int competitionId) {

        String url = Endpoints.BASE_URL_COMPETITION_WINNERS;
        VolleyRequestController volleyRequestController =
                new VolleyRequestController(Request.Method.GET, url, response -> {
                    Log.d(TAG, "requestGetfg32432CompetitionWinners: " + response);
                    CompetitionWinnersResponse competitionWinnersResponse = DataParser.fromJson(response, CompetitionWinnersResponse.class);
                     view.onCompetitionWinnersResponse(competitionWinnersResponse);
                }, error -> {
                    view.onCompetitionWinnersError(error);
                });

        // A new preferences helper is created on each call rather than kept as a field; it only
        // supplies the user id.
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
        CompetitionWinnersRequest competitionWinnersRequest = new CompetitionWinnersRequest();
        competitionWinnersRequest.setCompetition_id(competitionId);
        competitionWinnersRequest.setUser_id(appPreferencesHelper.getUserId());


        // The request model is filled and handed over before start(), so the controller holds the
        // parameters when the request is launched.
        volleyRequestController.setParameters(competitionWinnersRequest);
        volleyRequestController.start();
    }

    /**
     * Unlike the winners call, no parameters are attached; the endpoint alone selects the data.
     */
    public void requestGetFinishedCompetitions() {

        String url = Endpoints.BASE_URL_SNAAGRIN_FINISHED_COMPETITIONS;
        VolleyRequestController volleyRequestController =
                new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponseweqdas: " + response);
                        FinishedCompetitionResponse finishedCompetitionResponse = DataParser.fromJson(response, FinishedCompetitionResponse.class);
                        view.onFinishedCompetitionsResponse(finishedCompetitionResponse);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.onFinishedCompetitionsError(error);
                    }
                });
        volleyRequestController.start();
    }
}
