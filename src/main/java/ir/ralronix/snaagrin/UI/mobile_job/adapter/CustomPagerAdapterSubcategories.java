/*
 * Backs a ViewPager with one page per job category, and getPageTitle supplies each tab label from
 * the category name. Each time the pager creates a page, it inflates a fresh list layout, attaches
 * a new, empty CustomAdapterSubCategory and immediately sends a GET for that category's
 * subcategories. The response is appended to that page's adapter when it arrives. The page layout
 * itself is the key object the pager tracks, and destroyItem removes it, so a page that is
 * destroyed and created again sends a new request.
 */
package ir.ralronix.snaagrin.UI.mobile_job.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.App.VolleyRequestController;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories.MobileJobCategoriesResponse;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.subcategories.MobileJobSubCategoriesResponse;
import ir.ralronix.snaagrin.data.DataParser;
import ir.ralronix.snaagrin.data.Endpoints;

import java.util.ArrayList;

public class CustomPagerAdapterSubcategories extends PagerAdapter {
    private String TAG = CustomPagerAdapterSubcategories.class.getName();
    private Context mContext;
    /**
     * Holds the caller's list reference. addItem appends to it, and the page count is read from it
     * live.
     */
    private ArrayList<MobileJobCategoriesResponse.Category> categories;

    public CustomPagerAdapterSubcategories(Context context, ArrayList<MobileJobCategoriesResponse.Category> list) {
        mContext = context;
        categories = list;
    }

    public void addItem(MobileJobCategoriesResponse.Category category) {
        categories.add(category);
        // Notifies the pager so it rereads getCount and shows the new category's page and title.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key is the layout returned by instantiateItem, so the two are compared by identity.
        return view == object;
    }

    /**
     * Success parses the body and appends the subcategories. Parse and network failures are only
     * logged, so that page simply stays empty.
     */
    private void requestSubCats(final int categoryId,
                                final String categoryName,
                                final CustomAdapterSubCategory adapterSubCategory) {
        // For category id 7 the query becomes "?picture=1&category_id=7" after the base endpoint.
        String url = Endpoints.BASE_URL_MOBILE_JOB_SUB_CATEGORIES + "?picture=1&category_id=" + categoryId;
        VolleyRequestController volleyRequestController = new VolleyRequestController(mContext, Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponse: " + response);
                try {
                    MobileJobSubCategoriesResponse mobileJobSubCategoriesResponse = DataParser.fromJson(response, MobileJobSubCategoriesResponse.class);
                    adapterSubCategory.addItems(mobileJobSubCategoriesResponse.getCategories());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                Log.d(TAG, "onErrorResponse: " + error.getLocalizedMessage());
            }
        });
        volleyRequestController.start();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        MobileJobCategoriesResponse.Category category = categories.get(position);

        ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(
                R.layout.list_subcat_listview, container, false);

        RecyclerView recyclerView = layout.findViewById(R.id.listView);

        CustomAdapterSubCategory adapter = new CustomAdapterSubCategory(category.getId(),
                category.getName(),
                new ArrayList<>());
        // A GridLayoutManager with a span count of 1, laid out vertically, arranges items as a
        // single-column list.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 1);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Sent after the adapter is attached, so the results appear in this page's list as soon as
        // addItems runs.
        requestSubCats(category.getId(), category.getName(), adapter);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Removes the page layout that instantiateItem added. The object is that same layout.
        container.removeView((View) object);
    }
}
