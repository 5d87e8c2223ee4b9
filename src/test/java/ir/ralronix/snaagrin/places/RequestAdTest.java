/*
 * Drives the ad-request form against the test server. form() signs in, starts RequestAdActivity
 * and waits until its city spinner holds three entries. Each test then fills the fields or leaves
 * them empty, taps OK, and checks both the dialog that answers and what the server's store holds.
 * dialogSaying polls the latest dialog for visible text, so the test waits for the answer to the
 * request instead of expecting it at once.
 */
package ir.ralronix.snaagrin.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.request_ad.view.RequestAdActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Requesting an advertisement (poster link "request ad", PosterClickHelper.openRequestAdPopup). */
public class RequestAdTest extends AppTest {

    private static RequestAdActivity form() throws Exception {
        signIn();
        RequestAdActivity a = start(RequestAdActivity.class,
                new Intent(app(), RequestAdActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Spinner cities = a.findViewById(R.id.spinner);
        // The spinner gets its adapter only after the cities arrive, so selecting position 2 below
        // before this wait would find no adapter or too few items.
        waitFor("cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        return a;
    }

    private static Dialog dialogSaying(String text) {
        // The latest dialog may not exist yet or may be an earlier one, so the wait needs both a
        // dialog and the message in its window; Screens.findText skips views that are not visible.
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anAdRequestIsStoredWithTheCityAndConfirmed() throws Exception {
        RequestAdActivity a = form();
        // The phone field is prefilled from the signed-in user, row 1 of users in the store, so
        // its text must equal that row's mobile.
        assertEquals(server.store().get("users", 1).get("mobile").getAsString(),
                ((EditText) a.findViewById(R.id.etPhone)).getText().toString());
        ((EditText) a.findViewById(R.id.etName)).setText("Kowsar Supermarket");
        ((EditText) a.findViewById(R.id.etAddress)).setText("Keshavarz St");
        ((Spinner) a.findViewById(R.id.spinner)).setSelection(2);
        a.findViewById(R.id.btnOK).performClick();

        assertTrue(dialogSaying("درخواست شما با موفقیت ذخیره شد").isShowing());
        JsonObject stored = server.store().first("advertise_requests", r -> true);
        assertNotNull(stored);
        assertEquals("Kowsar Supermarket", stored.get("title").getAsString());
        // Spinner position 2, the third city, is stored as city_id 3, and the request is tied to
        // the signed-in user 1.
        assertEquals(3, stored.get("city_id").getAsInt());
        assertEquals(1, stored.get("user_id").getAsInt());
    }

    @Test
    public void aRequestWithoutTitleIsRefusedAndTheFormStays() throws Exception {
        RequestAdActivity a = form();
        a.findViewById(R.id.btnOK).performClick();
        assertTrue(dialogSaying("خطایی پیش آمده است").isShowing());
        // An empty store table and an activity that is not finishing show that the refused form
        // stays open for the user to correct.
        assertEquals(0, server.store().list("advertise_requests").size());
        assertEquals(false, a.isFinishing());
    }
}
