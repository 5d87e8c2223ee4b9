/*
 * Shows a search screen: a text field, a back button and a list that starts with four fixed
 * shortcut rows (type 0) followed by rows for the user's recent searches (type 1). Pressing the
 * keyboard's search action, or tapping a shortcut, opens the matching results screen with the
 * typed term, but only if it has at least two characters. The search history is kept in
 * CacheManager as a single string in List.toString() form, scoped by city and user.
 * loadCachedSearches, onRemoveCashClick and addSearchWordToCacheManager each parse it back by
 * stripping the brackets and splitting on ", ". updateList rebuilds the whole adapter from that
 * history.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.search.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ralronix.snaagrin.App.CacheManager;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.employment_ads.ui.employment.EmploymentActivity;
import ir.ralronix.snaagrin.UI.mobile_job.adapter.AdapterSearchMain;
import ir.ralronix.snaagrin.UI.mobile_job.ui.main.MobileJobSearchActivity;
import ir.ralronix.snaagrin.UI.shop.ui.search.view.ShopSearchActivity;
import ir.ralronix.snaagrin.UI.snaagrin.model.SearchSpecialModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class MainSearchActivity extends BaseActivity implements AdapterSearchMain.OnSpecialItemSelected, AdapterSearchMain.OnCacheItemClickListener {
    private String TAG = MainSearchActivity.class.getName();
    @BindView(R.id.recyclerVeiwSearch)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    private AdapterSearchMain adapterSearchMain;
    private List<SearchSpecialModel> searchSpecialModels;
    private CacheManager cacheManager;
    private List<String> userSearches;
    private OnSearchClickListener onSearchClicked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        ButterKnife.bind(this);
        // The cache is opened for one city; each read and write below also passes the user id, so
        // history is kept per city and per user.
        cacheManager = new CacheManager(this, CacheManager.CACHE_TYPE_SHARINOO_USER_SEARCHES, getPreferencesHelper().getSharinooCityId());

        // This must run after ButterKnife.bind and after cacheManager is created, since it reads
        // the cache and sets the bound RecyclerView's adapter.
        updateList();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for every action leaves the
                // editor's own handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // length() > 1 requires at least two characters, so "a" is rejected and "ab"
                    // is accepted; spaces count toward the length.
                    if (etSearch.getText().toString().length() > 1) {
                        addSearchWordToCacheManager();
                        // onSearchClicked is assigned further down in onCreate, which is still in
                        // time because this callback runs only on user input after onCreate has
                        // returned.
                        onSearchClicked.onSearch();
                    } else {
                        Toast.makeText(MainSearchActivity.this, "لطفا عبارت مورد نظرتان را برای جستجو وارد کنید.", Toast.LENGTH_SHORT).show();
                        etSearch.requestFocus();
                    }
                }
                return false;
            }
        });
        // The listener repeats the two-character check, so it behaves the same when called from
        // anywhere other than the editor action.
        setOnSearchClicked(new OnSearchClickListener() {
            @Override
            public void onSearch() {
                if (etSearch.getText().toString().length() > 1) {
                    Intent intent = new Intent(MainSearchActivity.this, SearchSharinoActivity.class);
                    intent.putExtra("title", etSearch.getText().toString());
                    startActivity(intent);
                } else {
                    Toast.makeText(MainSearchActivity.this, "لطفا عبارت مورد نظرتان را برای جستجو وارد کنید.", Toast.LENGTH_SHORT).show();
                    etSearch.requestFocus();
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The field gets focus and the soft keyboard is requested when the screen opens, so the
        // user can type at once.
        etSearch.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Fills cachedSearches from the stored history; when nothing is stored, the field keeps
     * whatever value it already had.
     */
    private void loadCachedSearches() {
        if (cacheManager.getSharinooUserSearches(getPreferencesHelper().getUserId()) != null) {
            // History is stored in List.toString() form; "[shoe, Rose Cafe]" becomes "shoe" and
            // "Rose Cafe", split at the ", " that List.toString() puts between entries.
            cachedSearches =
                    new ArrayList<String>(Arrays.asList(cacheManager.getSharinooUserSearches(getPreferencesHelper().getUserId()).
                            toString().replace("[", "").replace("]", "").split(", ")));
            // An empty stored list "[]" strips down to "" and splits into one empty string, which
            // is removed here, so an empty history adds no rows.
            cachedSearches.removeAll(Arrays.asList("", null));
        }
    }

    /**
     * Builds a new list and a new adapter on every call rather than updating the old ones; it runs
     * from onCreate and after a history entry is removed.
     */
    private void updateList() {
        loadCachedSearches();
        SearchSpecialModel searchSpecialModel1 = new SearchSpecialModel("فروشگاه شارینو", null, null, 0);
        SearchSpecialModel searchSpecialModel2 = new SearchSpecialModel("کاریابی", null, null, 0);
        SearchSpecialModel searchSpecialModel3 = new SearchSpecialModel("مشاغل سیار", null, null, 0);
        SearchSpecialModel searchSpecialModel4 = new SearchSpecialModel("شارینو", null, null, 0);
        searchSpecialModels = new ArrayList<>();
        searchSpecialModels.add(searchSpecialModel1);
        searchSpecialModels.add(searchSpecialModel2);
        searchSpecialModels.add(searchSpecialModel3);
        searchSpecialModels.add(searchSpecialModel4);

        // cachedSearches stays null until some history has been stored, leaving only the four
        // shortcuts.
        if (cachedSearches != null) {
            for (int i = 0; i < cachedSearches.size(); i++) {
                // History rows carry the term in the second constructor argument and type 1, which
                // is how they are told apart from the shortcut rows.
                searchSpecialModels.add(new SearchSpecialModel(null, cachedSearches.get(i), null, 1));
            }
        }
        adapterSearchMain = new AdapterSearchMain(searchSpecialModels, this);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewSearch.setAdapter(adapterSearchMain);
        adapterSearchMain.setOnSpecialItemSelected(this);
        adapterSearchMain.setOnCacheItemClickListener(this);
    }

    private List<String> cachedSearches;

    /**
     * All four shortcut handlers apply the same two-character rule; the three below pass the term
     * as "search_word", while the last one uses "title" and the same screen as the keyboard
     * search.
     */
    @Override
    public void specialItemEmploymentAdsSelected() {
        if (etSearch.getText().toString().length() > 1) {
            Intent intent = new Intent(MainSearchActivity.this, EmploymentActivity.class);
            intent.putExtra("search_word", etSearch.getText().toString());
            startActivity(intent);
        } else {
            Toast.makeText(MainSearchActivity.this, "لطفا عبارت مورد نظرتان را برای جستجو وارد کنید.", Toast.LENGTH_SHORT).show();
            etSearch.requestFocus();
        }
    }

    @Override
    public void specialItemMobileJobSelected() {
        if (etSearch.getText().toString().length() > 1) {
            Intent intent = new Intent(MainSearchActivity.this, MobileJobSearchActivity.class);
            intent.putExtra("search_word", etSearch.getText().toString());
            startActivity(intent);
        } else {
            Toast.makeText(MainSearchActivity.this, "لطفا عبارت مورد نظرتان را برای جستجو وارد کنید.", Toast.LENGTH_SHORT).show();
            etSearch.requestFocus();
        }
    }

    @Override
    public void specialItemShopSelected() {
        if (etSearch.getText().toString().length() > 1) {
            Intent intent = new Intent(MainSearchActivity.this, ShopSearchActivity.class);
            intent.putExtra("search_word", etSearch.getText().toString());
            startActivity(intent);
        } else {
            Toast.makeText(MainSearchActivity.this, "لطفا عبارت مورد نظرتان را برای جستجو وارد کنید.", Toast.LENGTH_SHORT).show();
            etSearch.requestFocus();
        }
    }

    @Override
    public void specialItemSharinooSelected() {
        if (etSearch.getText().toString().length() > 1) {
            Intent intent = new Intent(MainSearchActivity.this, SearchSharinoActivity.class);
            intent.putExtra("title", etSearch.getText().toString());
            startActivity(intent);
        } else {
            Toast.makeText(MainSearchActivity.this, "لطفا عبارت مورد نظرتان را برای جستجو وارد کنید.", Toast.LENGTH_SHORT).show();
            etSearch.requestFocus();
        }
    }

    @Override
    public void onRemoveCashClick(int position) {
        // Re-reads and re-parses the stored string rather than using cachedSearches; position is
        // used as an index into that parsed history, and remove() throws IndexOutOfBoundsException
        // if it is outside it.
        if (cacheManager.getSharinooUserSearches(getPreferencesHelper().getUserId()) != null) {
            userSearches =
                    new ArrayList<String>(Arrays.asList(cacheManager.getSharinooUserSearches(getPreferencesHelper().getUserId()).
                            toString().replace("[", "").replace("]", "").split(", ")));
            userSearches.remove(position);

            // Written back in toString() form: "[shoe, Rose Cafe, bag]" with position 1 removed is
            // stored as "[shoe, bag]".
            cacheManager.putSharinooUserSearches(userSearches.toString(), getPreferencesHelper().getUserId());

            updateList();
        }
    }

    /**
     * Adds the current term at the front, so the newest search is first. Empty entries are then
     * dropped, and if the list has grown past five the last (oldest) entry is removed. For
     * example, five stored terms plus one new term make six, and the sixth is dropped. Duplicates
     * are kept, so searching the same term twice stores it twice.
     */
    public void addSearchWordToCacheManager() {
        if (cacheManager.getSharinooUserSearches(getPreferencesHelper().getUserId()) != null) {
            userSearches =
                    new LinkedList<>(Arrays.asList(cacheManager.getSharinooUserSearches(getPreferencesHelper().getUserId()).
                            toString().replace("[", "").replace("]", "").split(", ")));
            userSearches.add(0, etSearch.getText().toString());
            userSearches.removeAll(Arrays.asList("", null));
            if (userSearches.size() > 5) {
                userSearches.remove(userSearches.size() - 1);
            }
        } else {
            // With no stored history, the list holds just the new term; an empty term is removed
            // at once, which stores "[]".
            userSearches = new ArrayList<>();
            userSearches.add(0, etSearch.getText().toString());
            userSearches.removeAll(Arrays.asList("", null));
        }
        cacheManager.putSharinooUserSearches(userSearches.toString(), getPreferencesHelper().getUserId());
    }

    public void setOnSearchClicked(OnSearchClickListener onSearchClicked) {
        this.onSearchClicked = onSearchClicked;
    }

    /**
     * Selecting a history row only fills the field; a search still needs the keyboard action or a
     * shortcut tap.
     */
    @Override
    public void onCashClick(String searchWord) {
        etSearch.setText(searchWord);
    }

    public interface OnSearchClickListener {
        void onSearch();
    }
}
