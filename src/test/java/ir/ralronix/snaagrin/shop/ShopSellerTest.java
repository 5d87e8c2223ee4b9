/*
 * Robolectric tests of the seller's side of the shop, each signing in and driving real screens
 * against the record store behind server. Most start from shop 1's admin page. Its five-tab pager
 * opens on the products tab (4) and also holds finances (2) and orders (3). adminPage and showTab
 * build and switch those tabs. follow starts whichever screen the current one asked for, so
 * multi-screen flows (adding or editing a product, editing the shop) pass from screen to screen
 * with the app's own intents. menu and hiddenShown work a product row's action balloon. Results
 * are checked by reading the records the server stored.
 */
package ir.ralronix.snaagrin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterCategories;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopAdminOrders;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopAdminProducts;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopAdminWithdrawals;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterTagStore;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterUploadPictureProduct;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterUserShops;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.ui.BuyProcessPaymentActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.view.ProductStoreDetailActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.view.ProductStoreInfoActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.view.ProductUpdateDetailActivity;
import ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.view.ProductUpdateInfoActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.view.ShopAdminOrdersSingleActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_create.view.CreateShopActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view.OwnerEditActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view.ShopEditActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view.ShopFinancialEditActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view.ShopTimeEditActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view.ShopTransportationEditActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.view.ShopProfileAdminActivity;
import ir.ralronix.snaagrin.UI.shop.ui.shop_rules.view.ShopRulesActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.view.UserShopsActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** A seller's shops, orders, products and finances. */
public class ShopSellerTest extends ShopTestBase {

    /**
     * Casts the found view to TextView, so the id must belong to a TextView or the cast fails.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the screen that the current one asked for, as the system would. */
    private static <T extends Activity> T follow(Class<T> screen) {
        // The assertions stop the test with a clear message when no screen, or a different one,
        // was requested. The screen is then started with that same intent, so the extras the app
        // put in reach it.
        Intent next = nextStarted();
        assertNotNull("no screen started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    /** The seller's page of shop 1, laid out so that its tabs are made before the server answers. */
    private static ShopProfileAdminActivity adminPage() {
        ShopProfileAdminActivity a;
        // The store's monitor is held while the page starts and is laid out. Any server code that
        // locks the same object has to wait until the tabs exist, so an answer cannot arrive
        // before there is a view to show it.
        synchronized (server.store()) {
            a = start(ShopProfileAdminActivity.class, new Intent(app(), ShopProfileAdminActivity.class).putExtra("shop_id", 1));
            layout(a);
        }
        return a;
    }

    private static void showTab(ShopProfileAdminActivity a, int index) {
        ((ViewPager) a.findViewById(R.id.viewPager)).setCurrentItem(index, false);
        layout(a);
    }

    @Test
    public void myShopsAreListedAndAConfirmedOneOpensItsAdminPage() throws Exception {
        signIn();
        UserShopsActivity a = start(UserShopsActivity.class, new Intent(app(), UserShopsActivity.class));
        RecyclerView shops = list(a, AdapterUserShops.class);
        // The store holds three shops, as the new-shop test counts, but only one is listed for
        // this signed-in user.
        waitFor("shops", () -> count(shops) == 1);
        waitForText(a, "Sanandaj Dairy");
        click(a, shops, 0, 0);
        Intent next = nextStarted();
        assertEquals(ShopProfileAdminActivity.class.getName(), next.getComponent().getClassName());
        // The shop's row opens its admin page with shop id 1.
        assertEquals(1, next.getIntExtra("shop_id", 0));
    }

    @Test
    public void newShopRequestIsRefusedWithoutItsFieldsAndStoredWithThem() throws Exception {
        signIn();
        CreateShopActivity a = start(CreateShopActivity.class, new Intent(app(), CreateShopActivity.class));
        ((android.widget.CheckBox) a.findViewById(R.id.checkTerms)).setChecked(true);
        ((YummyEditText) a.findViewById(R.id.etShopName)).setText("Marivan Honey");
        // With only the terms box and the name filled in, the request is refused with a toast and
        // no shop is added, so the store keeps its three.
        a.findViewById(R.id.btnSendRequest).performClick();
        assertEquals("لطفا موارد خواسته شده را پر کنید", lastToast());
        assertEquals(3, server.store().list("shops").size());

        a.findViewById(R.id.coordinatorSelectCategory).performClick();
        Dialog categories = dialog();
        RecyclerView tree = lists(categories.getWindow().getDecorView(), AdapterCategories.class).get(0);
        waitFor("categories", () -> count(tree) == 3);
        // The dialog shows 3 root categories. Opening the first replaces them with its 2
        // subcategories, and selecting the first puts Dairy on the form, which is stored as
        // category_id 4.
        row(categories, tree, 0).findViewById(R.id.btnSubCategories).performClick();
        waitFor("subcategories", () -> count(tree) == 2);
        row(categories, tree, 0).findViewById(R.id.btnSelect).performClick();
        assertEquals("Dairy", text(a.getWindow().getDecorView(), R.id.tvCategory));

        android.widget.Spinner cities = a.findViewById(R.id.spinnerCity);
        waitFor("cities", () -> cities.getCount() == 4);
        // Position 3 of the city spinner ends up stored as city_id 3.
        cities.setSelection(3);
        layout(a);
        ((YummyEditText) a.findViewById(R.id.etShopAddress)).setText("Marivan, Bazaar");
        ((YummyEditText) a.findViewById(R.id.etShopPhone)).setText("08734440000");
        a.findViewById(R.id.btnSendRequest).performClick();
        // The request adds a fourth shop record with status waiting, owned by signed-in user 1.
        waitFor("shop requested", () -> server.store().list("shops").size() == 4);
        JsonObject shop = server.store().list("shops").get(3).getAsJsonObject();
        assertEquals("waiting", shop.get("status").getAsString());
        assertEquals(4, num(shop, "category_id"));
        assertEquals(3, num(shop, "city_id"));
        assertEquals(1, num(shop, "owner_id"));

        a.findViewById(R.id.tvRules).performClick();
        Intent rules = nextStarted();
        assertEquals(ShopRulesActivity.class.getName(), rules.getComponent().getClassName());
        // The rules screen gets its text as a string list extra.
        assertTrue(rules.getStringArrayListExtra("descriptionRuleAndGuide").get(0).startsWith("A shop is opened after"));
    }

    @Test
    public void adminPageShowsTheShopHeaderAndItsFiveTabs() throws Exception {
        signIn();
        ShopProfileAdminActivity a = adminPage();
        waitForText(a, "Sanandaj Dairy");
        assertEquals("Fresh from the farms of Kurdistan", text(a.getWindow().getDecorView(), R.id.tvSlogan));
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // The page opens on tab 4, the products tab, which lists the shop's 3 seeded products.
        assertEquals(4, pager.getCurrentItem());
        waitFor("products tab", () -> count(list(a, AdapterShopAdminProducts.class)) == 3);
        // Tabs 0 and 1 are built only when shown, so a non-null getView proves each fragment's
        // view was created.
        showTab(a, 0);
        assertNotNull(((ir.ralronix.snaagrin.UI.shop.adapter.ViewpagerAdapter) pager.getAdapter()).getItem(0).getView());
        showTab(a, 1);
        assertNotNull(((ir.ralronix.snaagrin.UI.shop.adapter.ViewpagerAdapter) pager.getAdapter()).getItem(1).getView());
        a.findViewById(R.id.imageViewEdit).performClick();
        // The edit icon opens ShopEditActivity, the first screen of the shop-edit chain tested
        // below.
        assertEquals(ShopEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void financesShowTheSalesAndAWithdrawalIsRequestedThenCancelled() throws Exception {
        signIn();
        ShopProfileAdminActivity a = adminPage();
        showTab(a, 2);
        // These are the totals the server reports from the seeded orders: 390,000 in sales, of
        // which 361,000 can be withdrawn.
        waitFor("finances", () -> text(a.getWindow().getDecorView(), R.id.tvTotalSales).equals("390,000"));
        assertEquals("361,000", text(a.getWindow().getDecorView(), R.id.tvTotalWithdrawableInventory));

        a.findViewById(R.id.btnRequestWithdrawal).performClick();
        Dialog d = dialog();
        // 400000 is more than the 361,000 that can be withdrawn, so a toast refuses it and nothing
        // is stored.
        type(d, R.id.etFund, "400000");
        d.findViewById(R.id.btnConfirm).performClick();
        assertEquals("مبلغ وارد شده مجاز نمی باشد.", lastToast());
        type(d, R.id.etFund, "100000");
        d.findViewById(R.id.btnConfirm).performClick();
        // 100000 is within the limit and is stored as one withdrawal request with that fund.
        waitFor("requested", () -> server.store().list("shop_withdrawals").size() == 1);
        JsonObject w = server.store().list("shop_withdrawals").get(0).getAsJsonObject();
        assertEquals(100000, num(w, "fund"));
        // A follow-up dialog appears after the request; cancelling it returns to the finances tab.
        nextDialog(d).findViewById(R.id.btnCancel).performClick();
        RecyclerView withdrawals = list(a, AdapterShopAdminWithdrawals.class);
        waitFor("listed", () -> count(withdrawals) == 1);
        // A pending request is subtracted from what can be withdrawn: 361,000 − 100,000 = 261,000.
        waitFor("withdrawable", () -> text(a.getWindow().getDecorView(), R.id.tvTotalWithdrawableInventory).equals("261,000"));

        // Tapping tvReject on the listed request sets its status to cancel.
        click(a, withdrawals, 0, R.id.tvReject);
        waitFor("cancelled", () -> "cancel".equals(w.get("status").getAsString()));
    }

    @Test
    public void theOrderABuyerPlacesIsHandledByTheSeller() throws Exception {
        signIn();
        // Gives the seeded cart the address and delivery time that the order placed from it will
        // carry.
        JsonObject cart = cart(1, 2, 1);
        cart.addProperty("address_id", num(address(1, "Pasdaran"), "id"));
        JsonObject time = new JsonObject();
        time.addProperty("date", "2030-01-05");
        time.addProperty("time_from", "09:00");
        time.addProperty("time_to", "11:00");
        time.addProperty("group_delivery", false);
        cart.add("delivery_time", time);
        // The payment screen receives the cart id and a total of 75000.
        BuyProcessPaymentActivity pay = start(BuyProcessPaymentActivity.class, new Intent(app(), BuyProcessPaymentActivity.class)
                .putExtra("cart_id", num(cart, "id")).putExtra("total_sum", 75000));
        pay.findViewById(R.id.linearPaymentAtHome).performClick();
        // Two orders are seeded, so the new one is the third. Paying at home places it directly in
        // review_pending.
        waitFor("order placed", () -> server.store().list("shop_orders").size() == 3
                && "review_pending".equals(server.store().list("shop_orders").get(2).getAsJsonObject().get("status").getAsString()));
        JsonObject order = server.store().list("shop_orders").get(2).getAsJsonObject();

        ShopProfileAdminActivity a = adminPage();
        showTab(a, 3);
        RecyclerView orders = list(a, AdapterShopAdminOrders.class);
        waitFor("orders", () -> count(orders) == 3);
        // Row 0 is the order just placed, as the wait for its unique code on the next screen
        // shows.
        click(a, orders, 0, 0);
        ShopAdminOrdersSingleActivity single = follow(ShopAdminOrdersSingleActivity.class);
        waitForText(single, order.get("unique_code").getAsString());
        // Product 2's stock is 14 while the order stands. The seller then moves it to processing,
        // then completed, and rejecting it ends in status refounded, which returns the unit and
        // brings stock back to 15.
        assertEquals(14, num(server.store().get("shop_products", 2), "stock_quantity"));

        single.findViewById(R.id.linearOrdersProcessing).performClick();
        waitFor("processing", () -> "processing".equals(order.get("status").getAsString()));
        single.findViewById(R.id.linearOrdersCompleted).performClick();
        waitFor("completed", () -> "completed".equals(order.get("status").getAsString()));
        single.findViewById(R.id.linearOrdersRejected).performClick();
        waitFor("refunded", () -> "refounded".equals(order.get("status").getAsString()));
        assertEquals(15, num(server.store().get("shop_products", 2), "stock_quantity"));
    }

    @Test
    public void productsArePagedSearchedSortedFilteredHiddenShownAndDeleted() throws Exception {
        signIn();
        // Twenty extra products, each costing 100000 + i and so dearer than the 30000 milk, bring
        // the shop to 23 products.
        for (int i = 0; i < 20; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("shop_id", 1);
            p.addProperty("category_id", 3);
            p.addProperty("name", "Cheese " + i);
            p.addProperty("cost", 100000 + i);
            p.addProperty("stock_quantity", 10);
            p.addProperty("status", "confirmed");
            p.add("slider_pictures", new JsonArray());
            p.add("tag_ids", new JsonArray());
            server.store().insert("shop_products", p);
        }
        ShopProfileAdminActivity a = adminPage();
        RecyclerView products = list(a, AdapterShopAdminProducts.class);
        // The first page holds 20 rows. Scrolling to the last row and 10 more pixels reaches the
        // end of the list, which loads the remaining 3, giving 23.
        waitFor("first page", () -> count(products) == 20);
        layout(a);
        products.scrollToPosition(19);
        layout(a);
        products.scrollBy(0, 10);
        waitFor("second page", () -> count(products) == 23);

        EditText search = a.findViewById(R.id.etSearch);
        search.setText("yogurt");
        pressAction(search);
        // The search for yogurt leaves one row, and closing the search reloads the first page of
        // 20.
        waitFor("searched", () -> count(products) == 1);
        a.findViewById(R.id.imageViewSearchClose).performClick();
        waitFor("all again", () -> count(products) == 20);

        a.findViewById(R.id.imageViewSort).performClick();
        // Sorting by cheapest puts Cow milk 1L first, since every added cheese costs at least
        // 100000.
        dialog().findViewById(R.id.btnCheapest).performClick();
        waitFor("cheapest first", () -> count(products) == 20
                && "Cow milk 1L".equals(text(row(a, products, 0), R.id.tvTitle)));

        a.findViewById(R.id.imageViewFilter).performClick();
        // The under-capacity filter leaves a single product.
        dialog().findViewById(R.id.btnUnderCapacityProduct).performClick();
        waitFor("under capacity", () -> count(products) == 1);

        // The search is closed first, so the new search for cow starts from the full list.
        a.findViewById(R.id.imageViewSearchClose).performClick();
        search.setText("cow");
        pressAction(search);
        waitFor("cow milk", () -> count(products) == 1);
        JsonObject milk = server.store().get("shop_products", 1);
        // linearHide toggles visibility. The first tap stores hidden and shows the row's overlay,
        // and the second stores confirmed again. Delete, once confirmed, keeps the record but sets
        // its status to deleted.
        menu(a, products, R.id.linearHide);
        waitFor("hidden", () -> "hidden".equals(milk.get("status").getAsString()) && hiddenShown(a, products));
        menu(a, products, R.id.linearHide);
        waitFor("shown", () -> "confirmed".equals(milk.get("status").getAsString()));
        menu(a, products, R.id.linearDelete);
        dialog().findViewById(R.id.btnConfirm).performClick();
        waitFor("deleted", () -> "deleted".equals(milk.get("status").getAsString()));
    }

    /** Whether the first row shows the hidden overlay, as the app's answer handler sets it. */
    private static boolean hiddenShown(Activity a, RecyclerView products) {
        // Lays out the activity so the row's current binding is on screen before its visibility is
        // read.
        layout(a);
        return row(a, products, 0).findViewById(R.id.relativeHide).getVisibility() == View.VISIBLE;
    }

    /** Opens the action balloon of the first product row and taps one of its actions. */
    private static void menu(Activity a, RecyclerView products, int action) {
        row(a, products, 0).findViewById(R.id.imageMenuProduct).performClick();
        // Robolectric's shadow application records the most recently shown popup window, which is
        // the balloon just opened.
        PopupWindow balloon = shadowOf(app()).getLatestPopupWindow();
        balloon.getContentView().findViewById(action).performClick();
    }

    private static Uri picture() throws Exception {
        // Writes an 8×8 PNG to a temporary file; its file Uri is handed back as the crop screen's
        // result.
        File f = File.createTempFile("product", ".png");
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Native graphics: the picked picture is decoded from its file once its tile is laid out. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aProductIsAddedInTwoStepsWithTagsAndListedAfterwards() throws Exception {
        signIn();
        // With the storage permission already granted, picking a picture goes ahead without a
        // permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.android.controller.ActivityController<ShopProfileAdminActivity> admin;
        synchronized (server.store()) {
            // The page is built through a controller rather than start, so the test can pause it
            // while the product screens run and resume it afterwards. The store is locked for the
            // same reason as in adminPage.
            admin = Robolectric.buildActivity(ShopProfileAdminActivity.class,
                    new Intent(app(), ShopProfileAdminActivity.class).putExtra("shop_id", 1)).setup();
            layout(admin.get());
        }
        RecyclerView listed = list(admin.get(), AdapterShopAdminProducts.class);
        waitFor("products", () -> count(listed) == 3);
        waitForText(admin.get(), "Sanandaj Dairy");
        admin.get().findViewById(R.id.btnProductCreate).performClick();
        // Pausing moves the admin page to the background, as opening another screen would.
        admin.pause();
        ProductStoreInfoActivity info = follow(ProductStoreInfoActivity.class);
        assertEquals(1, info.getIntent().getIntExtra("shop_id", 0));
        info.findViewById(R.id.coordinatorNext).performClick();
        // Next with an empty name shows the name error and starts no screen.
        assertEquals(View.VISIBLE, info.findViewById(R.id.tvErrorNameProduct).getVisibility());
        assertEquals(null, nextStarted());

        ((EditText) info.findViewById(R.id.etNameProduct)).setText("Sheep cheese");
        ((EditText) info.findViewById(R.id.etDescriptionProduct)).setText("Aged three months");
        ((EditText) info.findViewById(R.id.etPriceProduct)).setText("120000");
        ((EditText) info.findViewById(R.id.etPriceOfferProduct)).setText("100000");
        RecyclerView pictures = list(info, AdapterUploadPictureProduct.class);
        // Tapping the first picture tile asks for the crop screen. The result is answered under
        // the cropper library's RESULT_URI key, and the picture list grows from one tile to two.
        click(info, pictures, 0, R.id.cardView);
        Intent crop = nextStarted();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("com.theartofdev.edmodo.cropper.RESULT_URI", picture()));
        assertEquals(2, count(pictures));
        info.findViewById(R.id.coordinatorSelectCategory).performClick();
        Dialog categories = dialog();
        RecyclerView tree = lists(categories.getWindow().getDecorView(), AdapterCategories.class).get(0);
        // The product category tree has two roots, unlike the shop tree's three. Opening the first
        // shows 3 children, and picking the second is stored as category_id 4.
        waitFor("categories", () -> count(tree) == 2);
        row(categories, tree, 0).findViewById(R.id.btnSubCategories).performClick();
        waitFor("subcategories", () -> count(tree) == 3);
        row(categories, tree, 1).findViewById(R.id.btnSelect).performClick();
        info.findViewById(R.id.coordinatorNext).performClick();

        ProductStoreDetailActivity detail = follow(ProductStoreDetailActivity.class);
        ((EditText) detail.findViewById(R.id.etMoreDescriptionProduct)).setText("500g, keep cold");
        EditText stock = detail.findViewById(R.id.etStockNumber);
        // An empty stock field counts as zero, so one increase shows 1; the field is then set to
        // 12.
        stock.setText("");
        detail.findViewById(R.id.imageViewStockIncrease).performClick();
        assertEquals("1", stock.getText().toString());
        stock.setText("12");
        EditText tag = detail.findViewById(R.id.etTag);
        // org matches one existing tag, and tapping it adds a chip. aged matches none, so the
        // action key adds it as a new chip, giving 2 chips.
        tag.setText("org");
        RecyclerView found = list(detail, AdapterTagStore.class);
        waitFor("tags found", () -> count(found) == 1);
        click(detail, found, 0, 0);
        tag.setText("aged");
        pressAction(tag);
        assertEquals(2, ((com.google.android.material.chip.ChipGroup) detail.findViewById(R.id.chipGroupTags)).getChildCount());
        detail.findViewById(R.id.coordinatorNext).performClick();
        // The saved product must have category 4, the offer price 100000 as cost_with_discount,
        // stock 12 and an uploaded picture path. Its tag_ids must hold existing tag 1 and the id
        // of aged, which saving created in shop_tags.
        waitFor("stored", () -> server.store().first("shop_products", p -> "Sheep cheese".equals(p.get("name").getAsString())) != null);
        JsonObject p = server.store().first("shop_products", x -> "Sheep cheese".equals(x.get("name").getAsString()));
        assertEquals(4, num(p, "category_id"));
        assertEquals(100000, num(p, "cost_with_discount"));
        assertEquals(12, num(p, "stock_quantity"));
        assertTrue(p.get("picture").getAsString().startsWith("/uploads/products/"));
        JsonObject aged = server.store().first("shop_tags", t -> "aged".equals(t.get("name").getAsString()));
        assertTrue(p.getAsJsonArray("tag_ids").contains(new com.google.gson.JsonPrimitive(1)));
        assertTrue(p.getAsJsonArray("tag_ids").contains(aged.get("id")));
        // A dialog follows the save, and cancelling it finishes the detail screen.
        nextDialog(null).findViewById(R.id.btnCancel).performClick();
        assertTrue(detail.isFinishing());

        // After resuming, the admin list shows the 3 seeded products plus the new one.
        admin.resume();
        waitFor("listed", () -> count(listed) == 4);
    }

    @Test
    public void aProductIsEditedInTwoSteps() throws Exception {
        signIn();
        // Product 1's stored values are loaded into the first edit screen.
        ProductUpdateInfoActivity info = start(ProductUpdateInfoActivity.class, new Intent(app(), ProductUpdateInfoActivity.class).putExtra("product_id", 1));
        EditText name = info.findViewById(R.id.etNameProduct);
        waitFor("loaded", () -> name.getText().toString().equals("Cow milk 1L"));
        name.setText("Cow milk 1L, organic");
        ((EditText) info.findViewById(R.id.etPriceProduct)).setText("32000");
        info.findViewById(R.id.coordinatorNext).performClick();

        ProductUpdateDetailActivity detail = follow(ProductUpdateDetailActivity.class);
        // The second screen shows the stored stock of 40.
        assertEquals("40", ((EditText) detail.findViewById(R.id.etStockNumber)).getText().toString());
        ((EditText) detail.findViewById(R.id.etStockNumber)).setText("55");
        detail.findViewById(R.id.coordinatorNext).performClick();
        JsonObject milk = server.store().get("shop_products", 1);
        waitFor("updated", () -> "Cow milk 1L, organic".equals(milk.get("name").getAsString()));
        assertEquals(32000, num(milk, "cost"));
        assertEquals(55, num(milk, "stock_quantity"));
        // The tags were not touched, so both stored tag ids remain.
        assertEquals(2, milk.getAsJsonArray("tag_ids").size());
    }

    @Test
    public void theShopIsEditedThroughItsChainOfScreens() throws Exception {
        signIn();
        // The shop is edited through five screens in a fixed order: shop, owner, transport,
        // financial and times.
        ShopEditActivity edit = start(ShopEditActivity.class, new Intent(app(), ShopEditActivity.class).putExtra("shop_id", 1));
        YummyEditText name = edit.findViewById(R.id.etNameStore);
        waitFor("loaded", () -> name.getText().equals("Sanandaj Dairy"));
        name.setText("Sanandaj Dairy House");
        edit.findViewById(R.id.coordinatorNext).performClick();

        OwnerEditActivity owner = follow(OwnerEditActivity.class);
        assertEquals("Sara Ahmadi", ((YummyEditText) owner.findViewById(R.id.etOwnerName)).getText());
        ((YummyEditText) owner.findViewById(R.id.etOwnerName)).setText("Sara A.");
        owner.findViewById(R.id.coordinatorNext).performClick();

        ShopTransportationEditActivity transport = follow(ShopTransportationEditActivity.class);
        // The transport and time screens are passed unchanged, so their stored values must stay as
        // seeded: constant delivery at 5000, seven open days and 07:00.
        transport.findViewById(R.id.coordinatorNext).performClick();

        ShopFinancialEditActivity financial = follow(ShopFinancialEditActivity.class);
        ((YummyEditText) financial.findViewById(R.id.etBankName)).setText("Sepah");
        financial.findViewById(R.id.coordinatorNext).performClick();

        ShopTimeEditActivity times = follow(ShopTimeEditActivity.class);
        times.findViewById(R.id.coordinatorNext).performClick();
        JsonObject shop = server.store().get("shops", 1);
        waitFor("updated", () -> "Sanandaj Dairy House".equals(shop.get("name").getAsString()));
        assertEquals("Sara A.", shop.get("owner_name").getAsString());
        assertEquals("Sepah", shop.get("bank_name").getAsString());
        assertEquals("constant", shop.get("in_city_delivery_type").getAsString());
        assertEquals(5000, num(shop, "in_city_constant_cost"));
        assertEquals(7, shop.getAsJsonArray("open_days").size());
        // Only the first five characters, the hours and minutes, are compared.
        assertEquals("07:00", shop.get("open_time_from_am").getAsString().substring(0, 5));
    }
}
