/*
 * Fetches the details of one competition over HTTP and hands the raw reply or error back to its
 * view. The caller builds it with an IView, then calls requestGetCompetitionDetails. The two
 * listeners pass Volley's success string or VolleyError to that view unchanged, so parsing is left
 * to the view.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition_detail.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.model.CompetitionDetailsRequest;
import ir.ralronix.snaagrin.data.Endpoints;

public class SingleCompetitionDetailsActivityPresenter {

    private Context context;
    private IView iView;

    /**
     * Receives the result of a request: the unparsed body on success, or the Volley error on
     * failure.
     */
    public interface IView {
        void onCompetitionDetailsResponse(String response);

        void onCompetitionsDetailError(VolleyError volleyError);
    }

    public SingleCompetitionDetailsActivityPresenter(Context context, IView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void requestGetCompetitionDetails(final Integer competitionId) {
        String url = Endpoints.BASE_URL_SNAAGRIN_COMPETITION_SINGLE_DETAILS;
        VolleyRequestController request = new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                iView.onCompetitionDetailsResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iView.onCompetitionsDetailError(error);
            }
        });
        // The URL is fixed, so the competition id travels only in this parameter object, and it
        // must be set before start() sends the request.
        CompetitionDetailsRequest competitionDetailsRequest = new CompetitionDetailsRequest();
        competitionDetailsRequest.setCompetition_id(competitionId);
        request.setParameters(competitionDetailsRequest);
        request.start();
    }

}
