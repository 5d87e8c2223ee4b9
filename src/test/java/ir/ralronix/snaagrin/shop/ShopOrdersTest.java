/*
 * UI tests that drive the buyer's order and address screens against the record store behind
 * server, checking both what the screens show and what ends up stored. unpaidOrder seeds an
 * ordered cart and an unpaid online order for user 1. The first test follows the profile's order
 * counter to the order list and on to one order. The second checks that order's details and pays
 * it on delivery. The third adds, edits and deletes an address through dialogs. Each test signs in
 * first, then polls with waitFor until the server's answers reach the views.
 */
package ir.ralronix.snaagrin.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterUserAddresses;
import ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.view.UserAddressesActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.view.ShopUserOrdersActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.view.ShopUserOrdersSingleActivity;

import org.junit.Test;

/** The buyer's orders and delivery addresses. */
public class ShopOrdersTest extends ShopTestBase {

    /** An order of user 1 made from a cart and not paid yet, as the online payment leaves it. */
    private static JsonObject unpaidOrder() {
        // The cart is marked ordered so it matches a cart an order has already been placed from;
        // the order below points back at it through cart_id.
        JsonObject cart = cart(1, 1, 2);
        cart.addProperty("status", "ordered");
        // The amounts agree with each other: 2 × 30000 gives products_cost_sum 60000, and 60000
        // plus 5000 delivery gives amount 65000, which the single-order screen shows as 65,000.
        JsonObject order = JsonParser.parseString("{\"user_id\":1,\"shop_id\":1,\"status\":\"payment_pending\",\"payment\":\"online\","
                + "\"products_cost_sum\":60000,\"delivery_cost_sum\":5000,\"amount\":65000,"
                + "\"products\":[{\"id\":1,\"name\":\"Cow milk 1L\",\"picture\":\"/uploads/products/1.jpg\",\"cost\":30000,\"cost_with_discount\":null,\"quantity\":2}],"
                + "\"address\":{\"province_name\":\"Kurdistan\",\"city_name\":\"Sanandaj\",\"street\":\"Pasdaran\",\"alley\":\"12\",\"house_number\":\"4\","
                + "\"postal_code\":\"6613111111\",\"phone1\":\"9121111111\",\"phone2\":null,\"description\":null},"
                + "\"delivery_time\":{\"date\":\"2030-01-05\",\"date_to\":null,\"time_from\":\"09:00\",\"time_to\":\"11:00\",\"note\":null,\"group_delivery\":false}}")
                .getAsJsonObject();
        order.add("cart_id", cart.get("id"));
        server.store().insert("shop_orders", order);
        // The code is added only after insert, because it is built from the id that insert gave
        // the record: an id of 3 gives SH-100003. The tests then look for this text on screen.
        order.addProperty("unique_code", "SH-" + (100000 + num(order, "id")));
        return order;
    }

    @Test
    public void profileCountsMyOrdersAndListsThemByStatus() throws Exception {
        signIn();
        JsonObject order = unpaidOrder();
        MainActivity a = start(MainActivity.class, new Intent(app(), MainActivity.class)
                .putExtra("selected_fragment", MainActivity.FragmentType.PROFILE));
        // Gives the profile fragment time to attach and send its requests before the counter is
        // polled.
        idleFor(400);
        // The single unpaid order is counted under the payment-review counter.
        waitFor("counts", () -> "1".equals(((TextView) a.findViewById(R.id.tvUserOrderCountPaymentReview)).getText().toString()));
        a.findViewById(R.id.linearOrdersPaymentPending).performClick();
        Intent list = nextStarted();
        // The pending-payment card opens the order list with status 0.
        assertEquals(0, list.getIntExtra("status", -1));

        // The list is started with the intent the profile itself built, so it receives the app's
        // own extras.
        ShopUserOrdersActivity orders = start(ShopUserOrdersActivity.class, list);
        RecyclerView rv = orders.findViewById(R.id.recycler);
        waitFor("orders", () -> count(rv) == 1);
        waitForText(orders, order.get("unique_code").getAsString());
        click(orders, rv, 0, 0);
        Intent single = nextStarted();
        assertEquals(ShopUserOrdersSingleActivity.class.getName(), single.getComponent().getClassName());
        // Tapping the order's row opens the single-order screen for that order's id.
        assertEquals(num(order, "id"), single.getIntExtra("order_id", 0));
    }

    @Test
    public void oneOrderShowsItsDetailsAndAnUnpaidOneIsPaidOnDelivery() throws Exception {
        signIn();
        JsonObject order = unpaidOrder();
        ShopUserOrdersSingleActivity a = start(ShopUserOrdersSingleActivity.class,
                new Intent(app(), ShopUserOrdersSingleActivity.class).putExtra("order_id", num(order, "id")));
        waitForText(a, order.get("unique_code").getAsString());
        // tvPrice shows the order's amount with thousands grouped, and tvStatus shows the label
        // used for payment_pending.
        assertEquals("65,000", ((TextView) a.findViewById(R.id.tvPrice)).getText().toString());
        assertEquals("در انتظار پرداخت", ((TextView) a.findViewById(R.id.tvStatus)).getText().toString());
        // The postal code comes from the address embedded in the order.
        waitForText(a, "6613111111");
        assertEquals(1, count(a.findViewById(R.id.recycler)));

        a.findViewById(R.id.linearPaymentAtHome).performClick();
        // The wait reads the seeded object itself, so it depends on the store keeping that
        // instance and the server changing it in place. Paying at home sets payment to on_delivery
        // and status to review_pending.
        waitFor("paid on delivery", () -> "review_pending".equals(order.get("status").getAsString()));
        assertEquals("on_delivery", order.get("payment").getAsString());
    }

    @Test
    public void myAddressesAreAddedEditedAndDeleted() throws Exception {
        signIn();
        // This seeded address of user 1 is the one edited and deleted later.
        JsonObject home = address(1, "Pasdaran");
        UserAddressesActivity a = start(UserAddressesActivity.class, new Intent(app(), UserAddressesActivity.class));
        RecyclerView rv = list(a, AdapterUserAddresses.class);
        waitFor("addresses", () -> count(rv) == 1);

        a.findViewById(R.id.linearAddressCreate).performClick();
        Dialog create = dialog();
        waitFor("provinces", () -> ((android.widget.Spinner) create.findViewById(R.id.spinnerProvince)).getCount() == 3);
        // Saving an empty form is refused, so the store still holds only the seeded address.
        create.findViewById(R.id.btnSaveAddress).performClick();
        assertEquals(1, server.store().list("shop_addresses").size());
        pick(create, R.id.spinnerProvince, 1);
        // Picking province 1 loads its four cities; position 3 is later stored as city_id 3.
        waitFor("cities", () -> ((android.widget.Spinner) create.findViewById(R.id.spinnerCity)).getCount() == 4);
        pick(create, R.id.spinnerCity, 3);
        type(create, R.id.etUserStreet, "Abidar");
        type(create, R.id.etUserAlley, "3");
        type(create, R.id.etHouseNumber, "8");
        type(create, R.id.etUserPostalCode, "6613122222");
        type(create, R.id.etUserPhone1, "09121111111");
        create.findViewById(R.id.btnSaveAddress).performClick();
        waitFor("stored", () -> server.store().list("shop_addresses").size() == 2);
        assertEquals(3, num(server.store().list("shop_addresses").get(1).getAsJsonObject(), "city_id"));
        // Saving opens a second dialog; cancelling it lets the list reload with two rows.
        nextDialog(create).findViewById(R.id.btnCancel).performClick();
        waitFor("listed", () -> count(rv) == 2);

        click(a, rv, 0, R.id.btnEditAddress);
        Dialog edit = dialog();
        // The dialog is laid out before and after the wait so its spinners are measured and their
        // selection applied.
        layout(edit);
        // In this data a city's position equals its id, so position 1 is home's city_id 1, which
        // must still be 1 after saving.
        waitFor("its city", () -> ((android.widget.Spinner) edit.findViewById(R.id.spinnerCity)).getSelectedItemPosition() == 1);
        layout(edit);
        type(edit, R.id.etUserStreet, "Ferdowsi");
        edit.findViewById(R.id.btnSaveAddress).performClick();
        waitFor("edited", () -> "Ferdowsi".equals(home.get("street").getAsString()));
        assertEquals(1, num(home, "city_id"));
        nextDialog(edit).findViewById(R.id.btnCancel).performClick();
        waitFor("list shows it", () -> hasText(rv, "Ferdowsi"));

        // Row 0 is home. Removing it asks for confirmation, and after that the record is gone from
        // the store.
        click(a, rv, 0, R.id.btnRemoveAddress);
        dialog().findViewById(R.id.btnConfirm).performClick();
        waitFor("deleted", () -> server.store().find("shop_addresses", num(home, "id")) == null);
    }
}
