/*
 * Fetches the consultation categories from the server for the main screen and reports the outcome
 * to its view. One GET request is built per call through the app's Volley request wrapper. The raw
 * response string or the VolleyError is passed straight to the IView, which does all parsing and
 * UI updates.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.main.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.data.Endpoints;

public class MedicalConsultantMainActivityPresenter {
    private Context context;
    private IView iView;

    public interface IView {
        void onConsultantsCategoriesError(VolleyError volleyError);

        void onConsultantsCategoriesResponse(String response);
    }

    public MedicalConsultantMainActivityPresenter(Context context, IView iView) {
        this.context = context;
        this.iView = iView;
    }

    /**
     * Each call issues a fresh request, and every reply or error produces one view callback.
     */
    public void requestGetConsultantsCategories() {
        new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_CONSULTANTS_CATEGORIES, new Response.Listener<String>() {
            public void onResponse(String response) {
                iView.onConsultantsCategoriesResponse(response);
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError volleyError) {
                iView.onConsultantsCategoriesError(volleyError);
            }
        }).start();
    }
}
