/*
 * Drives two news calls and reports to a View. requestNews sends a GET with a NewsRequest holding
 * the user id as parameters. It logs the reply, parses it with DataParser into a NewsResponse and
 * passes that to the view; errors go to onErrorResponseNews. setViewNews POSTs a NewsSingleRequest
 * holding the news id as the body. It only logs a success reply, and it forwards errors to
 * onErrorResponseNewsSingle.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsRequest;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsResponse;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsSingleRequest;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.model.NewsSingleResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class NewsPresenter {
    private String TAG = NewsPresenter.class.getName();
    private NewsPresenter.View view;

    /**
     * Leaves view null; only the setViewNews error path catches the exception that a null view
     * then raises.
     */
    public NewsPresenter() {

    }

    public NewsPresenter(NewsPresenter.View view) {
        this.view = view;
    }

    public void requestNews(Integer userId) {
        String url = Endpoints.BASE_URL_GET_NEWS;
        Log.e(TAG, "requestNews: " + url);
        VolleyRequestController volley = new VolleyRequestController(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // log the response in 1000-character chunks
                if (response != null)
                    for (int i = 0; i <= response.length() / 1000; i++) {
                        // For a 2500-character reply, i runs 0..2 and logs the ranges 0-1000,
                        // 1000-2000 and 2000-2500, with Math.min capping the last end.
                        int start = i * 1000;
                        Log.e(TAG, "onResponse:requestNews" + response.substring(start, Math.min(start + 1000, response.length())));
                    }
                Log.e(TAG, "onResponse:requestNews " + response);
                // Parses the whole body into NewsResponse; sections missing from the JSON stay
                // null inside the result.
                NewsResponse newsResponse = DataParser.fromJson(response, NewsResponse.class);
                view.onResponsNews(newsResponse);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onErrorResponseNews(error);
                Log.e(TAG, "onErrorResponse:requestNews " + error);

            }
        });
        NewsRequest newsRequest = new NewsRequest();
        newsRequest.setUserId(userId);
        // The user id goes in as request parameters, while setViewNews uses setBody instead.
        volley.setParameters(newsRequest);
        volley.start();
    }
    /**
     * Reports one news id with a POST; a success reply is only logged and no view method is
     * called.
     */
    public  void setViewNews(Integer newsId) {
        String url = Endpoints.BASE_URL_SET_VIEW_NEWS;
        VolleyRequestController volley = new VolleyRequestController(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "onResponse:requestNewsSingle " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any exception from the view callback, including a null view, is swallowed so it
                // does not leave the listener.
                try {
                    view.onErrorResponseNewsSingle(error);
                } catch (Exception e) {
                }

            }
        });
        NewsSingleRequest newsRequest = new NewsSingleRequest();
        newsRequest.setNewsId(newsId);
        volley.setBody(newsRequest);
        volley.start();
    }

    /**
     * onResponseNewsSingle is never called by this presenter, while each of the other three
     * methods is.
     */
    public interface View {
        void onResponsNews(NewsResponse response);

        void onResponseNewsSingle(NewsSingleResponse response);

        void onErrorResponseNews(VolleyError error);

        void onErrorResponseNewsSingle(VolleyError error);
    }
}
