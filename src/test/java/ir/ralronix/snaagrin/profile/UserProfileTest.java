/*
 * Drives the profile hub screen under Robolectric against the test server's stored records, and
 * checks what each tab, row and linked screen shows or sends. Most tests sign in and change stored
 * rows (claim dates, owners, new places) before the hub starts, so its first load sees them. They
 * then build the hub with hub() and reach its tabs through tab(). Row checks use list() and
 * count(), polling until the adapter reports the expected size. Edit, renewal and profile tests
 * follow the started Intent into the next screen and check the record the server stores and the
 * dialog shown on success.
 */
package ir.ralronix.snaagrin.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentLocation;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentOwner;
import ir.ralronix.snaagrin.FRAGMENTS.FragmentReport;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.complete_registration.view.EnrollUserActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_packages.view.ProfileJobPackagesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_gold.view.ProfileJobUpdateGoldActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_no_package.view.ProfileJobUpdateNoPackageActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.user_profile.view.ProfileUserActivity;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The user's profile hub and what hangs off it. */
public class UserProfileTest extends AppTest {

    /** The hub as the home drawer's item 0 and the avatar open it. */
    private static ActivityController<ProfileUserActivity> hub() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests have gone out when this returns. Callers that must stop and restart it
        // later keep the controller rather than only get().
        return Robolectric.buildActivity(ProfileUserActivity.class, new Intent(app(), ProfileUserActivity.class)).setup();
    }

    /**
     * Waits by name until the fragment manager holds a fragment of the given type whose view has
     * been created, then returns it. The one-element array carries the match out of the lambda,
     * which can only capture effectively final locals. When several fragments match, the last one
     * in the manager's list wins. Fragments without a view are skipped, so findViewById on the
     * result never meets a null view.
     */
    private static <T extends Fragment> T tab(ProfileUserActivity hub, Class<T> type) {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * FragmentOwner, FragmentLocation and FragmentReport all lay out their list under this id, so
     * one helper serves every tab. The fragment's view must already exist, which tab() ensures.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler_list_job);
    }

    /**
     * Reports 0 while no adapter is attached, so polls such as count(list) == 2 can run before the
     * first response arrives instead of failing on a null adapter.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** User 1's claim of place 2 (Gold) allowed today, and of place 3 (Silver, 30 days) a year ago. */
    private static void ownedPlaces() {
        // Both dates are written into the stored claims before the hub is built, so the first
        // owned-places request already sees one active package and one long-expired one.
        server.store().get("ownership_requests", 1).addProperty("date_of_allow", LocalDate.now().toString());
        server.store().get("ownership_requests", 2).addProperty("date_of_allow", LocalDate.now().minusYears(1).toString());
    }

    /** The owned-places tab with its rows in the server's order: place 2, then place 3. */
    private static RecyclerView ownedList(ProfileUserActivity hub) {
        RecyclerView list = list(tab(hub, FragmentOwner.class));
        // The seed gives user 1 exactly these two owned places. Tests that add another owner wait
        // for their own count instead of using this helper.
        waitFor("owned places", () -> count(list) == 2);
        return list;
    }

    @Test
    public void hubShowsTheUserAndOpensOnThePlacesTheyOwn() throws Exception {
        signIn();
        ownedPlaces();
        ProfileUserActivity hub = hub().get();
        assertEquals("Sara Ahmadi", ((TextView) hub.findViewById(R.id.tvName)).getText().toString());
        assertEquals("09121111111", ((TextView) hub.findViewById(R.id.tvMobile)).getText().toString());
        // Page 2 of the view pager is the owned-places tab, which the hub shows first; the reports
        // tests use page 0.
        assertEquals(2, ((ViewPager) hub.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView owned = ownedList(hub);
        assertEquals("Abidar Restaurant", ((TextView) Ui.row(owned, 0).findViewById(R.id.textView)).getText().toString());
        assertEquals("Sirwan Fast Food", ((TextView) Ui.row(owned, 1).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void ownedPlaceRowsOfferEditForAnActivePackageRenewalForAnExpiredOneAndPackagesOtherwise() throws Exception {
        signIn();
        ownedPlaces();
        // Making user 1 the owner of place 6, which has no ownership claim, adds a third row after
        // the two claimed places.
        server.store().get("locations", 6).addProperty("owner_id", 1);
        ProfileUserActivity hub = hub().get();
        RecyclerView list = list(tab(hub, FragmentOwner.class));
        waitFor("owned places", () -> count(list) == 3);
        // Row 0 is place 2, allowed today, so only its edit control shows. Row 1 is place 3, whose
        // 30-day package was allowed a year ago and has run out, so only its buy control shows.
        View active = Ui.row(list, 0);
        assertEquals(View.VISIBLE, active.findViewById(R.id.openit).getVisibility());
        assertEquals(View.GONE, active.findViewById(R.id.buy).getVisibility());
        View expired = Ui.row(list, 1);
        assertEquals(View.GONE, expired.findViewById(R.id.openit).getVisibility());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.buy).getVisibility());

        View none = Ui.row(list, 2);
        assertEquals("Saqqez Central Restaurant", ((TextView) none.findViewById(R.id.textView)).getText().toString());
        // For a place without a package, the buy control opens the packages screen with the
        // place's id, not the renewal dialog that row 1 uses in ownerRenewsAnExpiredPackage.
        none.findViewById(R.id.buy).performClick();
        Intent packages = nextStarted();
        assertEquals(ProfileJobPackagesActivity.class.getName(), packages.getComponent().getClassName());
        assertEquals(6, packages.getIntExtra("location_id", 0));
    }

    @Test
    public void ownedPlacesComeTwentyAPageAndTheNextPageWhenScrolledToTheEnd() throws Exception {
        signIn();
        // These 23 places join the two the seed already gives user 1, making 25 in all: a first
        // page of 20, then 5 more once the list reaches its end.
        for (int i = 1; i <= 23; i++) {
            JsonObject place = new JsonObject();
            place.addProperty("name", "Owned place " + i);
            place.addProperty("address", "Street " + i);
            place.addProperty("subcat_id", 10);
            place.addProperty("owner_id", 1);
            server.store().insert("locations", place);
        }
        ProfileUserActivity hub = hub().get();
        RecyclerView list = list(tab(hub, FragmentOwner.class));
        // The check uses >= so it still passes if the next page has already been appended by the
        // time this poll runs.
        waitFor("first page", () -> count(list) >= 20);
        Ui.row(list, 0);
        // Scrolling to position 19, the last row of the first page, triggers the second request;
        // the wait then needs all 25 rows.
        list.scrollToPosition(19);
        waitFor("second page", () -> count(list) == 25);
    }

    @Test
    public void ownerEditsAPlaceWithAGoldPackage() throws Exception {
        signIn();
        ownedPlaces();
        ProfileUserActivity hub = hub().get();
        Ui.row(ownedList(hub), 0).findViewById(R.id.openit).performClick();
        Intent intent = nextStarted();
        assertEquals(ProfileJobUpdateGoldActivity.class.getName(), intent.getComponent().getClassName());
        // The Gold package's limits reach the edit screen as extras: 10 images and 1000
        // description characters.
        assertEquals(2, intent.getIntExtra("location_id", 0));
        assertEquals(10, intent.getIntExtra("max_images", 0));
        assertEquals(1000, intent.getIntExtra("max_chars", 0));

        // The edit screen starts from the captured Intent, so it gets the same location_id and
        // limits the hub sent.
        ProfileJobUpdateGoldActivity edit = start(ProfileJobUpdateGoldActivity.class, intent);
        waitFor("form filled", () -> "Abidar Restaurant".equals(((EditText) Ui.find(edit, R.id.etName)).getText().toString()));
        assertEquals("08733224455", ((EditText) Ui.find(edit, R.id.etPhone2)).getText().toString());
        assertTrue(((EditText) Ui.find(edit, R.id.etDescription)).getText().toString().startsWith("Family restaurant"));
        // Both spinners need adapters before confirming, because the update carries subcat_id from
        // the loaded category list.
        waitFor("lists loaded", () -> ((Spinner) Ui.find(edit, R.id.spinnerSubcategory)).getAdapter() != null
                && ((Spinner) Ui.find(edit, R.id.spinnerCity)).getAdapter() != null);
        ((EditText) Ui.find(edit, R.id.etName)).setText("Abidar Garden Restaurant");
        ((EditText) Ui.find(edit, R.id.etPhone1)).setText("09184445566");
        Ui.find(edit, R.id.btnConfirm).performClick();

        waitFor("update stored", () -> !server.store().list("location_updates").isEmpty());
        JsonObject update = server.store().list("location_updates").get(0).getAsJsonObject();
        assertEquals(2, update.get("location_id").getAsInt());
        assertEquals(1, update.get("user_id").getAsInt());
        assertEquals("Abidar Garden Restaurant", update.get("name").getAsString());
        // The typed mobile 09184445566 is sent without its leading zero as 9184445566. The phone
        // shown as 08733224455 goes back as 8733224455. subcat_id 10 is place 2's existing
        // category.
        assertEquals("9184445566", update.get("mobile").getAsString());
        assertEquals("8733224455", update.get("phone").getAsString());
        assertEquals(10, update.get("subcat_id").getAsInt());
        waitFor("success message", () -> Ui.dialogWith(R.id.btnCancel));
        assertEquals("با موفقیت ذخیره شد.", Ui.dialogTitle());
        Ui.latestDialog().findViewById(R.id.btnCancel).performClick();
        // Dismissing the success dialog finishes the edit screen.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aShortStoredPhoneIsShownAndKeptWhenAGoldPlaceIsSaved() throws Exception {
        signIn();
        server.store().get("locations", 2).addProperty("owner_id", 1);
        // An eight-digit stored phone is shown with a leading 0, so 33224455 appears as 033224455.
        // Saving without edits sends 33224455 again, not the shown form.
        server.store().get("locations", 2).addProperty("phone", "33224455");
        // Opened directly with only location_id, without the hub or the package-limit extras.
        ProfileJobUpdateGoldActivity edit = start(ProfileJobUpdateGoldActivity.class,
                new Intent(app(), ProfileJobUpdateGoldActivity.class).putExtra("location_id", 2));
        waitFor("lists loaded", () -> ((Spinner) Ui.find(edit, R.id.spinnerSubcategory)).getAdapter() != null
                && ((Spinner) Ui.find(edit, R.id.spinnerCity)).getAdapter() != null);
        assertEquals("033224455", ((EditText) Ui.find(edit, R.id.etPhone2)).getText().toString());
        Ui.find(edit, R.id.btnConfirm).performClick();
        waitFor("update stored", () -> !server.store().list("location_updates").isEmpty());
        assertEquals("33224455", server.store().list("location_updates").get(0).getAsJsonObject().get("phone").getAsString());
    }

    @Test
    public void ownerEditsAPlaceWithoutAPackage() throws Exception {
        signIn();
        server.store().get("locations", 6).addProperty("owner_id", 1);
        ProfileJobUpdateNoPackageActivity edit = start(ProfileJobUpdateNoPackageActivity.class,
                new Intent(app(), ProfileJobUpdateNoPackageActivity.class).putExtra("location_id", 6));
        waitFor("form filled", () -> "Saqqez Central Restaurant".equals(((EditText) Ui.find(edit, R.id.etName)).getText().toString()));
        waitFor("lists loaded", () -> ((Spinner) Ui.find(edit, R.id.spinnerSubcategory)).getAdapter() != null
                && ((Spinner) Ui.find(edit, R.id.spinnerCity)).getAdapter() != null);
        // The city spinner is preselected from the place's stored city. The update sends that city
        // as city_id 2 and passes the stored lnt value through unchanged.
        assertEquals("Saqqez", ((Spinner) Ui.find(edit, R.id.spinnerCity)).getSelectedItem().toString());
        ((EditText) Ui.find(edit, R.id.etAddress)).setText("Imam St 12, Saqqez");
        Ui.find(edit, R.id.btnConfirm).performClick();

        waitFor("update stored", () -> !server.store().list("location_updates").isEmpty());
        JsonObject update = server.store().list("location_updates").get(0).getAsJsonObject();
        assertEquals(6, update.get("location_id").getAsInt());
        assertEquals("Imam St 12, Saqqez", update.get("address").getAsString());
        assertEquals(2, update.get("city_id").getAsInt());
        assertEquals("36.2460", update.get("lnt").getAsString());
        waitFor("success message", () -> Ui.dialogWith(R.id.btnCancel));
        assertEquals("با موفقیت ذخیره شد.", Ui.dialogTitle());
        Ui.latestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void ownerRenewsAnExpiredPackage() throws Exception {
        signIn();
        ownedPlaces();
        ProfileUserActivity hub = hub().get();
        // Row 1 is the expired claim on place 3; its buy control opens a confirmation dialog
        // before anything is sent.
        Ui.row(ownedList(hub), 1).findViewById(R.id.buy).performClick();
        Dialog confirm = Ui.latestDialog();
        confirm.findViewById(R.id.btnConfirm).performClick();
        String today = LocalDate.now().toString();
        // Confirming updates claim 2 in place: date_of_allow becomes today's ISO date and
        // package_id becomes 1.
        waitFor("renewed", () -> today.equals(server.store().get("ownership_requests", 2).get("date_of_allow").getAsString()));
        assertEquals(1, server.store().get("ownership_requests", 2).get("package_id").getAsInt());
        waitFor("success message", () -> Ui.dialogWith(R.id.btnCancel));
        assertEquals("با موفقیت انجام شد.", Ui.dialogTitle());
    }

    @Test
    public void registeredPlacesTabListsThePlacesTheUserAdded() throws Exception {
        signIn();
        JsonObject place = new JsonObject();
        place.addProperty("name", "Sara's Bakery");
        place.addProperty("address", "Ferdowsi St, Sanandaj");
        place.addProperty("lnt", "35.31");
        place.addProperty("lng", "46.99");
        place.addProperty("logo", "");
        place.addProperty("cat_id", 1);
        place.addProperty("subcat_id", 12);
        place.addProperty("city_id", 1);
        place.addProperty("status", "waiting");
        // status waiting, registrant_type user and registrant_id 1 make this a pending place added
        // by user 1, which is what the registered-places tab lists.
        place.addProperty("registrant_type", "user");
        place.addProperty("registrant_id", 1);
        server.store().insert("locations", place);
        ProfileUserActivity hub = hub().get();
        FragmentLocation registered = tab(hub, FragmentLocation.class);
        RecyclerView list = list(registered);
        waitFor("registered places", () -> count(list) == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        // With one row present, the list shows and the empty-state layout is hidden.
        assertEquals(View.GONE, registered.getView().findViewById(R.id.rl_no_job).getVisibility());
    }

    @Test
    public void reportsTabListsTheUsersReportsOfAType() throws Exception {
        signIn();
        ProfileUserActivity hub = hub().get();
        ((ViewGroup) hub.findViewById(R.id.navigationTabStrip)).getChildAt(0).performClick();
        assertEquals(0, ((ViewPager) hub.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView types = list(tab(hub, FragmentReport.class));
        // The reports tab lists four report types; row 0 is the comments type.
        waitFor("report types", () -> count(types) == 4);
        View comments = Ui.row(types, 0);
        assertEquals("نظرات", ((TextView) comments.findViewById(R.id.tvTitle)).getText().toString());
        comments.findViewById(R.id.cardView).performClick();
        Dialog reports = Ui.latestDialog();
        RecyclerView rows = reports.findViewById(R.id.recycler);
        // The comments type opens a dialog with its own list, holding four of the user's reports
        // with a refused one first.
        waitFor("comment reports", () -> count(rows) == 4);
        assertEquals(View.GONE, reports.findViewById(R.id.linearNoItem).getVisibility());
        View refused = Ui.row(rows, 0);
        assertEquals("Closed when it should be open!!!", ((TextView) refused.findViewById(R.id.tvName)).getText().toString());
        assertEquals("رد شده", ((TextView) refused.findViewById(R.id.tvStatus)).getText().toString());
    }

    @Test
    public void aReportTypeWithoutReportsSaysSo() throws Exception {
        signIn();
        ProfileUserActivity hub = hub().get();
        ((ViewPager) hub.findViewById(R.id.viewPager)).setCurrentItem(0);
        RecyclerView types = list(tab(hub, FragmentReport.class));
        waitFor("report types", () -> count(types) == 4);
        // The fourth type has no reports for this user, so the dialog shows its empty view over an
        // empty list.
        Ui.row(types, 3).findViewById(R.id.cardView).performClick();
        Dialog reports = Ui.latestDialog();
        waitFor("no-reports view", () -> reports.findViewById(R.id.linearNoItem).getVisibility() == View.VISIBLE);
        assertEquals(0, count(reports.findViewById(R.id.recycler)));
    }

    @Test
    public void userCompletesTheirProfileAndTheHubShowsTheStoredChange() throws Exception {
        signIn();
        ActivityController<ProfileUserActivity> hub = hub();
        hub.get().findViewById(R.id.btnEditProfile).performClick();
        Intent intent = nextStarted();
        assertEquals(EnrollUserActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the hub puts it in the background while the profile screen is on
        // top. The restart and resume at the end then run its lifecycle again.
        hub.pause().stop();

        EnrollUserActivity enroll = start(EnrollUserActivity.class, intent);
        assertEquals("Sara Ahmadi", ((EditText) enroll.findViewById(R.id.input_name)).getText().toString());
        assertEquals("teacher", ((EditText) enroll.findViewById(R.id.input_tel)).getText().toString());
        ((EditText) enroll.findViewById(R.id.input_name)).setText("Sara Ahmadi Rad");
        ((EditText) enroll.findViewById(R.id.input_education)).setText("MA");
        // The women option is stored as gender female.
        enroll.findViewById(R.id.women).performClick();
        enroll.findViewById(R.id.card_accept).performClick();

        waitFor("user updated", () -> "Sara Ahmadi Rad".equals(server.store().get("users", 1).get("name").getAsString()));
        JsonObject user = server.store().get("users", 1);
        assertEquals("MA", user.get("education").getAsString());
        assertEquals("female", user.get("gender").getAsString());
        waitFor("success message", () -> Ui.dialogWith(R.id.btnCancel));
        assertEquals("با موفقیت ذخیره شد.", Ui.dialogTitle());
        Ui.latestDialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(enroll.isFinishing());
        AppPreferencesHelper prefs = new AppPreferencesHelper(app());
        // The stored preferences are refreshed after the server save, not at the same moment, so
        // this waits instead of asserting at once.
        waitFor("stored user refreshed", () -> "Sara Ahmadi Rad".equals(prefs.getUserName()));
        assertEquals("MA", prefs.getUserEducation());

        // After restart and resume the hub shows the name from the refreshed preferences, not the
        // one it showed when first created.
        hub.restart().resume();
        assertEquals("Sara Ahmadi Rad", ((TextView) hub.get().findViewById(R.id.tvName)).getText().toString());
    }
}
