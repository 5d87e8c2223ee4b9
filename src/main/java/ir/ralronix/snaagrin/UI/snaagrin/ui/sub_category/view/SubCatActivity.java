/*
 * Shows the category list as a swipeable pager with a custom tab strip, each tab holding a
 * category name and an icon loaded with Picasso. onCreate takes the list from the intent or from
 * MainActivity's shared list. requestCatList then builds the adapter and tabs and picks the
 * starting page from an id or position extra. On each page change the selected tab is recoloured
 * with the primary badge background, and resettab returns every other tab to another text colour
 * and the info badge background.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.sub_category.view;

import android.graphics.Color;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.squareup.picasso.Picasso;

import ir.ralronix.snaagrin.ADAPTER.CustomPagerAdapterSubcats;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.RETROFIT.MODELS.Category;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.FontHelper;

import java.util.ArrayList;

public class SubCatActivity extends BaseActivity {

    private String TAG = SubCatActivity.class.getName();
    private SmartTabLayout viewPagerTab;
    private ViewPager viewPager;
    private AppSessionHelper appSessionHelper;
    /**
     * Set in onCreate before requestCatList, which reads it for the adapter, the tab views and the
     * id lookup.
     */
    private ArrayList<Category> listCategories;
    private CustomPagerAdapterSubcats customPagerAdapterSubcats;

    /**
     * Start page; it stays 0 unless an id or position extra picks another.
     */
    private int selectedPosition = 0;
    private int id = 0;

    /**
     * Linear search returning the index of the first category with the given id, or 0 when none
     * matches. For ids 3, 7 and 9, id 7 gives 1 and id 5 gives 0.
     */
    private int getPositionOfCategory(int categoryId) {
        int position = 0;
        for (int i = 0; i < listCategories.size(); i++) {
            Category category = listCategories.get(i);
            if (category.getId() == categoryId) {
                return i;
            }
        }
        return position;
    }

    private void requestCatList() {
        // An id extra wins over position. getInt returns 0 for a missing position key, and a null
        // extras bundle throws and is caught, leaving 0.
        if (getIntent().hasExtra("id")) {
            id = getIntent().getExtras().getInt("id");
            selectedPosition = getPositionOfCategory(id);
        }else{
            try{
                selectedPosition = getIntent().getExtras().getInt("position");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        customPagerAdapterSubcats = new CustomPagerAdapterSubcats(this, listCategories);
        viewPager.setAdapter(customPagerAdapterSubcats);
        //tab layout
        viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, final int position, PagerAdapter adapter) {
                View tabView = LayoutInflater.from(SubCatActivity.this).inflate(R.layout.list_subcategory_tab, null);
                TextView title = tabView.findViewById(R.id.title);
                ImageView icon = tabView.findViewById(R.id.icon);
                title.setText(listCategories.get(position).getName());
                Picasso.get().load(listCategories.get(position).getPic()).into(icon);
                return tabView;
            }
        });
        viewPagerTab.setViewPager(viewPager);
        viewPager.setCurrentItem(selectedPosition);
        // Highlights only the start tab, with the app font, the selected text colour and a solid
        // background colour; the other tabs keep their layout look until the first page change.
        try {
            View tab = viewPagerTab.getTabAt(selectedPosition);
            TextView tv = tab.findViewById(R.id.title);
            tv.setTypeface(FontHelper.getFont(SubCatActivity.this));
            ImageView im = tab.findViewById(R.id.icon);

            LinearLayout ll = tab.findViewById(R.id.ll);
            tv.setTextColor(Color.parseColor("#ffffff"));
            ll.setBackgroundColor(Color.parseColor("#e91e63"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The newly selected tab gets the selected text colour and the primary badge
                // drawable; the empty catch skips a tab whose views are missing.
                View tab = viewPagerTab.getTabAt(position);
                TextView tv = tab.findViewById(R.id.title);
                LinearLayout ll = tab.findViewById(R.id.ll);
                try {
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    ll.setBackground(getResources().getDrawable(R.drawable.bg_badge_primary));
                } catch (Exception e) {

                }
                resettab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //end tab
    }

    /**
     * Gives every tab except selectedTab another text colour and the info badge drawable; a tab
     * that fails is skipped so the rest are still reset.
     */
    private void resettab(int selectedTab) {
        for (int k = 0; k < listCategories.size(); k++) {
            if (k != selectedTab) {
                try {
                    View tab = viewPagerTab.getTabAt(k);
                    TextView tv = tab.findViewById(R.id.title);
                    LinearLayout ll = tab.findViewById(R.id.ll);
                    tv.setTextColor(Color.parseColor("#616161"));
                    ll.setBackground(getResources().getDrawable(R.drawable.bg_badge_info));
                } catch (Exception ex) {
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_cat);
        // Uses the same list object MainActivity holds, not a copy, so changes there show up here.
        // A push opens this screen through AllCategoriesActivity, which hands on its own list.
        ArrayList<Category> handedOn = (ArrayList<Category>) getIntent().getSerializableExtra("list_categories");
        // A list passed in the intent takes precedence; MainActivity's static list is the fallback
        // when none is passed.
        if (handedOn != null) {
            listCategories = handedOn;
        } else if (MainActivity.listCategories != null) {
            listCategories = MainActivity.listCategories;
        }
        appSessionHelper = new AppSessionHelper(this);
        viewPagerTab = findViewById(R.id.viewpagertab);
        viewPager = findViewById(R.id.viewpager);
        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs after the views are found, since it sets the adapter and tabs on them.
        requestCatList();
    }
}
