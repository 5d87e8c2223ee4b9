/*
 * Shows a vertical list of employment categories fetched from the server and passes a tapped
 * category on to a listener supplied by the host. onCreateView inflates the layout and sets up the
 * RecyclerView, then starts the request. On success the JSON is parsed into
 * EmploymentCatsWithIconResponse, and its categories fill a new AdapterEmploymentCategoryWithIcon.
 * A selection goes from the adapter to this fragment and then to the ICategorySelect set through
 * setiCategorySelect, with the id, bottom-sheet flag and request code unchanged.
 */
package ir.ralronix.snaagrin.UI.employment_ads.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterEmploymentCategory;
import ir.ralronix.snaagrin.UI.employment_ads.adapters.AdapterEmploymentCategoryWithIcon;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats_with_icon.EmploymentCatsWithIconResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;

public class CategoriesFragment extends Fragment implements AdapterEmploymentCategory.ICategorySelect   {

    private String TAG = CategoriesFragment.class.getName();
    private RecyclerView recyclerView;
    private AdapterEmploymentCategoryWithIcon adapterEmploymentCategory;
    /**
     * Receiver of category selections. onCategorySelect forwards to it without a null check, so
     * setiCategorySelect must be called before any row can be tapped.
     */
    private AdapterEmploymentCategory.ICategorySelect iCategorySelect;

    private void initViews(View view){
        recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    private void requestCategories(){
        // Sends a GET to the employment categories endpoint with icon=1 appended. The listeners
        // below use recyclerView, which initViews has already assigned by the time this runs.
        VolleyRequestController volleyRequestController = new ir.ralronix.snaagrin.App.VolleyRequestController(getContext(), Request.Method.GET,
                Endpoints.BASE_URL_EMPLOYMENT_CATS + "?icon=1",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponse: " + response);
                        EmploymentCatsWithIconResponse rsp =  DataParser.fromJson(response, EmploymentCatsWithIconResponse.class);

                        // A new adapter is built for every response. It registers this fragment,
                        // not iCategorySelect, as its listener, so selections pass through
                        // onCategorySelect below.
                        adapterEmploymentCategory = new AdapterEmploymentCategoryWithIcon(getContext(), rsp.getEmploymentCategories());
                        adapterEmploymentCategory.setiCategorySelect(CategoriesFragment.this);
                        recyclerView.setAdapter(adapterEmploymentCategory);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Failures are logged and then handed to VolleyErrorHandler with the fragment's
                // context. The list is left without an adapter.
                VolleyErrorHandler errorHandler = new VolleyErrorHandler(getContext());
                errorHandler.handleErrorStatusCode(error);
            }
        });

        volleyRequestController.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employment_categories, container, false);

        initViews(view);
        // initViews must come first, because the success listener calls setAdapter on the
        // recyclerView it assigns.
        requestCategories();

        return view;
    }

    public void setiCategorySelect(AdapterEmploymentCategory.ICategorySelect iCategorySelect) {
        this.iCategorySelect = iCategorySelect;
    }

    @Override
    public void onCategorySelect(int id, boolean showBottomSheet, int requestCode) {
        // Relays the values unchanged to the host's listener.
        iCategorySelect.onCategorySelect(id, showBottomSheet, requestCode);
    }
}
