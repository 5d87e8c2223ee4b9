/*
 * Runs a two-tab search screen with a shops tab and a products tab. Each tab is a fragment in a
 * ViewPager2, and the tab titles come in order from fragmentTitles. Each fragment registers a
 * ShopSearchActivityPresenter.View callback on this activity, which keeps them in shopsSearchView
 * and productsSearchView. The activity calls both callbacks with the query when the keyboard's
 * search action fires, or after a delay when the launching intent carries a search_word extra.
 * onCreate must fill fragmentsList and fragmentTitles before initTab, because the adapter and the
 * tab mediator read them.
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.competition.adapters.ViewPagerAdapter;
import ir.ralronix.snaagrin.UI.shop.ui.search.presenter.ShopSearchActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = ShopSearchActivity.class.getName();
    /**
     * Index-aligned with fragmentTitles: position 0 is the shops fragment and 1 is the products
     * fragment, and the tab at each position shows the title at the same index.
     */
    private List<Fragment> fragmentsList;
    private List<String> fragmentTitles;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager2)
    ViewPager2 viewPager2;
    @BindView(R.id.etSearch)
    EditText etSearch;
    /**
     * Holds the products tab's callback, set through setShopSearchActivityPresenterView; it is
     * null until that is called.
     */
    private ShopSearchActivityPresenter.View productsSearchView;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    /**
     * Holds the shops tab's callback, set through setView from
     * ShopsSearchResultFragment.onCreateView; it is null until that fragment builds its view.
     */
    private ShopSearchActivityPresenter.View shopsSearchView;
    private String searchWord;


    private ViewPagerAdapter createCardAdapter() {
        return new ViewPagerAdapter(this, fragmentsList);
    }

    private void initTab() {
        viewPager2.setAdapter(createCardAdapter());
        // Keeps up to three pages alive on each side of the current one, so with two pages both
        // fragments stay created and keep their callbacks registered while the user switches tabs.
        viewPager2.setOffscreenPageLimit(3);
        // attach() builds one tab per adapter item and keeps the selected tab and the page in
        // sync. onConfigureTab indexes fragmentTitles by position, so that list needs an entry for
        // every fragment in fragmentsList.
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(fragmentTitles.get(position));
            }
        }).attach();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                // Hides the soft keyboard before leaving, since onCreate asks for it to be shown.
                hideKeyboard(this);
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);

        // Fills the @BindView fields through ShopSearchActivity_ViewBinding; every view used below
        // depends on this running after setContentView.
        ButterKnife.bind(this);
        fragmentsList = new ArrayList<>();
        fragmentTitles = new ArrayList<>();
        imageViewBack.setOnClickListener(this);
        // Titles go in the same order as the fragments added below: shops first, then products.
        fragmentTitles.add("فروشگاه");
        fragmentTitles.add("محصولات");
        ShopsSearchResultFragment shopsSearchResultFragment = new ShopsSearchResultFragment();
        ProducsSearchResultFragment producsSearchResultFragment = new ProducsSearchResultFragment();
        fragmentsList.add(shopsSearchResultFragment);
        fragmentsList.add(producsSearchResultFragment);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a search, but the method returns true for every
                // action, so the IME's default handling is consumed for all of them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // An empty query shows a toast instead of searching; text made only of spaces
                    // is not equal to "" and is sent as a query.
                    if (!textView.getText().toString().equals("")) {
                        // Both tabs are searched with the same text, so each page holds results
                        // for the current query whichever tab is showing.
                        productsSearchView.onSearch(textView.getText().toString());
                        shopsSearchView.onSearch(textView.getText().toString());
                        hideKeyboard(ShopSearchActivity.this);
                    } else {
                        Toast.makeText(ShopSearchActivity.this, "لطفا عبارت مورد نظرتان را برای جست و جو وارد نمایید. ", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
        initTab();
        if (getIntent().hasExtra("search_word")) {
            searchWord = getIntent().getExtras().getString("search_word");
            if (searchWord.length() > 0) {
                // The listeners are set only when the fragments build their views, which happens
                // after onCreate returns. The one-second delay gives them time to register before
                // onSearch runs; a tab whose listener is still unset then is skipped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (productsSearchView != null) {
                            productsSearchView.onSearch(searchWord);
                        }
                        // Puts the query into the search box so the text shown matches what both
                        // tabs searched.
                        etSearch.setText(searchWord);
                        if (shopsSearchView != null) {
                            shopsSearchView.onSearch(searchWord);
                        }
                    }
                }, 1000);
            }
        }

        // Focuses the box and asks for the keyboard when the screen opens, so typing can start at
        // once.
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Stores the products tab's callback; a later call replaces the earlier one.
     */
    public void setShopSearchActivityPresenterView(ShopSearchActivityPresenter.View productsSearchView) {
        this.productsSearchView = productsSearchView;
    }

    /**
     * Stores the shops tab's callback; ShopsSearchResultFragment calls this each time it builds
     * its view, replacing any earlier callback.
     */
    public void setView(ShopSearchActivityPresenter.View shopsSearchView) {
        this.shopsSearchView = shopsSearchView;
    }
}
