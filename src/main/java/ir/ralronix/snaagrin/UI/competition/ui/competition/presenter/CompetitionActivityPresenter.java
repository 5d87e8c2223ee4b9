/*
 * Sends the user's chosen option for one competition question to the server and reports the
 * outcome to a screen through the View callbacks. requestStoreAnswer builds a POST with
 * VolleyRequestController and fills a StoreAnswerRequest body with the stored user id and the
 * given option, question and competition ids, then starts it. A reply string is parsed into
 * StoreAnswerResponse and passed to OnStoreAnswerResponse, and a Volley error goes to
 * OnStoreAnswerError. The three heart-state callbacks are declared on View but this presenter
 * never calls them.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.competition.ui.competition.model.StoreAnswerRequest;
import ir.ralronix.snaagrin.UI.competition.ui.competition.model.StoreAnswerResponse;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.SingleCompetitionResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class CompetitionActivityPresenter {
    private Context context;
    public View view;

    public CompetitionActivityPresenter(Context context, View view) {
        this.view = view;
        this.context = context;
    }

    /**
     * Precondition: competition must not be null, because its id is read while building the body.
     */
    public void requestStoreAnswer(int answer_id, int question_id, SingleCompetitionResponse.Competition competition) {

        // Built on each call, so the user id sent is whatever is stored at the moment of the
        // request.
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(context);
        Response.Listener<String> responseListener = response -> {
            StoreAnswerResponse storeAnswerResponse = DataParser.fromJson(response, StoreAnswerResponse.class);
            view.OnStoreAnswerResponse(storeAnswerResponse);
        };
        Response.ErrorListener errorListener = error -> {
            view.OnStoreAnswerError(error);
        };

        // POST to the single-answer endpoint; the two listeners above are the only way a result
        // gets back to the view.
        VolleyRequestController requestController = new VolleyRequestController(Request.Method.POST,Endpoints.BASE_URL_SNAAGRIN_COMPETITION_SINGLE_ANSWER,responseListener,errorListener);

        StoreAnswerRequest storeAnswerRequest = new StoreAnswerRequest();
        storeAnswerRequest.setUser_id(appPreferencesHelper.getUserId());
        storeAnswerRequest.setOption_id(answer_id);
        storeAnswerRequest.setQuestion_id(question_id);
        storeAnswerRequest.setCompetition_id(competition.getId());

        // The body is attached before start() on the next line, so the request is sent with every
        // field filled.
        requestController.setBody(storeAnswerRequest);
        requestController.start();
    }

    public interface View {

        void OnStoreAnswerResponse(StoreAnswerResponse storeAnswerResponse);

        void OnStoreAnswerError(VolleyError error);

        void OnHeartStateIsDanger();

        void OnHeartStateIsStable();

        void OnHeartStateIsWarning();

    }
}
