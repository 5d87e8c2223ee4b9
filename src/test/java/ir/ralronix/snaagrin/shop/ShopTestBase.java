/*
 * Helpers that the shop tests inherit on top of AppTest: they run the Robolectric main looper,
 * find RecyclerViews by adapter class, lay lists out until a wanted row has a view holder, drive
 * dialog controls, and seed or read rows in the test server's store. Row lookups lay the window
 * out first, so a list must sit in a shown activity or dialog before row or click is used. The
 * JSON helpers all go through server.store(), so the addresses and carts a test seeds are the ones
 * the screens fetch back.
 */
package ir.ralronix.snaagrin.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the shop's tests share: laying a screen out, reaching list rows, and the seeded shop data. */
abstract class ShopTestBase extends AppTest {


    /** Lets the main looper's clock run on, for the screens' delayed posts. */
    static void idleFor(long millis) {
        // Advances the looper's fake clock and runs each task that falls due within it, so a post
        // delayed by 300 ms needs idleFor(300) or more; nothing sleeps in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Every list under root whose adapter is of the given class. */
    static List<RecyclerView> lists(View root, Class<?> adapter) {
        List<RecyclerView> out = new ArrayList<>();
        collect(root, adapter, out);
        return out;
    }

    private static void collect(View v, Class<?> adapter, List<RecyclerView> out) {
        // A match is added and its children are still searched, so nested lists come out parent
        // first in depth-first order; isInstance is false for a null adapter, so a list with no
        // adapter set yet is skipped.
        if (v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), adapter, out);
        }
    }

    static RecyclerView list(Activity a, Class<?> adapter) {
        // Searches the whole decor view, so lists outside the content area count too; with several
        // matches, the first in depth-first order is used.
        List<RecyclerView> l = lists(a.getWindow().getDecorView(), adapter);
        if (l.isEmpty()) throw new AssertionError("no list with a " + adapter.getSimpleName());
        return l.get(0);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The row at position, laid out (the list is laid out again when the row is not there yet). */
    static View row(Activity a, RecyclerView rv, int position) {
        // A RecyclerView only creates holders for rows inside its laid-out area, so a row off
        // screen has none until the list scrolls to it.
        layout(a);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // At most three scroll-and-layout rounds; a row that still has no holder fails the test
        // instead of looping on.
        for (int i = 0; h == null && i < 3; i++) {
            rv.scrollToPosition(position);
            layout(a);
            h = rv.findViewHolderForAdapterPosition(position);
        }
        if (h == null) throw new AssertionError("row " + position + " not laid out");
        return h.itemView;
    }

    /** As row(), for a list in a dialog. */
    static View row(android.app.Dialog d, RecyclerView rv, int position) {
        layout(d);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        for (int i = 0; h == null && i < 3; i++) {
            rv.scrollToPosition(position);
            layout(d);
            h = rv.findViewHolderForAdapterPosition(position);
        }
        if (h == null) throw new AssertionError("row " + position + " not laid out");
        return h.itemView;
    }

    static void click(Activity a, RecyclerView rv, int position, int id) {
        // An id of 0 clicks the whole row; any other id clicks that child, and an id missing from
        // the row throws a NullPointerException on performClick.
        View row = row(a, rv, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** Lays out a shown dialog, as its window would be on a screen. */
    static void layout(android.app.Dialog d) {
        View decor = d.getWindow().getDecorView();
        // Width is fixed at 1000 px and height shrinks to the content up to 1800 px; idling
        // afterwards runs the posts that the layout made.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the spinner's entry at position, as a tap on it does. */
    static void pick(android.app.Dialog d, int spinnerId, int position) {
        android.widget.Spinner s = d.findViewById(spinnerId);
        // The layout and idle that follow let the dialog react to the new selection before the
        // test reads it.
        s.setSelection(position);
        layout(d);
    }

    static void type(android.app.Dialog d, int id, String text) {
        ((ir.ffaa00.yummyvalidationlibrary.YummyEditText) d.findViewById(id)).setText(text);
    }

    static android.app.Dialog dialog() {
        // getLatestDialog is the last dialog shown; once it is dismissed, isShowing is false and
        // this fails too.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        return d;
    }

    /** Waits for a dialog other than the one shown before. */
    static android.app.Dialog nextDialog(android.app.Dialog before) {
        android.app.Dialog[] d = new android.app.Dialog[1];
        // The one-element array lets the lambda hand out the dialog it found; the identity check
        // against before means the same dialog shown again does not count.
        waitFor("a new dialog", () -> (d[0] = org.robolectric.shadows.ShadowDialog.getLatestDialog()) != null && d[0] != before && d[0].isShowing());
        return d[0];
    }

    static JsonObject address(int cityId, String street) {
        JsonObject a = new JsonObject();
        // Every address belongs to user 1 and differs only in city and street; the object returned
        // is whatever the store's insert returns.
        a.addProperty("user_id", 1);
        a.addProperty("city_id", cityId);
        a.addProperty("street", street);
        a.addProperty("alley", "12");
        a.addProperty("house_number", "4");
        a.addProperty("postal_code", "6613111111");
        a.addProperty("phone1", "9121111111");
        a.addProperty("phone2", "9121111112");
        a.addProperty("description", "");
        return server.store().insert("shop_addresses", a);
    }

    static int num(JsonObject o, String k) {
        return o.get(k).getAsInt();
    }

    static JsonObject openCart(int userId, int shopId) {
        return server.store().first("shop_carts", c -> c.get("user_id").getAsInt() == userId
                && c.get("shop_id").getAsInt() == shopId && "open".equals(c.get("status").getAsString()));
    }

    static int quantity(JsonObject cart, int productId) {
        // Gives 0 both for a product missing from the cart and for an empty items array.
        for (JsonElement e : cart.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("product_id").getAsInt() == productId) return e.getAsJsonObject().get("quantity").getAsInt();
        }
        return 0;
    }

    /** An open cart of user 1 at the shop, holding (product, quantity) pairs. */
    static JsonObject cart(int shopId, int... productAndQuantity) {
        JsonArray items = new JsonArray();
        // Arguments pair up: cart(3, 10, 2, 11, 1) gives shop 3 an open cart with product 10 at
        // quantity 2 and product 11 at quantity 1; with an odd count, productAndQuantity[i + 1]
        // runs past the end and throws.
        for (int i = 0; i < productAndQuantity.length; i += 2) {
            JsonObject item = new JsonObject();
            item.addProperty("product_id", productAndQuantity[i]);
            item.addProperty("quantity", productAndQuantity[i + 1]);
            items.add(item);
        }
        JsonObject c = new JsonObject();
        c.addProperty("user_id", 1);
        c.addProperty("shop_id", shopId);
        c.addProperty("status", "open");
        c.add("items", items);
        return server.store().insert("shop_carts", c);
    }
}
