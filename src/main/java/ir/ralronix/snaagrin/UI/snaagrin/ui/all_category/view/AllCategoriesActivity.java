/*
 * Loads the category list from the server and shows it as a three-column grid. When launched from
 * a notification, it can also forward a link to SubCatActivity once that list exists. onCreate
 * fires the request first and then, for a notification launch, posts a delayed runnable. Whichever
 * of the runnable and the response finishes last opens the sub-category screen. The shared state
 * is listCategories, which the response fills, and pendingLink, which holds a runnable that fired
 * before the list was ready.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.all_category.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.ADAPTER.CustomAdapterCategory;
import ir.ralronix.snaagrin.App.App;
import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.sub_category.view.SubCatActivity;
import ir.ralronix.snaagrin.handler.VolleyErrorHandler;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllCategoriesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    public String TAG = "AllCategories";
    /**
     * Stays null until a response starts parsing, and the delayed link reads null as "list not
     * ready yet".
     */
    public ArrayList<Category> listCategories;
    /**
     * Set only by the delayed link runnable when it fires before the list exists. The success path
     * then runs it once and clears it.
     */
    private Runnable pendingLink;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_all_categories, null);
        FontHelper.setFont(view, this);
        setContentView(view);
        // Binding must come after setContentView so the bound views exist; the back-button
        // listener on the next line depends on it.
        ButterKnife.bind(this);
        imageViewBack.setOnClickListener(this);
        requestCatList();
        if (getIntent().hasExtra("link_type")) {
            if (getIntent().getStringExtra("link_type").equals("notification")) {
                Toast.makeText(this, "لطفا صبر کنید", Toast.LENGTH_LONG).show();
                // Waits 4000 ms before opening the link. If the categories have arrived by then,
                // SubCatActivity opens at once; otherwise the runnable parks itself in
                // pendingLink.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listCategories == null) {
                            pendingLink = this;
                            return;
                        }
                        try {
                            Intent intent = new Intent(AllCategoriesActivity.this, SubCatActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // A missing link_id falls back to 0. The whole parsed list is passed
                            // along with it.
                            intent.putExtra("id", getIntent().getIntExtra("link_id", 0));
                            intent.putExtra("list_categories", listCategories);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.d(TAG, "link: " + e.toString());
                            Toast.makeText(AllCategoriesActivity.this, "خطایی رخ داد", Toast.LENGTH_LONG).show();
                        }
                    }
                }, 4000);
            }
        }

    }

    private void requestCatList() {
        // Plain GET request; the icon=1 query is sent as part of the URL.
        String url = App.getMainUrl() + "locations/categories?icon=1";
        VolleyRequestController requestController = new VolleyRequestController(AllCategoriesActivity.this, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "categories: " + response);
                try {
                    // listCategories is replaced before parsing starts. From this point it is
                    // never null again, even if parsing stops partway, so a later link opens with
                    // whatever entries were added.
                    listCategories = new ArrayList<>();
                    listCategories.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = jsonObject.getJSONArray("categories");
                    for (int l = 0; l < array.length(); l++) {
                        JSONObject objectCat = array.getJSONObject(l);
                        Category category = new Category();
                        category.setId(objectCat.getInt("id"));
                        category.setName(objectCat.getString("name"));
                        // The pic path from the JSON is appended to a fixed host. For example, a
                        // pic of /c/1.png becomes that host followed by /c/1.png.
                        category.setPic("https://catalog.example" + objectCat.getString("pic"));
                        listCategories.add(category);

                    }
                    recyclerview = findViewById(R.id.recyclerview);
                    final CustomAdapterCategory categoryAdapter = new CustomAdapterCategory(listCategories, "main_page");

                    // GridLayoutManager is a subclass of LinearLayoutManager, so it fits this
                    // variable; 3 is the column count.
                    LinearLayoutManager layoutManager = new GridLayoutManager(AllCategoriesActivity.this, 3);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerview.setLayoutManager(layoutManager);
                    recyclerview.setAdapter(categoryAdapter);
                    // The progress bar is hidden on this success path and after a parse failure.
                    // After a network error it stays visible.
                    progressBar.setVisibility(View.GONE);
                    // Runs a link that fired before the list was ready. Clearing pendingLink
                    // before running it means it runs only once.
                    if (pendingLink != null) {
                        Runnable link = pendingLink;
                        pendingLink = null;
                        link.run();
                    }


                } catch (Exception e) {
                    Log.d(TAG, "categories2: " + e.toString());
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(AllCategoriesActivity.this, "خطایی رخ داد", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Error reporting is delegated to VolleyErrorHandler. A parked pendingLink is not
                // run on this path.
                new VolleyErrorHandler(AllCategoriesActivity.this).handleErrorStatusCode(error);
            }
        }) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                // The body is an empty JSON object, encoded with the platform default charset.
                return new JSONObject().toString().getBytes();
            }
        };
        requestController.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back image is handled; clicks on any other view fall through the switch and
            // do nothing.
            case R.id.imageViewBack:
                onBackPressed();
                break;
        }
    }

}
