/*
 * Makes the category screen's two network calls through VolleyRequestController and reports back
 * to the view it was built with. requestCategories fills a ShopCategoriesRequest, attaches it and
 * starts a GET. It then forwards the parsed response, or an error signal, to the IView.
 * requestSendCategoryClickToDataAnalytic sends a click report and ignores its outcome.
 * selectCategory only relays a choice to the view, and that view reference is the only state.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.presenter;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.SendClickToDataAnalyticRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.ShopCategoriesRequest;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories.ShopCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

public class FragmentCategoriesPresenter {
    private String TAG = FragmentCategoriesPresenter.class.getName();
    private IView view;

    public FragmentCategoriesPresenter(IView view) {
        this.view = view;
    }

    /**
     * Callbacks the fragment implements; the first two are called from the Volley listeners and
     * the third from selectCategory.
     */
    public interface IView {
        void onCategoriesResponse(ShopCategoriesResponse response);

        void onErrorResponse();

        void onSelectCategory(Integer categoryId,String categoryName,boolean fromCategoryPage);
    }

    /**
     * Fetches one page of categories, and shops if there are any, under parentId, where null means
     * the top level. The parsed response goes straight to the view; a failed request is
     * logged, and the view is told through onErrorResponse().
     */
    public void requestCategories(Integer parentId, Integer page, Integer limit) {
        // The listeners are wired in before any parameters exist, and nothing is sent until
        // start() at the end, so setParameters must come first.
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, Endpoints.BASE_URL_SHOP_CATEGORIES_AND_SHOPS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                // The raw body is logged, then parsed into a ShopCategoriesResponse that the view
                // reads field by field.
                view.onCategoriesResponse(DataParser.fromJson(response, ShopCategoriesResponse.class));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(TAG, "onErrorResponse: " + error.getLocalizedMessage());
                view.onErrorResponse();
            }
        });
        ShopCategoriesRequest request = new ShopCategoriesRequest();
        request.setLimit(limit);
        request.setPage(page);
        request.setParentId(parentId);
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }

    /**
     * Passes the choice to the view unchanged; the fragment gives this presenter to its category
     * adapters as a constructor argument.
     */
    public void selectCategory(Integer categoryId,String categoryName,boolean fromCategoriesPage) {
        view.onSelectCategory(categoryId,categoryName,fromCategoriesPage);
    }

    public void requestSendCategoryClickToDataAnalytic(int categoryId, String fromPage) {
        // The URL is built from App.getMainUrl() on each call, and both listeners are empty, so
        // neither success nor failure reaches the view.
        VolleyRequestController volleyRequestController = new VolleyRequestController(Request.Method.GET, App.getMainUrl() + "data_analytics/shops_categories_single", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        SendClickToDataAnalyticRequest request = new SendClickToDataAnalyticRequest();
        request.setCategory_id(categoryId);
        request.setFrom_page(fromPage);
        // The user id is read from stored preferences each time a click is reported.
        request.set__user_id(new AppPreferencesHelper(App.context).getUserId());
        request.setDebug("DEBUG_KEY_PLACEHOLDER");
        volleyRequestController.setParameters(request);
        volleyRequestController.start();
    }
}
