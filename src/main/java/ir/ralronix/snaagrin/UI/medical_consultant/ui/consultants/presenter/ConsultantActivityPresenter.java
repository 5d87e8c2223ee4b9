/*
 * Requests the consultant list for a category over Volley and passes the raw response string, or
 * the VolleyError, to its IView without parsing either. requestGetConsultantList builds a GET
 * request to BASE_URL_CONSULTANTS. It then attaches a ConsultantsRequest that carries the category
 * id as the request parameters and starts the request. The result comes back later through the
 * listeners.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.presenter;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.model.ConsultantsRequest;
import ir.ralronix.snaagrin.data.Endpoints;

public class ConsultantActivityPresenter {
    private Context context;

    private IView iView;

    public ConsultantActivityPresenter(Context context, IView iView) {
        this.context = context;
        this.iView = iView;
    }

    public void requestGetConsultantList(int category_id) {

        VolleyRequestController requestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_CONSULTANTS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The body is passed on as an unparsed string; the view is responsible for
                        // turning it into a ConsultantsResponse.
                        iView.onGetConsultantResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                iView.onGetConsultantError(error);
            }
        });

        // The category id is sent inside this parameter object; the endpoint URL itself stays
        // fixed for every category.
        ConsultantsRequest consultantsRequest = new ConsultantsRequest();

        consultantsRequest.setCategory_id(category_id);

        requestController.setParameters(consultantsRequest);

        requestController.start();


    }


    /**
     * ConsultantsActivity implements this interface, and one of the two methods is called for each
     * finished request.
     */
    public interface IView {
        void onGetConsultantResponse(String jsonObject);

        void onGetConsultantError(VolleyError error);
    }
}
