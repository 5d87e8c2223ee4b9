/*
 * Builds one ViewPager page per category. instantiateItem inflates the page and attaches an empty
 * CustomAdapterSubCategory to its RecyclerView. It then starts a Volley GET for that category and
 * adds the page to the container. When the answer arrives it is parsed and each subcategory is
 * added to that page's adapter. Nothing is cached, so a page the pager destroys and builds again
 * fetches its list again.
 */
package ir.ralronix.snaagrin.ADAPTER;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.data.ApiModels.snaagrin.subcategories.SubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import java.util.ArrayList;

/**
 * The pages of SubCatActivity, one per place category: each page lists that category's
 * subcategories (CustomAdapterSubCategory), fetched from locations/sub_categories when the page is
 * built.
 */
public class CustomPagerAdapterSubcats extends PagerAdapter {
    private final String TAG = CustomPagerAdapterSubcats.class.getName();
    private final Context mContext;
    private final ArrayList<Category> categories;

    public CustomPagerAdapterSubcats(Context context, ArrayList<Category> categories) {
        mContext = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null category list means no pages. getPageTitle and instantiateItem index the list
        // without a check.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page's root view is itself the key object returned by instantiateItem.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.list_subcat_page, container, false);
        RecyclerView recyclerView = layout.findViewById(R.id.recyclerSubcats);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The page starts empty so it can be shown at once; rows appear only when the answer is
        // parsed.
        CustomAdapterSubCategory adapter = new CustomAdapterSubCategory(new ArrayList<SubCategoriesResponse.Category>());
        recyclerView.setAdapter(adapter);
        // The request is only started here; its answer comes later through the listener, which
        // fills the adapter created above.
        requestSubcategories(categories.get(position).getId(), adapter);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is removed; a request still in flight goes on and fills its adapter.
        container.removeView((View) object);
    }

    private void requestSubcategories(int categoryId, final CustomAdapterSubCategory adapter) {
        // The category id is sent as parent_id; category 7, for example, ends the address with
        // "?parent_id=7".
        String url = Endpoints.BASE_URL_SNAAGRIN_SUBCATEGORIES + "?parent_id=" + categoryId;
        new VolleyRequestController(mContext, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    // A parse failure, or a null category list when iterating, is caught and
                    // printed, and the page stays empty.
                    SubCategoriesResponse subCategoriesResponse = DataParser.fromJson(response, SubCategoriesResponse.class);
                    for (SubCategoriesResponse.Category category : subCategoriesResponse.getCategories()) {
                        adapter.addItem(category);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error is only printed; the page stays empty and nothing is retried.
                error.printStackTrace();
            }
        }).start();
    }
}
