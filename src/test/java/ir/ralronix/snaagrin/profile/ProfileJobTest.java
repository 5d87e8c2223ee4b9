/*
 * Checks a place's profile page against the test server. open() starts ProfileJobActivity with the
 * place id as a String extra and waits until the page shows the name from the store, which marks
 * that the place has loaded. Each test then taps one part of the page and checks the dialog shown,
 * the intent started, or the store. count() treats a list with no adapter as empty, and
 * goldOfferOn() stores an allowed request so a place counts as a special offer.
 */
package ir.ralronix.snaagrin.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_packages.view.ProfileJobPackagesActivity;

import java.time.LocalDate;

import org.junit.Test;

/** A place's profile page: info, contact, favourite, share, comments, ownership. */
public class ProfileJobTest extends AppTest {

    /** Opens the page as the home screen's comment strip and search results do: the id as a String. */
    private static ProfileJobActivity open(int id) {
        Intent intent = new Intent(app(), ProfileJobActivity.class).putExtra("idJobs", "" + id);
        ProfileJobActivity page = start(ProfileJobActivity.class, intent);
        String name = server.store().get("locations", id).get("name").getAsString();
        waitFor("place name", () -> name.equals(((TextView) page.findViewById(R.id.tvName)).getText().toString()));
        return page;
    }

    private static int count(ProfileJobActivity page, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.findViewById(list)).getAdapter();
        // A list with no adapter yet counts as 0, so waits can poll it before its data arrives.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Gives location 7 a gold package allowed today, so that it is a special offer. */
    private static void goldOfferOn(int locationId) {
        JsonObject q = new JsonObject();
        // The request belongs to user 2, not the signed-in user 1, and uses package 2 with status
        // allowed; date_of_allow is today's date in ISO form.
        q.addProperty("user_id", 2);
        q.addProperty("location_id", locationId);
        q.addProperty("package_id", 2);
        q.addProperty("status", "allowed");
        q.addProperty("date_of_allow", LocalDate.now().toString());
        server.store().insert("ownership_requests", q);
    }

    @Test
    public void pageShowsInfoGalleryOffersSimilarPlacesAndComments() throws Exception {
        signIn();
        // The offer has to be stored before the page opens, because the special offers list is
        // filled when the page loads.
        goldOfferOn(7);
        ProfileJobActivity page = open(1);
        assertEquals("Restaurants", ((TextView) page.findViewById(R.id.tvCategory)).getText().toString());
        assertEquals("Ferdowsi St, near Azadi Sq, Sanandaj", ((TextView) page.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("08733221100", ((TextView) page.findViewById(R.id.tvPhone)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tvDescription)).getText().toString().startsWith("Charcoal-grilled kebab"));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.linearGallery)).getChildCount());
        // At least one offer, because other stored data may add more than the one inserted.
        assertTrue(count(page, R.id.recyclerViewSpecialOffer) >= 1);
        assertEquals(6, count(page, R.id.recyclerViewSimilarPlaces));
        // Comments arrive after the place itself, so their count is waited for rather than read at
        // once.
        waitFor("comments", () -> count(page, R.id.recyclerViewComments) == 1);
        // Laying out first gives the logo view a size before its drawable is waited on.
        layout(page);
        waitFor("logo", () -> ((ImageView) page.findViewById(R.id.imgLogo)).getDrawable() != null);
    }

    @Test
    public void callAndSmsOpenTheDialerAndMessagesWithThePlacesNumber() throws Exception {
        signIn();
        ProfileJobActivity page = open(1);
        page.findViewById(R.id.linearMobile).performClick();
        // Tapping the mobile row shows a dialog titled with the place's number, whose buttons dial
        // it or text it.
        Dialog call = Ui.latestDialog();
        assertEquals("08733221100", ((TextView) call.findViewById(R.id.tvTitle)).getText().toString());
        call.findViewById(R.id.btnCall).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer gets a tel: URI and messaging an sms: URI, both with the number exactly as
        // shown.
        assertEquals("tel:08733221100", dial.getDataString());
        call.findViewById(R.id.btnSMS).performClick();
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:08733221100", sms.getDataString());
    }

    @Test
    public void favouriteIsAddedAndRemovedOnTheServer() throws Exception {
        signIn();
        ProfileJobActivity page = open(3);
        page.findViewById(R.id.imageViewWish).performClick();
        waitFor("favourite stored", () -> server.store().first("location_favorites",
                f -> f.get("user_id").getAsInt() == 1 && f.get("location_id").getAsInt() == 3) != null);

        // A second page for the same place reads the favourite back from the server, so its tap
        // removes the favourite instead of adding another.
        ProfileJobActivity again = open(3);
        again.findViewById(R.id.imageViewWish).performClick();
        waitFor("favourite removed", () -> server.store().first("location_favorites",
                f -> f.get("user_id").getAsInt() == 1 && f.get("location_id").getAsInt() == 3) == null);
    }

    @Test
    public void shareSendsTheNameAndTheLinkToThePlace() throws Exception {
        signIn();
        ProfileJobActivity page = open(2);
        page.findViewById(R.id.linearShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent under EXTRA_INTENT; its text puts the place's name on
        // the first line and ends with the place's location_id query.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Abidar Restaurant\n"));
        assertTrue(text, text.endsWith("?location_id=2"));
    }

    @Test
    public void commentWithoutARatingIsRefusedAndARatedOneIsStoredAndListed() throws Exception {
        signIn();
        ProfileJobActivity page = open(4);
        // Place 4 already has one comment, so the new one should raise the count to 2.
        waitFor("comments of place 4", () -> count(page, R.id.recyclerViewComments) == 1);
        page.findViewById(R.id.linear_comment_create).performClick();
        Dialog dialog = Ui.latestDialog();
        ((EditText) dialog.findViewById(R.id.etComment)).setText("Lovely dizi");
        dialog.findViewById(R.id.btnConfirm).performClick();
        // Without a rating a toast refuses the comment and the dialog stays open.
        assertEquals("لطفا امتیاز دهید.", lastToast());
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        dialog.findViewById(R.id.btnConfirm).performClick();
        assertFalse(dialog.isShowing());
        waitFor("comment listed", () -> count(page, R.id.recyclerViewComments) == 2);
        JsonObject stored = server.store().first("location_comments", c -> c.get("comment").getAsString().equals("Lovely dizi"));
        assertEquals(4, stored.get("location_id").getAsInt());
        assertEquals(1, stored.get("user_id").getAsInt());
        // The rating of 4 is stored as points 4.0 together with place 4 and the signed-in user 1.
        assertEquals(4.0, stored.get("points").getAsDouble(), 0);
    }

    @Test
    public void claimingAPlaceWithoutOwnerOpensItsPackages() throws Exception {
        signIn();
        ProfileJobActivity page = open(5);
        page.findViewById(R.id.linearOwner).performClick();
        // Confirming the claim dialog leads to the packages screen with location 5 as an int
        // extra.
        Ui.latestDialog().findViewById(R.id.btnConfirm).performClick();
        Intent next = nextStarted();
        assertEquals(ProfileJobPackagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("location_id", 0));

        ProfileJobPackagesActivity packages = start(ProfileJobPackagesActivity.class, next);
        RecyclerView list = packages.findViewById(R.id.recycler);
        waitFor("packages", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aPlaceThatHasAnOwnerSaysSoInsteadOfOfferingPackages() throws Exception {
        signIn();
        // Setting owner_id on stored location 6 before the page opens makes it count as owned, so
        // the dialog offers no confirm button and closing it starts nothing.
        server.store().get("locations", 6).addProperty("owner_id", 2);
        ProfileJobActivity page = open(6);
        page.findViewById(R.id.linearOwner).performClick();
        Dialog owned = Ui.latestDialog();
        assertNull(owned.findViewById(R.id.btnConfirm));
        owned.findViewById(R.id.btnClose).performClick();
        assertFalse(owned.isShowing());
        assertNull(nextStarted());
    }
}
