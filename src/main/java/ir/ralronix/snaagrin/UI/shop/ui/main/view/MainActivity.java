/*
 * Hosts a bottom bar of four tabs and switches the pages in R.id.container by hiding and showing
 * fragments rather than replacing them. A bar position goes to onFragmentSelect, which creates the
 * tab's fragment if needed and, after a delay, calls showFragment. showFragment records
 * currentFragment and commits one transaction that leaves only that tab visible, with a loading
 * view shown until shortly after. Category pages form a stack in listFragmentCategories whose last
 * entry is the visible one; onSelectCategory pushes pages and onBackPressed pops them. Intent
 * extras decide at startup which tab opens, or launch another screen.
 */
package ir.ralronix.snaagrin.UI.shop.ui.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ffaa00.yummy_bottomnav.SmoothBottomBar;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.view.FragmentCart;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.view.FragmentCategories;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.view.FragmentHome;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.view.FragmentProfile;
import ir.ralronix.snaagrin.UI.shop.ui.main.presenter.MainActivityPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UI.shop.ui.search.view.ShopSearchActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view.ShopProfileUserActivity;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements MainActivityPresenter.IView {
    private MainActivityPresenter presenter;
    private FragmentHome fragmentHome;
    private FragmentProfile fragmentProfile;
    private FragmentCart fragmentCart;
    private ArrayList<FragmentCategories> listFragmentCategories;
    private FragmentManager fragmentManager;


    private String fromPage;

    public enum FragmentType {
        HOME,
        CATEGORY,
        CART,
        PROFILE
    }
    private  String TAG=MainActivity.class.getName();
    private FragmentType currentFragment;
    /**
     * Maps bar position to tab: index 0 is PROFILE, 1 CART, 2 CATEGORY, 3 HOME, so
     * onFragmentSelect(1) ends in showFragment(CART).
     */
    private FragmentType [] fragmentTypes={FragmentType.PROFILE,FragmentType.CART,FragmentType.CATEGORY,FragmentType.HOME};
    /**
     * Starts at 3, the HOME position, matching the home page shown in onCreate; onSelectCategory
     * reads it to avoid reselecting the category tab.
     */
    private int selectedFragmentIndex=3;
    /**
     * When false, back on a category page drops that page and returns to HOME instead of the
     * previous category level; onSelectCategory sets it and onBackPressed resets it to true.
     */
    private boolean isFromCategoryFragment=true;
    @BindView(R.id.yummyBottomBar)
    SmoothBottomBar yummyBottomBar;

    /**
     * Adds the fragment with a fade and no back stack entry; it stays attached, and showFragment
     * alone decides whether it is visible.
     */
    private void addFragment(Fragment fragment) {
        fragmentManager.beginTransaction()
                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                .add(R.id.container, fragment)
                .commit();
    }
        /**
         * Returns the "type" extra that goToDestination switches on, or null when the intent has
         * none.
         */
        private String getDestinationViewToShowFromIntent() {
        if (getIntent().hasExtra("type")){
            return getIntent().getExtras().getString("type");
        }
        return null;
    }

    /**
     * Returns the "link_id" extra boxed, or null when absent so callers skip the jump;
     * Bundle.getInt yields 0 if the key holds a non-int value.
     */
    private Integer getLinkIdFromIntent() {
        if (getIntent().hasExtra("link_id")){
            return getIntent().getExtras().getInt("link_id");
        }
        return null;
    }

    /**
     * Null and unmatched values, including "main", leave the screen as onCreate set it up.
     */
    private void goToDestination(String destination) {
        if (destination!=null){
            switch (destination){
                case "shop_single":
                    if (getLinkIdFromIntent()!=null) {
                        // Opens the shop screen for link_id; the tabs of this screen are left as
                        // they are.
                        Intent intent = new Intent(this, ShopProfileUserActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("shop_id", getLinkIdFromIntent());
                        intent.putExtra("from_page", "categories_page");
                        startActivity(intent);
                    }
                    break;
                case "category":
                    // Each tab switch also sets selectedFragmentIndex and the bar's active item to
                    // the same position, so all three agree.
                    onFragmentSelect(2);
                    selectedFragmentIndex=2;
                    yummyBottomBar.setActiveItem(2);
                    break;
                case "category_single":
                    if (getLinkIdFromIntent()!=null) {
                        // Restarts this activity with CATEGORY and the id, so onCreate of the new
                        // instance opens that category page above the root category page.
                        Intent intent = new Intent(this,MainActivity.class);
                        intent.putExtra("selected_fragment",FragmentType.CATEGORY);
                        intent.putExtra("category_id", getLinkIdFromIntent());
                        startActivity(intent);
                    }
                    break;
                case "carts":
                    onFragmentSelect(1);
                    selectedFragmentIndex=1;
                    yummyBottomBar.setActiveItem(1);
                    break;
                case "profile":
                    onFragmentSelect(0);
                    selectedFragmentIndex=0;
                    yummyBottomBar.setActiveItem(0);
                    break;

                case "product_single":
                    if (getLinkIdFromIntent()!=null) {
                        Intent intent = new Intent(this, ProductProfileActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("product_id", getLinkIdFromIntent());
                        startActivity(intent);
                    }
                    break;
                    case "main":

                    break;

            }
        }
    }


    /**
     * Profile and cart are removed and rebuilt on every selection, so they reload each time. The
     * root category page is created only while the stack is empty, and home only if missing, so
     * both keep their state. The argument must be 0 to 3, because the delayed runnable indexes
     * fragmentTypes with it.
     */
    private void onFragmentSelect(int selectedFragment) {
        showLoadingView();
        Fragment fragment = null;
        if (selectedFragment == 0) {
            if (fragmentProfile != null) {
                fragmentManager.beginTransaction().remove(fragmentProfile).commit();
            }
            fragmentProfile = new FragmentProfile();
            fragment = fragmentProfile;
            addFragment(fragment);
        } else if (selectedFragment == 1) {
            if (fragmentCart != null) {
                fragmentManager.beginTransaction().remove(fragmentCart).commit();
            }
            fragmentCart = new FragmentCart();
            fragment = fragmentCart;
            addFragment(fragment);
        } else if (selectedFragment == 2) {
            if (listFragmentCategories.size() == 0) {
                FragmentCategories fragmentCategory = new FragmentCategories();
                fragment = fragmentCategory;
                fragmentCategory.setPresenterMainActivity(this);
                listFragmentCategories.add(fragmentCategory);
                addFragment(fragment);
            }
        } else if (selectedFragment == 3) {
            if (fragmentHome == null) {
                fragmentHome = new FragmentHome();
                fragment = fragmentHome;
                fragmentHome.setPresenterMainActivity(this);
                addFragment(fragment);
            }
        }
        // Shows the tab 300 ms later, after the add transactions above were committed;
        // showFragment then clears the loading view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showFragment(fragmentTypes[selectedFragment]);
            }
        }, 300);
    }

    @Override
    public void onBackPressed() {
        // Only category pages get special handling; every other tab uses the default back
        // behavior.
        if (currentFragment==FragmentType.CATEGORY){
            // A category page opened with isFromCategoryFragment false is popped off both the
            // fragment manager and the stack, then HOME is selected and shown.
            if (!isFromCategoryFragment){
                fragmentManager.getFragments().remove(listFragmentCategories.size() - 1);
                fragmentManager.popBackStack();
                fragmentManager.beginTransaction().remove(listFragmentCategories.get(listFragmentCategories.size()-1)).commit();
                listFragmentCategories.remove(listFragmentCategories.size() - 1);
                isFromCategoryFragment=true;
                yummyBottomBar.setActiveItem(3);
                showFragment(FragmentType.HOME);
                return;
            }
            // Handles nested levels: with pages [root, A, B], back removes B and
            // showFragment(CATEGORY) reveals A; with only the root left, back falls through to the
            // default.
            if (listFragmentCategories.size() > 1) {
                fragmentManager.getFragments().remove(listFragmentCategories.size() - 1);
                fragmentManager.popBackStack();
                fragmentManager.beginTransaction().remove(listFragmentCategories.get(listFragmentCategories.size()-1)).commit();
                listFragmentCategories.remove(listFragmentCategories.size() - 1);
                showFragment(FragmentType.CATEGORY);
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCategoryBack() {
        // The guard stops a back request from the root category page, where onBackPressed would
        // fall through to the default back behavior.
        if (listFragmentCategories.size()>1){
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        presenter = new MainActivityPresenter(this);


        fragmentManager = getSupportFragmentManager();
        //setting first fragment
        fragmentHome = new FragmentHome();
        fragmentHome.setPresenterMainActivity(this);
        // Must exist before showFragment below, which reads its size in every branch.
        listFragmentCategories = new ArrayList<>();
        addFragment(fragmentHome);
        showFragment(FragmentType.HOME);
        currentFragment=FragmentType.HOME;

        // Each bar selection builds or shows the tab and records its position.
        yummyBottomBar.setOnItemSelectedListener(position -> {
            onFragmentSelect(position);
            selectedFragmentIndex=position;

            return false;
        });

        // The "selected_fragment" extra is compared by identity with enum constants to choose a
        // starting tab other than home.
        if (getIntent().hasExtra("selected_fragment")){
            if (getIntent().getExtras().get("selected_fragment")!=null &&
                    getIntent().getExtras().get("selected_fragment") == FragmentType.CART){
                onFragmentSelect(1);
                selectedFragmentIndex=1;
                yummyBottomBar.setActiveItem(1);
            }
            if (getIntent().getExtras().get("selected_fragment")!=null &&
                    getIntent().getExtras().get("selected_fragment") == FragmentType.PROFILE){
                onFragmentSelect(0);
                selectedFragmentIndex=0;
                yummyBottomBar.setActiveItem(0);
            }
            if (getIntent().getExtras().get("selected_fragment")!=null &&
                    getIntent().getExtras().get("selected_fragment") == FragmentType.CATEGORY){
                onFragmentSelect(2);
                selectedFragmentIndex=2;
                yummyBottomBar.setActiveItem(2);

                // For example, a category_id with CATEGORY first creates the root category page,
                // then pushes the requested category with an empty name and isFromCategoryFragment
                // true, so the stack holds two pages and back returns to the root.
                if (getIntent().getExtras().get("category_id")!=null){
                    onSelectCategory(getIntent().getExtras().getInt("category_id"),"",true);
                }
            }
        }

        if (getIntent().hasExtra("from_page")){
            fromPage=getIntent().getExtras().getString("from_page");
            Bundle bundle=new Bundle();
            bundle.putString("from_page",fromPage);
            // fragmentCart exists here only if the cart tab was opened just above, so "from_page"
            // reaches the cart only when selected_fragment was CART.
            if (fragmentCart != null) {
                fragmentCart.setArguments(bundle);
            }
        }

        getPreferencesHelper().getGuidShopBottomMenuCategoryPref();
        // Runs after the tab selection, so a "type" extra can switch tabs again or open another
        // screen.
        goToDestination(getDestinationViewToShowFromIntent());
    }

    @Override
    public void onDismissLoading() {
        clearLoadingViews();
    }

    @Override
    public void onSearchClick() {
        startActivity(new Intent(this, ShopSearchActivity.class));
    }

    @Override
    public void onSelectCategory(Integer parentId, String categoryName, boolean isFromCategoryFragment) {
        // Switching tabs first may add the root category page, so the new page lands above it in
        // the stack.
        if (selectedFragmentIndex!=2){
            onFragmentSelect(2);
            yummyBottomBar.setActiveItem(2);
        }
        this.isFromCategoryFragment=isFromCategoryFragment;
        Fragment fragment;

        FragmentCategories fragmentCategories = new FragmentCategories();
        fragment = fragmentCategories;
        fragmentCategories.setPresenterMainActivity(this);
        Bundle bundle = new Bundle();
        bundle.putInt("parent_id", parentId);
        bundle.putString("category_name",categoryName);
        fragmentCategories.setArguments(bundle);

        // The delayed showFragment queued by onFragmentSelect reads the stack when it runs, so it
        // still shows this newest page.
        listFragmentCategories.add(fragmentCategories);
        addFragment(fragment);
        showFragment(FragmentType.CATEGORY);

    }

    @Override
    public void onShowLoading() {
        showLoadingView();
    }

    /**
     * Sets currentFragment first, because onBackPressed branches on it. Each branch hides every
     * existing fragment except the target, skips null ones, and commits once; loading views are
     * cleared 100 ms later.
     */
    public void showFragment(FragmentType type) {
        currentFragment=type;
        FragmentTransaction transaction;
        switch (type) {
            case HOME:
                transaction = fragmentManager.beginTransaction();

                if (fragmentProfile != null) {

                    transaction.hide(fragmentProfile);
                }
                if (fragmentHome != null) {
                    transaction.show(fragmentHome);
                }
                if (listFragmentCategories.size() > 0) {
                    for (Fragment fragment : listFragmentCategories) {
                        transaction.hide(fragment);
                    }
                }
                if (fragmentCart != null) {
                    transaction.hide(fragmentCart);

                transaction.commit();
                    break;
                }
                transaction.commit();
                break;

            case CART:
                transaction = fragmentManager.beginTransaction();
                if (fragmentHome != null) {
                    transaction.hide(fragmentHome);
                }
                if (fragmentProfile != null) {
                    transaction.hide(fragmentProfile);
                }
                if (listFragmentCategories.size() > 0) {
                    for (Fragment fragment : listFragmentCategories) {
                        transaction.hide(fragment);
                    }
                }
                if (fragmentCart != null) {
                    transaction.show(fragmentCart);

                }
                transaction.commit();
                break;
            case PROFILE:
                transaction = fragmentManager.beginTransaction();
                if (fragmentHome != null) {
                    transaction.hide(fragmentHome);
                }
                if (listFragmentCategories.size() > 0) {
                    for (Fragment fragment : listFragmentCategories) {
                        transaction.hide(fragment);

                    }
                }
                if (fragmentCart != null) {
                    transaction.hide(fragmentCart);
                }
                if (fragmentProfile != null) {
                    transaction.show(fragmentProfile);
                }
                transaction.commit();
                break;
            case CATEGORY:
                transaction = fragmentManager.beginTransaction();
                if (fragmentHome != null) {
                    transaction.hide(fragmentHome);
                }
                if (listFragmentCategories.size() > 0) {
                    for (Fragment fragment : listFragmentCategories) {
                        transaction.hide(fragment);
                    }
                    // Only the last page in the stack, the current category level, is made
                    // visible.
                    transaction.show(listFragmentCategories.get(listFragmentCategories.size()-1));
                }
                if (fragmentCart != null) {
                    transaction.hide(fragmentCart);
                }
                if (fragmentProfile != null) {
                    transaction.hide(fragmentProfile);
                    transaction.commit();
                    break;
                }
                transaction.commit();
                break;

        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clearLoadingViews();
            }
        }, 100);
    }

}
