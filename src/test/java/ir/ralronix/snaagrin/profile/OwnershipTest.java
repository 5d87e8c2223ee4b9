/*
 * Covers an owner's path after claiming a place. openGoldForm starts the packages screen for a
 * location, takes its second row, Gold, and checks the intent that row builds. It then starts the
 * request form from that intent and waits for the place's name and both spinners. tapConfirm lays
 * the form out, scrolls its NestedScrollView until the confirm button lies in the visible area,
 * and taps it there. requestFor reads the outcome back from the server's ownership_requests table.
 */
package ir.ralronix.snaagrin.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_packages.view.ProfileJobPackagesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_request.view.ProfileJobRequestActivity;

import org.junit.Test;

/** Buying a package for a claimed place and filling the owner's profile of it. */
public class OwnershipTest extends AppTest {

    /** The packages screen as the place's page opens it, and the form its Gold row opens. */
    private static ProfileJobRequestActivity openGoldForm(int locationId) {
        // The location id travels to the packages screen as an int extra under location_id.
        ProfileJobPackagesActivity packages = start(ProfileJobPackagesActivity.class,
                new Intent(app(), ProfileJobPackagesActivity.class).putExtra("location_id", locationId));
        RecyclerView list = packages.findViewById(R.id.recycler);
        waitFor("packages", () -> list.getAdapter().getItemCount() == 2);
        // Ui.row lays the list out so that row 1 gets a view holder; Gold is the second of the two
        // packages.
        View gold = Ui.row(list, 1);
        assertEquals("Gold", ((TextView) gold.findViewById(R.id.tvTitle)).getText().toString());
        gold.findViewById(R.id.btnConfirm).performClick();
        Intent form = nextStarted();
        assertEquals(ProfileJobRequestActivity.class.getName(), form.getComponent().getClassName());
        // The Gold row passes package id 2 and a limit of 1000 characters as int extras; the
        // refusal test checks text length against this limit.
        assertEquals(2, form.getIntExtra("package_id", 0));
        assertEquals(1000, form.getIntExtra("number_of_characters", 0));

        ProfileJobRequestActivity a = start(ProfileJobRequestActivity.class, form);
        String name = server.store().get("locations", locationId).get("name").getAsString();
        // The form copies the name from the location it loads, so matching the store's name shows
        // the load has finished before any field is edited.
        waitFor("form filled", () -> name.equals(((EditText) Ui.find(a, R.id.etName)).getText().toString()));
        waitFor("lists loaded", () -> ((Spinner) Ui.find(a, R.id.spinnerSubcategory)).getAdapter() != null
                && ((Spinner) Ui.find(a, R.id.spinnerCity)).getAdapter() != null);
        return a;
    }

    /** Scrolls the form on the phone's screen, as a finger does, until its button shows, and taps it. */
    private static void tapConfirm(ProfileJobRequestActivity form) {
        // Laying out gives the views real bounds; before it, getBottom and getHeight below would
        // read 0.
        layout(form);
        View confirm = Ui.find(form, R.id.btnConfirm);
        ViewParent scroller = confirm.getParent();
        while (scroller != null && !(scroller instanceof NestedScrollView)) scroller = scroller.getParent();
        // Walking up the button's parents reaches the scroll view; null means the form is not
        // inside a NestedScrollView.
        assertNotNull("the form scrolls", scroller);
        NestedScrollView page = (NestedScrollView) scroller;
        // Scrolling by the button's bottom minus the page height brings its lower edge to the
        // page's bottom, e.g. bottom 2300 with height 1700 scrolls 600; NestedScrollView clamps a
        // negative value to 0.
        page.scrollTo(0, confirm.getBottom() - page.getHeight());
        int[] at = new int[2];
        confirm.getLocationInWindow(at);
        // The button counts as shown only when it has height and its top and bottom in the window
        // fall between 0 and the page height.
        assertTrue("the button shows", confirm.getHeight() > 0 && at[1] >= 0 && at[1] + confirm.getHeight() <= page.getHeight());
        confirm.performClick();
    }

    private static JsonObject requestFor(int locationId) {
        // Returns the first stored request for the location, or null when none exists; both the
        // wait and the refusal test rely on the null.
        return server.store().first("ownership_requests", q -> q.get("location_id").getAsInt() == locationId);
    }

    @Test
    public void buyingAPackageSendsTheOwnersProfileAndReturnsHome() throws Exception {
        signIn();
        ProfileJobRequestActivity form = openGoldForm(5);
        ((EditText) Ui.find(form, R.id.etDescription)).setText("Fish from Zrebar, grilled on charcoal.");
        ((YummyEditText) Ui.find(form, R.id.etPhone1)).setText("09181112233");
        ((YummyEditText) Ui.find(form, R.id.etPhone2)).setText("08733225533");

        tapConfirm(form);
        waitFor("ownership request stored", () -> requestFor(5) != null);
        JsonObject q = requestFor(5);
        assertEquals(1, q.get("user_id").getAsInt());
        assertEquals(2, q.get("package_id").getAsInt());
        assertEquals("Fish from Zrebar, grilled on charcoal.", q.get("text").getAsString());
        // The phones are stored without their leading 0: 09181112233 arrives as 9181112233.
        assertEquals("9181112233", q.get("phone").getAsString());
        assertEquals("8733225533", q.get("second_phone_number").getAsString());
        // No spinner is touched, so subcategory 10 and city 1 are the values the form selects by
        // itself for location 5.
        assertEquals(10, q.get("subcat_id").getAsInt());
        assertEquals(1, q.get("city_id").getAsInt());

        waitFor("success message", () -> Ui.dialogWith(R.id.btnCancel));
        assertEquals("با موفقیت ذخیره شد.", Ui.dialogTitle());
        Dialog done = Ui.latestDialog();
        done.findViewById(R.id.btnCancel).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Closing the success dialog goes home with CLEAR_TOP set and finishes the form.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(form.isFinishing());
    }

    @Test
    public void formRefusesATextOverThePackagesLimitOrAMissingPhone() throws Exception {
        signIn();
        ProfileJobRequestActivity form = openGoldForm(5);
        // Each append adds 6 characters: 166 appends make 996, still under 1000, so a 167th makes
        // 1002, over the Gold limit.
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 1000) longText.append("kebab ");
        ((EditText) Ui.find(form, R.id.etDescription)).setText(longText);
        ((YummyEditText) Ui.find(form, R.id.etPhone1)).setText("09181112233");
        ((YummyEditText) Ui.find(form, R.id.etPhone2)).setText("08733225533");
        tapConfirm(form);
        // The over-long text is refused with a toast, and nothing is sent to the server.
        assertEquals("تعداد کاراکتر وارد شده مجاز نمی باشد.", lastToast());

        ((EditText) Ui.find(form, R.id.etDescription)).setText("Short");
        ((YummyEditText) Ui.find(form, R.id.etPhone2)).setText("");
        // With short text but an empty second phone, the phone check refuses in turn, so neither
        // tap stored a request for location 5.
        tapConfirm(form);
        assertEquals("شماره تماس را به درستی وارد کنید.", lastToast());
        assertNull(requestFor(5));
    }
}
