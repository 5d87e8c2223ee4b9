/*
 * Shows every category in a three-column grid. onCreate inflates the layout, applies the font,
 * wires the back arrow and finds the progress bar, then calls requestCatList. The success callback
 * parses the response into Category objects, builds the adapter and attaches it to the
 * RecyclerView. The list exists only after a successful response; before that the RecyclerView has
 * no adapter.
 */
package ir.ralronix.snaagrin.UI.snaagrin;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.ADAPTER.CustomAdapterCategory;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.MODEL.AmjiCategory;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllCategoriesActivity extends BaseActivity {

    private RecyclerView recyclerViewCategory;
    private List<AmjiCategory> categories;
    private AppSessionHelper appSessionHelper;
    private ProgressBar progressBar;

    /**
     * Replaced by a new list on each successful response, so the adapter holds the list from the
     * latest parse.
     */
    public ArrayList<Category> listCategories;
    public String TAG = "AllCategories";

    /**
     * The response must be an object with a "categories" array. Each entry needs "id", "name" and
     * "pic". Bad JSON or a missing key aborts the whole list in the catch below. Every path hides
     * the progress bar; after a failure the list stays empty and the error is only logged.
     */
    private void requestCatList() {

        String url_categories = App.getMainUrl() + "locations/categories?icon=1";

        new VolleyRequestController(this, Request.Method.GET, url_categories, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "categories: " + response);

                try {

                    listCategories = new ArrayList<>();
                    listCategories.clear();

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("categories");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jObject = jsonArray.getJSONObject(i);

                        Category category = new Category();
                        category.setId(jObject.getInt("id"));
                        category.setName(jObject.getString("name"));
                        // The pic value is appended directly to the fixed media host. The server
                        // must therefore return it with its own leading path separator.
                        category.setPic("https://media.example" + jObject.getString("pic"));
                        listCategories.add(category);
                    }

                    recyclerViewCategory = findViewById(R.id.recyclerview);
                    CustomAdapterCategory categoryAdapter = new CustomAdapterCategory(listCategories, "main_page");

                    // GridLayoutManager extends LinearLayoutManager, so the grid can be held in
                    // this variable. With 3 spans and vertical orientation, 7 categories fill
                    // three rows of 3, 3 and 1.
                    LinearLayoutManager layoutManager = new GridLayoutManager(AllCategoriesActivity.this, 3);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerViewCategory.setLayoutManager(layoutManager);
                    recyclerViewCategory.setAdapter(categoryAdapter);

                    progressBar.setVisibility(View.GONE);

                } catch (Exception e) {

                    Log.d(TAG, "categories2: " + e.toString());
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                progressBar.setVisibility(View.GONE);
                // networkResponse is null when no HTTP answer arrived, for example on a timeout or
                // with no connection. The server body is logged only when the server replied.
                if (error.networkResponse != null) {
                    Log.d(TAG, "onErrorResponse: cat: " + new String(error.networkResponse.data));
                }
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The GET request carries the bytes of an empty JSON object, "{}", as its body.
                return new JSONObject().toString().getBytes();
            }
        }.start();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated without a parent so FontHelper can walk the whole tree before it
        // becomes the content view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_all_categories, null);
        FontHelper.setFont(view,this);
        setContentView(view);

        appSessionHelper = new AppSessionHelper(this);

        ((ImageView) findViewById(R.id.imageViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerViewCategory = findViewById(R.id.recyclerview);

        categories = new ArrayList<>();

        progressBar = findViewById(R.id.progressBar);
        // progressBar must be assigned before this call, because both callbacks hide it.
        requestCatList();
    }
}
