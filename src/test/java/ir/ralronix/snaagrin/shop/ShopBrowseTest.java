/*
 * Robolectric tests browse the shop: MainActivity with its bottom-bar pages, search, the product
 * page, a shop's page and the rules screen. They use ShopTestBase helpers to seed the fake
 * server's store, to find RecyclerViews by their adapter class and to click views inside their
 * rows. Each test starts a screen with the extras a caller would send and waits with idleFor or
 * waitForText for the replies. It runs layout so the lists bind their rows, then clicks and checks
 * either the next started intent or the records the server stored. Prices and counts in the
 * asserts come from the store's seeded shops, categories and products.
 */
package ir.ralronix.snaagrin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterCategoriesHomeShop;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterGuide;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterListProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterListShops;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterPosterProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterRules;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterRulesAndGuide;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopCategoriesTop;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopProductRelatedProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopShopList;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopUserProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterSmallPosters;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.view.FragmentCart;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.view.FragmentCategories;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_home.view.FragmentHome;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.view.FragmentProfile;
import ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity;
import ir.ralronix.snaagrin.UI.shop.ui.search.view.ShopSearchActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.view.ShopProfileUserActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_rules.view.ShopRulesActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Browsing the shop. */
public class ShopBrowseTest extends ShopTestBase {

    /**
     * Returns the one fragment that is not hidden, so the shop's pages are expected to be switched
     * by hiding the others. The test fails at once if a second fragment is visible, and the method
     * returns null when all are hidden.
     */
    private static Fragment shown(MainActivity a) {
        Fragment shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertEquals("one page shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void shopOpensOnTheTabThatItsCallerAsks() throws Exception {
        signIn();
        // Seeds a cart of two of product 4 from shop 2; at 25,000 each it totals 50,000, which the
        // cart page must show.
        cart(2, 4, 2);
        Intent carts = new Intent(app(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("selected_fragment", MainActivity.FragmentType.CART);
        MainActivity a = start(MainActivity.class, carts);
        idleFor(400);
        assertTrue(shown(a) instanceof FragmentCart);
        waitForText(a, "50,000");

        // A different caller style: type "profile" opens the profile page instead of naming a
        // page.
        Intent profile = new Intent(app(), MainActivity.class).putExtra("type", "profile").putExtra("link_id", 0);
        MainActivity b = start(MainActivity.class, profile);
        idleFor(400);
        assertTrue(shown(b) instanceof FragmentProfile);

        ((android.view.ViewGroup) b.findViewById(R.id.yummyBottomBar)).getChildAt(3).performClick();
        idleFor(400);
        assertTrue(shown(b) instanceof FragmentHome);
    }

    @Test
    public void homeShowsItsRowsAndRulesCountsPostersAndAddsToCart() throws Exception {
        signIn();
        MainActivity a = start(MainActivity.class, new Intent(app(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        waitForText(a, "Newest products");
        waitForText(a, "Local shops of your city");
        layout(a);
        // The counts match the seeded rules, guides and home categories.
        assertEquals(2, count(list(a, AdapterRules.class)));
        assertEquals(2, count(list(a, AdapterGuide.class)));
        assertEquals(3, count(list(a, AdapterCategoriesHomeShop.class)));

        RecyclerView small = list(a, AdapterSmallPosters.class);
        assertEquals(2, count(small));
        // Only showing the small posters counts a view for poster 4; clicking it below counts a
        // click and opens shop 1, so row 0 is poster 4.
        waitFor("poster 4 viewed", () -> num(server.store().get("shop_posters", 4), "views") == 1);
        click(a, small, 0, R.id.cardViewItemPoster);
        Intent next = nextStarted();
        assertEquals(ShopProfileUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("shop_id", 0));
        waitFor("poster 4 clicked", () -> num(server.store().get("shop_posters", 4), "clicks") == 1);

        RecyclerView products = list(a, AdapterPosterProducts.class);
        // Adding the first poster product creates an open cart that holds one of product 5.
        click(a, products, 0, R.id.linearAddToCart);
        waitFor("cart made", () -> openCart(1, 2) != null);
        assertEquals(1, quantity(openCart(1, 2), 5));

        // A category tile on home switches to the categories page.
        click(a, list(a, AdapterCategoriesHomeShop.class), 0, R.id.cardViewItemPoster);
        idleFor(400);
        assertTrue(shown(a) instanceof FragmentCategories);
        waitForText(a, "Dairy");
    }

    @Test
    public void categoryPageListsItsSubcategoriesAndTheShopsInIt() throws Exception {
        signIn();
        Intent i = new Intent(app(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("selected_fragment", MainActivity.FragmentType.CATEGORY).putExtra("category_id", 1);
        MainActivity a = start(MainActivity.class, i);
        idleFor(400);
        waitForText(a, "Sanandaj Dairy");
        assertEquals("Food", ((TextView) shown(a).getView().findViewById(R.id.tvCategoryName)).getText().toString());
        layout(a);
        RecyclerView subs = lists(shown(a).getView(), AdapterShopCategoriesTop.class).get(0);
        assertEquals(2, count(subs));
        RecyclerView shops = lists(shown(a).getView(), AdapterShopShopList.class).get(0);
        assertEquals(2, count(shops));

        // The first subcategory narrows the shops to one and records a click for category 4.
        click(a, subs, 0, R.id.linearItem);
        idleFor(400);
        // Waits until the page holds exactly one shop list with exactly one row.
        waitFor("dairy shops", () -> lists(shown(a).getView(), AdapterShopShopList.class).size() == 1
                && count(lists(shown(a).getView(), AdapterShopShopList.class).get(0)) == 1);
        waitFor("click recorded", () -> server.store().list("shop_category_clicks").size() == 1);
        assertEquals(4, num(server.store().list("shop_category_clicks").get(0).getAsJsonObject(), "category_id"));
        // A new layout binds the narrowed list's row before it is clicked.
        layout(a);
        click(a, lists(shown(a).getView(), AdapterShopShopList.class).get(0), 0, 0);
        Intent next = nextStarted();
        assertEquals(ShopProfileUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("shop_id", 0));
    }

    @Test
    public void searchFindsProductsAndShopsAndAddsToCart() throws Exception {
        signIn();
        // The search_word extra both fills the search field and runs the first search.
        ShopSearchActivity a = start(ShopSearchActivity.class, new Intent(app(), ShopSearchActivity.class).putExtra("search_word", "yogurt"));
        layout(a);
        // The screen is left idle for longer than in the other tests before its results are
        // checked.
        idleFor(1100);
        waitFor("products found", () -> count(list(a, AdapterListProducts.class)) == 1);
        waitFor("shops found", () -> count(list(a, AdapterListShops.class)) == 1);
        assertEquals("yogurt", ((EditText) a.findViewById(R.id.etSearch)).getText().toString());

        EditText search = a.findViewById(R.id.etSearch);
        search.setText("dairy");
        // pressAction submits the new word the way the keyboard's action key would.
        pressAction(search);
        waitFor("dairy products", () -> count(list(a, AdapterListProducts.class)) == 2);
        layout(a);
        click(a, list(a, AdapterListProducts.class), 0, R.id.linearAddToCart);
        // Adding the first dairy result makes an open cart, as openCart(1, 1) finds.
        waitFor("cart made", () -> openCart(1, 1) != null);
    }

    @Test
    public void productPageShowsTheProductWithRelatedOnesAndAddsItToCart() throws Exception {
        signIn();
        ProductProfileActivity a = start(ProductProfileActivity.class, new Intent(app(), ProductProfileActivity.class).putExtra("product_id", 1));
        waitForText(a, "Cow milk 1L");
        assertEquals("Sanandaj Dairy", ((TextView) a.findViewById(R.id.tvShopName)).getText().toString());
        // The page shows the final price with grouping, as 30,000.
        assertEquals("30,000", ((TextView) a.findViewById(R.id.tvFinalPrice)).getText().toString());
        assertEquals(2, ((ChipGroup) a.findViewById(R.id.chipGroupTags)).getChildCount());
        assertEquals(1, count(a.findViewById(R.id.recyclerRelated)));
        assertEquals(2, count(a.findViewById(R.id.recyclerRandomProducts)));

        // Buying from the product page puts one of product 1 into an open cart.
        a.findViewById(R.id.cardViewPayment).performClick();
        waitFor("cart made", () -> openCart(1, 1) != null);
        assertEquals(1, quantity(openCart(1, 1), 1));

        a.findViewById(R.id.linearFloatingCart).performClick();
        // The floating cart button's started intent is replayed with start, so the test can check
        // the page it opens.
        MainActivity shop = start(MainActivity.class, nextStarted());
        idleFor(400);
        assertTrue(shown(shop) instanceof FragmentCart);
        // The cart page is told it was reached from the floating bar through its from_page
        // argument.
        assertEquals("floatActionBar", shown(shop).getArguments().getString("from_page"));
        waitForText(shop, "30,000");
    }

    @Test
    public void shopPageShowsItsInfoAndItsProductsSortedAndSearched() throws Exception {
        signIn();
        Intent i = new Intent(app(), ShopProfileUserActivity.class).putExtra("shop_id", 1).putExtra("from_page", "categories_page");
        ShopProfileUserActivity a;
        // the page's tabs are made on its first layout, before the server answers
        synchronized (server.store()) {
            a = start(ShopProfileUserActivity.class, i);
            layout(a);
        }
        // The shop's description and address show that its info reply has arrived.
        waitForText(a, "Fresh from the farms of Kurdistan");
        waitForText(a, "Sanandaj, Ferdowsi St.");
        RecyclerView products = list(a, AdapterShopUserProducts.class);
        waitFor("products", () -> count(products) == 3);

        a.findViewById(R.id.imageViewSort).performClick();
        // The sort dialog is the latest one shown; choosing the cheapest sort puts Cow milk 1L
        // first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCheapest).performClick();
        // Waiting for three rows again lets the sorted reply replace the list before row 0 is
        // read.
        waitFor("sorted", () -> count(products) == 3);
        layout(a);
        assertEquals("Cow milk 1L", ((TextView) row(a, products, 0).findViewById(R.id.tvTitle)).getText().toString());

        EditText search = a.findViewById(R.id.etSearch);
        search.setText("butter");
        pressAction(search);
        // Searching inside the shop leaves only the butter row.
        waitFor("searched", () -> count(products) == 1);
        // Sorting and searching do not count new visits; only one shop visit is stored.
        assertEquals(1, server.store().list("shop_shop_visits").size());
    }

    @Test
    public void rulesScreenShowsTheTitleAndItsParagraphs() throws Exception {
        // The rules screen needs no sign-in; each string in the list extra becomes one row under
        // the given title.
        Intent i = new Intent(app(), ShopRulesActivity.class)
                .putExtra("descriptionRuleAndGuide", new ArrayList<>(Arrays.asList("A cart holds one shop.", "Pay online or on delivery.")))
                .putExtra("titleRuleAndGuide", "Buying rules");
        ShopRulesActivity a = start(ShopRulesActivity.class, i);
        assertEquals("Buying rules", ((TextView) a.findViewById(R.id.tvTitleRulesAndGuide)).getText().toString());
        assertEquals(2, count(list(a, AdapterRulesAndGuide.class)));
    }
}
