/*
 * Robolectric tests cover the cart list and the four buy steps: products, address, delivery time
 * and payment. Each step is started directly with the extras the previous step passes on, such as
 * cart_id, total_sum and delivery_sum_cost. Fixtures come from the base helpers cart and address
 * and from readyCart here; the tests later read the same returned objects to see what the server
 * wrote, such as quantities, address_id and delivery_time. The refusal test checks that each
 * refused action shows its toast or dialog and leaves the store unchanged.
 */
package ir.ralronix.snaagrin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopBuyAddresses;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopCartProductsDetails;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopCarts;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.view.BuyProcessLocationActivity;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.ui.BuyProcessPaymentActivity;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.view.BuyProcessProductsActivity;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.view.BuyProcessTimeActivity;
import ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.view.ShopUserOrdersActivity;

import org.junit.Test;

/** Carts and the four buy steps. */
public class ShopBuyTest extends ShopTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void myCartsAreListedWithTheirSumAndOneIsDeleted() throws Exception {
        signIn();
        cart(2, 4, 2);
        // Two carts, 50,000 for two of product 4 and 30,000 for one of product 1, give the 80,000
        // total on the cart page.
        int milk = num(cart(1, 1, 1), "id");
        MainActivity a = start(MainActivity.class, new Intent(app(), MainActivity.class)
                .putExtra("selected_fragment", MainActivity.FragmentType.CART));
        idleFor(400);
        waitForText(a, "80,000");
        RecyclerView carts = list(a, AdapterShopCarts.class);
        assertEquals(2, count(carts));

        // Row 1 is the milk cart, and its pay button opens step one with that cart's id.
        click(a, carts, 1, R.id.btnPayment);
        Intent buy = nextStarted();
        assertEquals(BuyProcessProductsActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(milk, buy.getIntExtra("cart_id", 0));

        click(a, carts, 1, R.id.linearDestroy);
        // Deleting asks first; only the dialog's confirm button removes the cart, after which the
        // total falls back to 50,000.
        dialog().findViewById(R.id.btnConfirm).performClick();
        waitFor("cart deleted", () -> server.store().find("shop_carts", milk) == null);
        waitForText(a, "50,000");
        waitFor("cart gone from the list", () -> count(carts) == 1);
    }

    @Test
    public void stepOneChangesQuantitiesAndRemovesAProduct() throws Exception {
        signIn();
        // The cart holds one of product 1 at 30,000 and one of product 2, together 105,000, so
        // product 2 costs 75,000.
        JsonObject cart = cart(1, 1, 1, 2, 1);
        BuyProcessProductsActivity a = start(BuyProcessProductsActivity.class,
                new Intent(app(), BuyProcessProductsActivity.class).putExtra("cart_id", num(cart, "id")));
        waitForText(a, "105,000");
        layout(a);
        // The products sit in a RecyclerView inside the first row of the details list.
        RecyclerView products = (RecyclerView) row(a, list(a, AdapterShopCartProductsDetails.class), 0).findViewById(R.id.recyclerView);
        assertEquals(2, count(products));

        click(a, products, 0, R.id.imageViewIncrease);
        waitFor("increased", () -> quantity(cart, 1) == 2);
        // After the increase the sum is 2 × 30,000 + 75,000 = 135,000.
        waitFor("sum", () -> text(a, R.id.tvProductsSumCostAll).equals("135,000"));

        layout(a);
        // The nested list is found again after each layout so that a view from before the change
        // is not reused.
        products = (RecyclerView) row(a, list(a, AdapterShopCartProductsDetails.class), 0).findViewById(R.id.recyclerView);
        click(a, products, 0, R.id.imageViewDecrease);
        waitFor("decreased", () -> quantity(cart, 1) == 1);

        layout(a);
        products = (RecyclerView) row(a, list(a, AdapterShopCartProductsDetails.class), 0).findViewById(R.id.recyclerView);
        click(a, products, 1, R.id.imageViewDelete);
        // A quantity of 0 means product 2 has left the cart, leaving only the 30,000 of milk.
        waitFor("removed", () -> quantity(cart, 2) == 0);
        waitFor("sum", () -> text(a, R.id.tvTotalSum).equals("30,000"));

        a.findViewById(R.id.btnNext).performClick();
        Intent next = nextStarted();
        assertEquals(BuyProcessLocationActivity.class.getName(), next.getComponent().getClassName());
        // Step two receives the products total as an int, 30000.
        assertEquals(30000, next.getIntExtra("total_sum", 0));
    }

    @Test
    public void stepTwoAddsAnAddressRefusingAnEmptyOneAndAssignsThePickedOne() throws Exception {
        signIn();
        JsonObject cart = cart(1, 1, 1);
        address(1, "Pasdaran");
        BuyProcessLocationActivity a = start(BuyProcessLocationActivity.class, new Intent(app(), BuyProcessLocationActivity.class)
                .putExtra("cart_id", num(cart, "id")).putExtra("total_sum", 30000).putExtra("delivery_sum_cost", 0));
        RecyclerView addresses = list(a, AdapterShopBuyAddresses.class);
        waitFor("addresses", () -> count(addresses) == 1);

        a.findViewById(R.id.linearAddressesCreate).performClick();
        Dialog d = dialog();
        // Saving the empty form is refused with a toast and stores nothing, so the one seeded
        // address stays alone.
        d.findViewById(R.id.btnSaveAddress).performClick();
        assertEquals("لطفا فیلدها را به درستی وارد کنید.", lastToast());
        assertEquals(1, server.store().list("shop_addresses").size());

        // The province spinner is filled by a server reply, so the test waits for its three
        // entries before picking one.
        waitFor("provinces", () -> ((android.widget.Spinner) d.findViewById(R.id.spinnerProvince)).getCount() == 3);
        pick(d, R.id.spinnerProvince, 1);
        pick(d, R.id.spinnerCity, 2);
        type(d, R.id.etUserStreet, "Abidar");
        type(d, R.id.etUserPostalCode, "6613122222");
        type(d, R.id.etUserPhone1, "09121111111");
        type(d, R.id.etUserPhone2, "09121111112");
        d.findViewById(R.id.btnSaveAddress).performClick();
        waitFor("address stored", () -> server.store().list("shop_addresses").size() == 2);
        JsonObject stored = server.store().list("shop_addresses").get(1).getAsJsonObject();
        // The picked city position 2 is stored as city_id 2.
        assertEquals(2, num(stored, "city_id"));
        waitFor("listed", () -> count(addresses) == 2);

        // Choosing the new address, row 1, and pressing next must assign it to the cart before the
        // time step opens.
        click(a, addresses, 1, R.id.cardView);
        a.findViewById(R.id.btnNext).performClick();
        // started waits for the next activity, since it opens only after the server has answered.
        Intent next = started("time step");
        assertEquals(num(stored, "id"), num(cart, "address_id"));
        assertEquals(BuyProcessTimeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void stepThreeStoresThePickedDayAndTime() throws Exception {
        signIn();
        JsonObject cart = cart(1, 1, 1);
        cart.addProperty("address_id", num(address(1, "Pasdaran"), "id"));
        BuyProcessTimeActivity a = start(BuyProcessTimeActivity.class, new Intent(app(), BuyProcessTimeActivity.class)
                .putExtra("cart_id", num(cart, "id")).putExtra("total_sum", 30000).putExtra("delivery_sum_cost", 5000));
        RecyclerView days = a.findViewById(R.id.recyclerView);
        // Ten delivery days are listed.
        waitFor("days", () -> count(days) == 10);
        layout(a);
        // The day at index 1 is stored with tomorrow's date, so index 0 is today.
        click(a, days, 1, 0);
        RecyclerView hours = a.findViewById(R.id.recyclerViewTime);
        // Picking a day fills the hours list.
        assertTrue(count(hours) > 0);
        layout(a);
        click(a, hours, 0, 0);
        String shown = ((TextView) row(a, hours, 0).findViewById(R.id.tvHours)).getText().toString();
        a.findViewById(R.id.btnNext).performClick();
        Intent next = started("payment step");
        JsonObject time = cart.getAsJsonObject("delivery_time");
        // The stored start time must appear in the label of the chosen hour row.
        assertTrue(shown + " / " + time, shown.contains(time.get("time_from").getAsString()));
        assertEquals(java.time.LocalDate.now().plusDays(1).toString(), time.get("date").getAsString());
        assertEquals(BuyProcessPaymentActivity.class.getName(), next.getComponent().getClassName());
        // The time step passes total_sum through unchanged.
        assertEquals(30000, next.getIntExtra("total_sum", 0));
    }

    private static JsonObject readyCart(int shopId, int productId, int quantity) {
        // Builds a cart that already has an address and a delivery time, so the payment step can
        // be opened without the earlier steps.
        JsonObject cart = cart(shopId, productId, quantity);
        cart.addProperty("address_id", num(address(1, "Pasdaran"), "id"));
        JsonObject time = new JsonObject();
        time.addProperty("date", "2030-01-05");
        time.addProperty("time_from", "09:00");
        time.addProperty("time_to", "11:00");
        time.addProperty("group_delivery", false);
        cart.add("delivery_time", time);
        return cart;
    }

    @Test
    public void stepFourPaysOnDeliveryOrOnlineAndTheOrdersAreMine() throws Exception {
        signIn();
        JsonObject milk = readyCart(1, 1, 2);
        BuyProcessPaymentActivity a = start(BuyProcessPaymentActivity.class, new Intent(app(), BuyProcessPaymentActivity.class)
                .putExtra("cart_id", num(milk, "id")).putExtra("total_sum", 60000));
        // Two milks at 30,000 make 60,000, and with 5,000 delivery the payable sum is 65,000.
        waitForText(a, "65,000");
        assertEquals("60,000", text(a, R.id.tvProductsSumCostAll));
        assertEquals("5,000", text(a, R.id.tvDeliveryCostSumAll));
        a.findViewById(R.id.linearPaymentAtHome).performClick();
        // The predicate checks isJsonPrimitive first so that orders whose cart_id is missing or
        // null are skipped instead of throwing.
        waitFor("order placed", () -> server.store().first("shop_orders", o -> o.get("cart_id").isJsonPrimitive()
                && o.get("cart_id").getAsInt() == num(milk, "id") && "review_pending".equals(o.get("status").getAsString())) != null);
        JsonObject order = server.store().first("shop_orders", o -> o.get("cart_id").isJsonPrimitive() && o.get("cart_id").getAsInt() == num(milk, "id"));
        assertEquals("review_pending", order.get("status").getAsString());
        assertEquals(65000, num(order, "amount"));
        // Paying at home takes the two bought units from the product's stock, which ends at 38.
        assertEquals(38, num(server.store().get("shop_products", 1), "stock_quantity"));

        JsonObject bread = readyCart(2, 4, 1);
        BuyProcessPaymentActivity b = start(BuyProcessPaymentActivity.class, new Intent(app(), BuyProcessPaymentActivity.class)
                .putExtra("cart_id", num(bread, "id")).putExtra("total_sum", 25000));
        b.findViewById(R.id.linearPaymentOnline).performClick();
        Intent[] pay = new Intent[1];
        // The one-element array carries the started intent out of the lambda, since a lambda can
        // only capture effectively final locals.
        waitFor("payment page", () -> (pay[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(pay[0].getAction()));
        // Online payment opens a server payment page whose path starts with payment/SH-, and the
        // payment screen finishes.
        assertTrue(pay[0].getDataString(), pay[0].getDataString().startsWith(server.url() + "payment/SH-"));
        assertTrue(b.isFinishing());

        ShopUserOrdersActivity mine = start(ShopUserOrdersActivity.class, new Intent(app(), ShopUserOrdersActivity.class).putExtra("status", 1));
        // Status 1 lists the order placed at home, found by its unique_code.
        waitForText(mine, order.get("unique_code").getAsString());
        ShopUserOrdersActivity unpaid = start(ShopUserOrdersActivity.class, new Intent(app(), ShopUserOrdersActivity.class).putExtra("status", 0));
        // Status 0 lists the one unpaid order, the one left for online payment.
        waitFor("unpaid order", () -> count(unpaid.findViewById(R.id.recycler)) == 1);
    }

    @Test
    public void cartAndAddressRefusalsAreExplainedAndChangeNothing() throws Exception {
        signIn();
        ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity butter = start(
                ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity.class,
                new Intent(app(), ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity.class).putExtra("product_id", 3));
        waitForText(butter, "Kurdish butter 500g");
        butter.findViewById(R.id.cardViewPayment).performClick();
        // Product 3 is out of stock, so adding it shows a toast and creates no cart.
        assertEquals("موجودی محصول به پایان رسیده است.", lastToast());

        ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity cookies = start(
                ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity.class,
                new Intent(app(), ir.ralronix.snaagrin.UI.shop.ui.product_profile.view.ProductProfileActivity.class).putExtra("product_id", 5));
        waitForText(cookies, "Walnut cookies");
        cookies.findViewById(R.id.cardViewPayment).performClick();
        waitFor("cart made", () -> openCart(1, 2) != null);
        // The last dialog is noted so that nextDialog can tell the refusal dialog from earlier
        // ones.
        Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        cookies.findViewById(R.id.cardViewPayment).performClick();
        Dialog refused = nextDialog(before);
        assertEquals("فروش محصول به صورت تکی است و شما قبلا این محصول را به سبد اضافه کرده اید.",
                ((TextView) refused.findViewById(R.id.tvDescription)).getText().toString());
        // Product 5 is sold singly, so the second add is refused and the quantity stays at 1, with
        // no other cart made.
        assertEquals(1, quantity(openCart(1, 2), 5));
        assertNull(openCart(1, 1));

        JsonObject cart = openCart(1, 2);
        BuyProcessLocationActivity a = start(BuyProcessLocationActivity.class, new Intent(app(), BuyProcessLocationActivity.class)
                .putExtra("cart_id", num(cart, "id")).putExtra("total_sum", 99000).putExtra("delivery_sum_cost", 0));
        // Pressing next with no address picked is refused with a toast.
        a.findViewById(R.id.btnNext).performClick();
        assertEquals("لطفا آدرس ارسال مرسوله را انتخاب کنید.", lastToast());

        address(2, "Saqqez Bazaar");
        // The address step is restarted with the same intent so that it loads the newly seeded
        // address.
        BuyProcessLocationActivity far = start(BuyProcessLocationActivity.class, a.getIntent());
        waitFor("address", () -> count(list(far, AdapterShopBuyAddresses.class)) == 1);
        Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        far.findViewById(R.id.btnNext).performClick();
        assertEquals("امکان ارسال محصولات به این آدرس وجود ندارد.",
                ((TextView) nextDialog(shown).findViewById(R.id.tvDescription)).getText().toString());
        // The refused address is not assigned to the cart, and no next step is started.
        assertTrue(!cart.has("address_id"));
        assertNull(nextStarted());
    }
}
