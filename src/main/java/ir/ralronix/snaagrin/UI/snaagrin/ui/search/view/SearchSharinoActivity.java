/*
 * Keeps the query in the static textSearch, which the tab fragments share, and keeps three
 * fragment fields pointing at the instances the pager really uses. onCreate reads the extra and
 * wires the back button and the keyboard search action. It then builds the pager with an adapter
 * and a page listener, and links the tab bar.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.search.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import ir.ralronix.snaagrin.FRAGMENTS.FragmentAddressSearch;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentOrderSearch;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentSearchNearby;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;

/**
 * Searches the places for a text in three tabs: everything (places, subcategories and sections),
 * by address, and near the user's position. The text comes in the "title" extra; the tabs read it
 * from textSearch. A new text typed here is searched again in the tabs; the nearby tab searches
 * when it is opened, because it needs the position.
 */
public class SearchSharinoActivity extends BaseActivity {
    /**
     * Static, so it outlives this activity and is shared by every instance; onCreate overwrites it
     * each time, with an empty string when the extra is absent.
     */
    public static String textSearch = "";

    /**
     * Must match the position whose getItem branch returns the nearby fragment, which is the
     * default branch reached by 2.
     */
    private static final int TAB_NEARBY = 2;

    /**
     * These starting instances serve only when the fragment manager has none for a position;
     * instantiateItem replaces them with the ones shown, such as fragments restored after the
     * activity is recreated.
     */
    private FragmentOrderSearch fragmentOrderSearch = new FragmentOrderSearch();
    private FragmentAddressSearch fragmentAddressSearch = new FragmentAddressSearch();
    private FragmentSearchNearby fragmentSearchNearby = new FragmentSearchNearby();
    private ViewPager viewPager;
    private EditText etSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_sharino);

        String title = getIntent().getStringExtra("title");
        textSearch = title == null ? "" : title;

        ImageView imageViewBack = findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        etSearch = findViewById(R.id.etSearch);
        etSearch.setText(textSearch);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the text field handles them normally.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // Needs at least two characters after trimming: "a " trims to length 1 and shows
                // the warning toast, while "ab" searches.
                if (etSearch.getText().toString().trim().length() > 1) {
                    textSearch = etSearch.getText().toString().trim();
                    fragmentOrderSearch.search();
                    fragmentAddressSearch.search();
                    // The nearby tab is searched only while it is visible; otherwise
                    // onPageSelected runs its search when the user opens it.
                    if (viewPager.getCurrentItem() == TAB_NEARBY) {
                        fragmentSearchNearby.search();
                    }
                } else {
                    Toast.makeText(SearchSharinoActivity.this, "حداقل دو حرف و بیشتر وارد کنید", Toast.LENGTH_SHORT).show();
                }
                // Consumed in both branches, so a too-short query still keeps the search key from
                // acting further.
                return true;
            }
        });

        viewPager = findViewById(R.id.viewPager);
        // With three pages, a limit of two keeps every page alive from any current page, so the
        // first two tabs stay created when the keyboard handler calls search on them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return fragmentOrderSearch;
                    case 1:
                        return fragmentAddressSearch;
                    default:
                        return fragmentSearchNearby;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super returns the fragment the manager already holds for this position, or calls
                // getItem when there is none; storing the result keeps the fields in step with
                // what is on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case 0:
                        fragmentOrderSearch = (FragmentOrderSearch) fragment;
                        break;
                    case 1:
                        fragmentAddressSearch = (FragmentAddressSearch) fragment;
                        break;
                    default:
                        fragmentSearchNearby = (FragmentSearchNearby) fragment;
                }
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return "همه";
                    case 1:
                        return "آدرس";
                    default:
                        return "اطراف من";
                }
            }
        });
        // Added after the adapter, so nothing fires for the first page shown; the nearby search
        // waits for the user to select tab 2.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == TAB_NEARBY) {
                    fragmentSearchNearby.search();
                }
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }
}
