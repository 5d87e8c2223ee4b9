/*
 * Sends the two network requests the shop-creation screen needs and passes their results back
 * through the nested View interface. requestCreateShop posts a CreateShopRequest body, parses a
 * successful reply into CreateShopResponse and reports a failure as an HTTP status code.
 * requestShopRules fetches the vendor rules and passes either the raw response body or the Volley
 * error straight through. Both methods return at once and Volley calls back later, so the View
 * given to the constructor must still be usable when the replies arrive.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_create.presenter;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.data.ApiModels.shop.create_shop.CreateShopRequest;
import ir.ralronix.snaagrin.data.ApiModels.shop.create_shop.CreateShopResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class CreateShopActivityPresenter extends BaseActivity {
    private String TAG = CreateShopActivityPresenter.class.getName();
    /**
     * This view receives every result; it is set once at construction and never replaced.
     */
    private View view;
    private Context context;

    public CreateShopActivityPresenter(View view, Context context) {
        this.view = view;
        this.context = context;
        Log.d(TAG, "CreateShopActivityPresenter: ++++++++++++++++++++++++++++");
    }

    public void requestCreateShop(CreateShopRequest createShopRequest) {
        String url = Endpoints.BASE_URL_STORE_SHOP_REQUEST;
        VolleyRequestController volleyRequestController = new VolleyRequestController(this,
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse:" + response);
                        // Parsing happens here, so the view only ever sees the typed
                        // CreateShopResponse.
                        CreateShopResponse createShopResponse = DataParser.fromJson(response, CreateShopResponse.class);
                        view.onCreateShopResponse(createShopResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        // no network response (e.g. no connection or timeout) falls back to a generic code
                        view.onCreateShopError(error.networkResponse != null ? error.networkResponse.statusCode : 0);
                    }
                }
        );
        // The body is attached before start so that it goes out with the POST.
        volleyRequestController.setBody(createShopRequest);
        volleyRequestController.start();
    }

    public void requestShopRules() {
        String url = Endpoints.BASE_URL_VENDOR_RULES;
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // No parsing here: the view gets the raw body and must turn it into a
                        // RulesResponse itself.
                        view.onResponseRules(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.onErrorRulesResponse(error);
                    }
                });
        volleyRequestController.start();
    }

    /**
     * Callbacks the screen implements, one for success and one for failure per request.
     */
    public interface View {
        void onCreateShopResponse(CreateShopResponse createShopResponse);

        void onCreateShopError(int code);

        void onResponseRules(String body);

        void onErrorRulesResponse(VolleyError error);
    }
}
