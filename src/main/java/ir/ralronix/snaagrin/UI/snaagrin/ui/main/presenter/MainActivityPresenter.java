/*
 * Fetches the home-page badge numbers for one user and passes the result to the view. The
 * presenter builds a GET request to the badge endpoint with a HomePageBadgeNumbersRequest holding
 * the user id as its parameters. It sends the raw response string or the VolleyError back through
 * IView, leaving all parsing to the view.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.HomePageBadgeNumbersRequest;
import ir.ralronix.snaagrin.data.Endpoints;

public class MainActivityPresenter {
    private Context context;
    private MainActivityPresenter.IView iView;

    public MainActivityPresenter(Context context, MainActivityPresenter.IView iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * Sends one request per call, with no guard against concurrent or repeated calls; each reply
     * reaches the same IView.
     */
    public void requestGetHomePageBadgeNumbers(int user_id) {
        String url = Endpoints.BASE_URL_HOME_PAGE_BADGE_NUMBERS;

        VolleyRequestController request = new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                iView.onHomePageBadgeNumbersResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iView.onHomePageBadgeNumbersError(error);
            }
        });
        // The parameters are attached after the listeners are built but before start(), so they go
        // out with the request.
        HomePageBadgeNumbersRequest badgeNumbersRequest = new HomePageBadgeNumbersRequest();
        badgeNumbersRequest.setUser_id(user_id);
        request.setParameters(badgeNumbersRequest);
        request.start();

    }

    /**
     * Implemented by the caller; exactly one of the two methods runs per request, with the raw
     * body or the error.
     */
    public interface IView {
        void onHomePageBadgeNumbersResponse(String response);

        void onHomePageBadgeNumbersError(VolleyError error);
    }
}
