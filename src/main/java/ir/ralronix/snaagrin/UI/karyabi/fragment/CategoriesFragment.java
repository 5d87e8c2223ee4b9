/*
 * Shows employment categories with icons in a vertical list, fetched from the server each time the
 * view is created. onCreateView inflates the layout, initViews attaches a linear layout manager,
 * then requestCategories sends a GET through VolleyRequestController. On success the JSON body is
 * parsed, a new adapter is built from the categories and set on the list, and this fragment is
 * registered as the adapter's selection callback. A selection then passes through onCategorySelect
 * to the outer listener given by setiCategorySelect, which the host has to set before any category
 * is tapped.
 */
package ir.ralronix.snaagrin.UI.karyabi.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterEmploymentCategory;
import ir.ralronix.snaagrin.UI.karyabi.adapters.AdapterEmploymentCategoryWithIcon;
import ir.ralronix.snaagrin.data.ApiModels.employment.employment_cats_with_icon.EmploymentCatsWithIconResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

public class CategoriesFragment extends Fragment implements AdapterEmploymentCategory.ICategorySelect {

    /**
     * Tag for the debug log of the raw response body.
     */
    private String TAG = CategoriesFragment.class.getName();

    private RecyclerView recyclerView;

    private AdapterEmploymentCategoryWithIcon adapterEmploymentCategory;

    /**
     * Outer receiver of forwarded selections; it stays null until setiCategorySelect is called.
     */
    private AdapterEmploymentCategory.ICategorySelect iCategorySelect;

    public CategoriesFragment() {

    }

    /**
     * Must run before requestCategories so that the recyclerView field is set when the response
     * callback uses it.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void requestCategories() {
        // Appends the icon flag as a query parameter; the reply is parsed below as the with-icon
        // response type.
        String url = Endpoints.BASE_URL_EMPLOYMENT_CATS + "?icon=1";
        VolleyRequestController requestController = new VolleyRequestController(getContext(), Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                // The whole body goes through DataParser, and each successful response builds a
                // new adapter that replaces any earlier one.
                EmploymentCatsWithIconResponse catsResponse=
                        DataParser.fromJson(response,EmploymentCatsWithIconResponse.class );
                adapterEmploymentCategory = new AdapterEmploymentCategoryWithIcon(getContext(),
                        catsResponse.getEmploymentCategories());
                // The fragment itself, not the outer listener, is registered, so every selection
                // goes through onCategorySelect below.
                adapterEmploymentCategory.setiCategorySelect(CategoriesFragment.this);
                recyclerView.setAdapter(adapterEmploymentCategory);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // The fragment may be detached by the time the error arrives; without a context
                // the toast is skipped, while the stack trace has already been printed.
                if (getContext() == null) {
                    return;
                }
                Toast.makeText(getContext(), "خطا در دریافت لیست دسته بندی ها", Toast.LENGTH_SHORT).show();
            }
        });
        requestController.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_employment_categories, container, false);
        initViews(view);
        // Runs on every view creation, so a view recreated after being destroyed fetches the
        // categories again.
        requestCategories();
        return view;
    }

    @Override
    public void onCategorySelect(int cat_id, boolean allCats, int requestCode) {
        // Relays the adapter's arguments unchanged, so setiCategorySelect must have been called
        // first.
        iCategorySelect.onCategorySelect(cat_id, allCats, requestCode);
    }

    public void setiCategorySelect(AdapterEmploymentCategory.ICategorySelect iCategorySelect) {
        this.iCategorySelect = iCategorySelect;
    }
}
