/*
 * Shows job categories as ViewPager pages under a SmartTabLayout strip whose custom tabs carry
 * each category's name and icon, and highlights the selected tab in white text on pink while the
 * others are grey. Category data arrives through setMobileJobCategoriesResponse. requestCatList
 * builds the pager and tabs either right then, when the caller says the view exists, or later from
 * onCreateView. currentPosition is shared state: the page listener writes it and onResume restores
 * it. A categoryId stored before requestCatList runs chooses the starting page by id.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.CustomPagerAdapterSubcategories;
import ir.ralronix.snaagrin.data.ApiModels.mobile_job.categories.MobileJobCategoriesResponse;
import ir.ralronix.snaagrin.helper.FontHelper;

public class CategoryFragment extends Fragment {
    private String TAG = CategoryFragment.class.getName();
    private ViewPager viewPager;
    private SmartTabLayout viewPagerTab;
    private MobileJobCategoriesResponse mobileJobCategoriesResponse;
    private CustomPagerAdapterSubcategories customPagerAdapterSubcategories;
    /**
     * Null means no category was requested, so requestCatList keeps currentPosition as the start
     * page.
     */
    private Integer categoryId = null;
    /**
     * Index of the last selected page; starts at 0 and survives view recreation because the
     * fragment instance keeps it.
     */
    private int currentPosition;
    private Integer positionId;

    public CategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Linear search over the category list that maps a category id to its page index. An id with
     * no match falls back to page 0; for ids [5, 9, 12], id 9 gives 1 and id 7 gives 0. Needs the
     * response to be set.
     */
    private int getPoWithID(int id) {
        for (int i = 0; i < mobileJobCategoriesResponse.getCategories().size(); i++) {
            if (mobileJobCategoriesResponse.getCategories().get(i).getId() == id) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Rebuilds the adapter and tab strip from the current response on each call. The outer catch
     * logs any failure, such as a missing response or views, instead of crashing.
     */
    private void requestCatList() {
        try {
            customPagerAdapterSubcategories = new CustomPagerAdapterSubcategories(getContext(), mobileJobCategoriesResponse.getCategories());
            viewPager.setAdapter(customPagerAdapterSubcategories);
            Log.d(TAG, "requestCatList: 22222222222222222");
            // The tab provider is installed before setViewPager, because SmartTabLayout creates
            // its tab views when the pager is attached.
            viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.list_subcategory_tab, null);
                    TextView title = view.findViewById(R.id.title);
                    ImageView icon = view.findViewById(R.id.icon);
                    title.setText(mobileJobCategoriesResponse.getCategories().get(position).getName());
                    // The category's icon path is appended to a fixed server host and loaded
                    // asynchronously into the tab's image.
                    Picasso.get().load("https://app-server.example" + mobileJobCategoriesResponse.getCategories().get(position).getIcon()).into(icon);
                    return view;
                }
            });
            viewPagerTab.setViewPager(viewPager);
            // Moving to the page the pager already shows does not fire onPageSelected, so the
            // starting tab is painted by hand below; a missing tab only prints a stack trace.
            viewPager.setCurrentItem(currentPosition);
            try {
                View selected = viewPagerTab.getTabAt(currentPosition);
                TextView title = selected.findViewById(R.id.title);
                title.setTypeface(FontHelper.getFontDiroz(getContext()));
                LinearLayout ll = selected.findViewById(R.id.ll);
                title.setTextColor(Color.parseColor("#ffffff"));
                ll.setBackgroundColor(Color.parseColor("#e91e63"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Registered on the tab layout, which forwards the pager's page events to this
            // listener.
            viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Remembered so onResume can return to this page after the fragment comes
                    // back.
                    currentPosition = position;
                    Log.e(TAG, "onPageSelected po111: " + currentPosition);

                    View selected = viewPagerTab.getTabAt(position);
                    TextView title = selected.findViewById(R.id.title);
                    ImageView icon = selected.findViewById(R.id.icon);
                    LinearLayout ll = selected.findViewById(R.id.ll);
                    try {
                        title.setTextColor(Color.parseColor("#ffffff"));
                        ll.setBackgroundColor(Color.parseColor("#e91e63"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Greys every other tab so only one keeps the highlight; with four tabs and
                    // position 2, tabs 0, 1 and 3 are reset.
                    resettab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Applied after the listener is registered, so jumping to the requested category's
            // page also updates currentPosition and the tab colours.
            if (categoryId != null) {
                Log.e(TAG, "requestCatList:categoryId: " + categoryId);
                int po = getPoWithID(categoryId);
                Log.e(TAG, "requestCatList:po: " + po);
                viewPager.setCurrentItem(po);
            }

        } catch (Exception e) {
            Log.e(TAG, "requestCatList: failed to set up pager", e);
        }
    }

    /**
     * Paints every tab except position in the unselected colours. Each tab has its own try, so one
     * missing tab does not stop the rest.
     */
    private void resettab(int position) {

        for (int i = 0; i < mobileJobCategoriesResponse.getCategories().size(); i++) {
            if (i != position) {
                try {
                    View selected = viewPagerTab.getTabAt(i);
                    TextView title = selected.findViewById(R.id.title);
                    LinearLayout ll = selected.findViewById(R.id.ll);
                    title.setTextColor(Color.parseColor("#616161"));
                    ll.setBackgroundColor(Color.parseColor("#dfdede"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Log.e(TAG, "onCreateView: " + currentPosition);
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        viewPagerTab = view.findViewById(R.id.viewPagerTab);
        viewPager = view.findViewById(R.id.viewPager);
        // When the data arrived before the view existed, the pager build that was put off is done
        // here.
        if (mobileJobCategoriesResponse != null) {
            requestCatList();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: onResume");
        Log.e(TAG, "onResume po111: " + currentPosition);
        // Restores the remembered page; relies on onCreateView having already assigned viewPager.
        viewPager.setCurrentItem(currentPosition);

    }

    /**
     * Only stored; it takes effect the next time requestCatList runs.
     */
    public void setCategoryId(int categoryId) {
        Log.e(TAG, "setCategoryId: " + categoryId);
        this.categoryId = categoryId;
    }

    /**
     * isViewCreated says whether the pager views exist yet; when false, the build waits for
     * onCreateView.
     */
    public void setMobileJobCategoriesResponse(MobileJobCategoriesResponse mobileJobCategoriesResponse, boolean isViewCreated) {
        this.mobileJobCategoriesResponse = mobileJobCategoriesResponse;

        if (isViewCreated) {
            this.requestCatList();
        }
    }

    /**
     * Maps the category id to a page index, falling back to 0 for an unknown id, and jumps there.
     * Needs both the response and the view.
     */
    public void setPosition(int categoryId) {
        this.positionId = getPoWithID(categoryId);
        viewPager.setCurrentItem(positionId);
    }
}
