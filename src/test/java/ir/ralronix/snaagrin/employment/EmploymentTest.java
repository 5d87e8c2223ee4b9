/*
 * Drives the employment screen end to end under Robolectric against the test server's store. Each
 * test signs in and opens EmploymentActivity, usually through open, which returns once the ad list
 * has rows. It then taps views by id, lets the main looper's clock run with later, and checks
 * either the views or the records the screen wrote into the store's tables. List rows are reached
 * only through row, which lays the whole window out so RecyclerView binds holders. Form fields go
 * through field and find, which skip adapter views, and photo picking is played through the crop
 * screen by pick, which relays both activity results by hand.
 */
package ir.ralronix.snaagrin.employment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.employment_ads.ui.employment.EmploymentActivity;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The employment section. */
public class EmploymentTest extends AppTest {

    /**
     * Row count the unfiltered ad list is expected to reach on opening, and again whenever a
     * filter is cleared.
     */
    private static final int ACTIVE_ADS_OF_SANANDAJ = 4;

    private static Intent section() {
        // Android requires NEW_TASK when an activity is started from a context that is not itself
        // an activity.
        return new Intent(app(), EmploymentActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static RecyclerView ads(Activity a) {
        return a.findViewById(R.id.recycler_employment);
    }

    private static int count(RecyclerView r) {
        // Gives -1 while the list is absent or has no adapter yet, so conditions comparing against
        // 0 or a fixed count stay false instead of throwing.
        return r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    private static EmploymentActivity open() {
        EmploymentActivity a = start(EmploymentActivity.class, section());
        // Callers can read rows straight away because this waits until at least one ad is in the
        // adapter.
        waitFor("ads", () -> count(ads(a)) > 0);
        return a;
    }

    /** Lets the main looper's clock run on, for the screens' delayed steps. */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void tab(Activity a, int id) {
        a.findViewById(id).performClick();
        // 400 ms of looper time lets the delayed steps of the tab switch run before the caller
        // looks at the new view.
        later(400);
    }

    /** The shown row of a list at a position, after laying the window out. */
    private static View row(Activity a, RecyclerView list, int position) {
        // Scrolling first and then measuring and laying out the decor view at exactly 1080 by 4000
        // px is what makes RecyclerView bind a holder for the position; without the layout pass no
        // holder exists and the assertion below fails.
        list.scrollToPosition(position);
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    private static List<String> titles(Activity a, RecyclerView list) {
        List<String> out = new ArrayList<>();
        // count is read again on each pass, so a list that grows while its rows are laid out is
        // read to its new end; each row costs a full layout.
        for (int i = 0; i < count(list); i++) out.add(((TextView) row(a, list, i).findViewById(R.id.tvTitle)).getText().toString());
        return out;
    }

    /** A view of the screen by id, not looking inside lists and spinners, whose rows reuse the form's ids. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T field(Activity a, int id) {
        return (T) find(a.getWindow().getDecorView(), id);
    }

    private static View find(View v, int id) {
        // Depth-first search that returns the first match in child order, or null. It stops at
        // every AdapterView, so spinner and list rows are never entered.
        if (v.getId() == id) return v;
        if (!(v instanceof android.view.ViewGroup) || v instanceof android.widget.AdapterView) return null;
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View f = find(((android.view.ViewGroup) v).getChildAt(i), id);
            if (f != null) return f;
        }
        return null;
    }

    private static JsonObject ad(int id) {
        // Read anew on each call, so checks made after the screen acts see the stored ad as it is
        // then.
        return server.store().get("employment_ads", id);
    }

    private static Dialog dialog() {
        // This can still be a dialog from an earlier step when the latest tap showed none.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void sectionOpensOnTheAdsAndRecordsEnteringAndLeaving() throws Exception {
        signIn();
        // Built through a controller rather than start so the test can pause, stop and destroy
        // this instance itself.
        ActivityController<EmploymentActivity> c = Robolectric.buildActivity(EmploymentActivity.class, section()).setup();
        EmploymentActivity a = c.get();
        waitFor("ads", () -> count(ads(a)) == ACTIVE_ADS_OF_SANANDAJ);
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_navigation).getVisibility());
        a.findViewById(R.id.imageViewSearch).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearSearch).getVisibility());
        // Entering records exactly one visit carrying the signed-in user's id 1 and province 20.
        waitFor("visit", () -> server.store().list("employment_visits").size() == 1);
        JsonObject visit = server.store().list("employment_visits").get(0).getAsJsonObject();
        assertEquals(1, visit.get("user_id").getAsInt());
        assertEquals(20, visit.get("province_id").getAsInt());

        // Destroying the first instance and opening again must add a second visit, and the visit
        // object read earlier must by then carry exit_at.
        c.pause().stop().destroy();
        start(EmploymentActivity.class, section());
        waitFor("second visit", () -> server.store().list("employment_visits").size() == 2);
        assertTrue(visit.has("exit_at"));
    }

    @Test
    public void searchWordFromTheMainSearchShowsTheMatchingAds() throws Exception {
        signIn();
        EmploymentActivity a = start(EmploymentActivity.class, new Intent(app(), EmploymentActivity.class).putExtra("search_word", "math"));
        // One second of looper time lets the delayed steps of a search started from the extra run
        // before the results list is read.
        later(1000);
        RecyclerView found = a.findViewById(R.id.recycler_employmentSearch);
        waitFor("search results", () -> count(found) > 0);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearSearch).getVisibility());
        assertEquals("math", ((EditText) field(a, R.id.etSearch)).getText().toString());
        assertEquals(List.of("Math teacher looking for work"), titles(a, found));
    }

    @Test
    public void searchBarRefusesASingleLetterAndSearchesAWord() throws Exception {
        signIn();
        EmploymentActivity a = open();
        a.findViewById(R.id.imageViewSearch).performClick();
        ((EditText) field(a, R.id.etSearch)).setText("s");
        a.findViewById(R.id.imageViewDoSearch).performClick();
        assertNotNull(lastToast());
        assertEquals(View.GONE, a.findViewById(R.id.recycler_employmentSearch).getVisibility());

        ((EditText) field(a, R.id.etSearch)).setText("sanandaj");
        a.findViewById(R.id.imageViewDoSearch).performClick();
        RecyclerView found = a.findViewById(R.id.recycler_employmentSearch);
        waitFor("search results", () -> count(found) > 0);
        assertEquals(4, count(found));
        a.findViewById(R.id.imageViewBack).performClick();
        assertEquals(View.VISIBLE, ads(a).getVisibility());
    }

    @Test
    public void cityTabChoosesTheCityWhoseAdsAreListed() throws Exception {
        signIn();
        EmploymentActivity a = open();
        tab(a, R.id.nav_city);
        ListView cities = a.findViewById(R.id.listView);
        waitFor("cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() > 1);
        int saqqez = -1;
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            // The index is found by name rather than fixed, so the check does not depend on the
            // adapter's order; if no city matches, saqqez stays -1.
            if (((ir.ralronix.snaagrin.MODEL.CityObject) cities.getAdapter().getItem(i)).getName().equals("Saqqez")) saqqez = i;
        }
        // The choice is checked through the current-city label, and the ads tab must then list
        // that city's single ad.
        cities.performItemClick(null, saqqez, 0);
        assertEquals("Saqqez", ((TextView) a.findViewById(R.id.tvCurrentCity)).getText().toString());

        tab(a, R.id.bottom_nav_employment_employ);
        waitFor("ads of Saqqez", () -> count(ads(a)) == 1);
        assertEquals(List.of("Electrician for a workshop"), titles(a, ads(a)));
    }

    @Test
    public void shownAdsAreCountedAndBookmarkedAndUnbookmarked() throws Exception {
        signIn();
        // The session's server status is set from the store's config value before the screen
        // opens.
        new AppSessionHelper(app()).setServerStatus(server.store().config().get("server_status").getAsInt());
        EmploymentActivity a = open();
        List<String> shown = titles(a, ads(a));
        assertEquals("Private English tutor", shown.get(0));
        waitFor("views recorded", () -> !server.store().list("employment_views").isEmpty());
        // After the list is shown, ad 6, the first row, is expected to have a views count of 4.
        assertEquals(4, ad(6).get("views").getAsInt());

        // imageView22 on row 0 toggles ad 6's bookmark: the first tap must add a wish row and show
        // the icon at full alpha, the second must remove that wish.
        row(a, ads(a), 0).findViewById(R.id.imageView22).performClick();
        waitFor("bookmark", () -> server.store().first("employment_wishes",
                w -> w.get("employment_ad_id").getAsInt() == 6) != null);
        waitFor("bookmark shown", () -> row(a, ads(a), 0).findViewById(R.id.imageView22).getAlpha() == 1.0f);

        row(a, ads(a), 0).findViewById(R.id.imageView22).performClick();
        waitFor("bookmark removed", () -> server.store().first("employment_wishes",
                w -> w.get("employment_ad_id").getAsInt() == 6) == null);
    }

    @Test
    public void anAdIsReportedWithAChosenReasonOnly() throws Exception {
        signIn();
        EmploymentActivity a = open();
        // Row 1 is expected to be ad 3, as the stored type_id shows.
        row(a, ads(a), 1).findViewById(R.id.imageViewReport).performClick();
        Dialog report = dialog();
        RadioGroup reasons = report.findViewById(R.id.radioGroup);
        waitFor("reasons", () -> reasons.getChildCount() == 3);
        // Confirming with no reason checked must keep the dialog open and store no report.
        report.findViewById(R.id.btnConfirm).performClick();
        assertTrue(report.isShowing());
        assertTrue(server.store().list("reports").isEmpty());

        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        report.findViewById(R.id.btnConfirm).performClick();
        waitFor("report stored", () -> server.store().list("reports").size() == 1);
        JsonObject stored = server.store().list("reports").get(0).getAsJsonObject();
        assertEquals("employment_ad", stored.get("type").getAsString());
        assertEquals(3, stored.get("type_id").getAsInt());
        assertEquals(2, stored.get("reason_id").getAsInt());
        assertFalse(report.isShowing());
    }

    @Test
    public void aCategoryFiltersTheAds() throws Exception {
        signIn();
        EmploymentActivity a = open();
        tab(a, R.id.bottom_nav_employment_category);
        RecyclerView cats = a.findViewById(R.id.recycler);
        // In the category tab, position 2 of the four categories is expected to hold the one whose
        // only active ad is Shop assistant.
        waitFor("categories", () -> count(cats) == 4);
        row(a, cats, 2).performClick();
        later(400);
        // ads(a) is null-checked because the ad list view may be absent just after the switch.
        waitFor("ads of Sales", () -> ads(a) != null && titles(a, ads(a)).equals(List.of("Shop assistant")));
    }

    private static File photo(String name) throws Exception {
        // A 64 by 48 JPEG at quality 90 in the cache dir gives pick a real file URI; a file of the
        // same name is overwritten.
        File f = new File(app().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** Picks a photo in the crop screen that the tapped slot opened, and hands its result back. */
    private static void pick(EmploymentActivity a, View slot, String name) throws Exception {
        slot.performClick();
        // The slot tap must start CropImageActivity for a result, and that screen is then built
        // from the very intent it was started with.
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        ActivityController<CropImageActivity> c = Robolectric.buildActivity(CropImageActivity.class, crop).setup();
        Intent pickIntent = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        // The crop screen's own pick request is answered with the photo's file URI.
        shadowOf(c.get()).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(name))));
        // The crop screen's result code and intent are handed back to the section as the answer to
        // the crop intent it started.
        shadowOf(a).receiveResult(crop, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
        // The slot counts as filled once its ImageView holds a BitmapDrawable.
        waitFor("picture in its slot", () -> ((android.widget.ImageView) slot).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    private static void openForm(EmploymentActivity a, int button, int form) {
        // Switches to the new-ad tab, taps the chosen button, runs 600 ms of looper time and then
        // requires the form container to be visible.
        tab(a, R.id.bottom_nav_employment_new);
        a.findViewById(button).performClick();
        later(600);
        assertEquals(View.VISIBLE, a.findViewById(form).getVisibility());
    }

    @Test
    public void employerPostsAnAdWithTwoPictures() throws Exception {
        signIn();
        EmploymentActivity a = open();
        openForm(a, R.id.btnAddEmployment, R.id.include_add_employment);
        // Both spinners must be filled, with 4 categories and 3 cities, before a position is
        // chosen; positions 3 and 2 are then expected to be stored as cat_id 4 and city_id 3.
        waitFor("categories and cities", () -> ((Spinner) field(a, R.id.spinnerSelectCategory)).getCount() == 4
                && ((Spinner) field(a, R.id.spinner)).getCount() == 3);
        ((Spinner) field(a, R.id.spinnerSelectCategory)).setSelection(3);
        ((Spinner) field(a, R.id.spinner)).setSelection(2);
        ((EditText) field(a, R.id.etTitle)).setText("Baker wanted");
        ((EditText) field(a, R.id.etPhone)).setText("08733999999");
        ((EditText) field(a, R.id.etDescription)).setText("Night shift");
        // Only slots imageView1 and imageView3 get photos, and the stored ad must still hold
        // exactly two images.
        pick(a, a.findViewById(R.id.imageView1), "one.jpg");
        pick(a, a.findViewById(R.id.imageView3), "three.jpg");
        a.findViewById(R.id.btnCreate).performClick();

        waitFor("ad stored", () -> server.store().first("employment_ads", x -> x.get("title").getAsString().equals("Baker wanted")) != null);
        JsonObject stored = server.store().first("employment_ads", x -> x.get("title").getAsString().equals("Baker wanted"));
        assertEquals("employment_ad", stored.get("type").getAsString());
        assertEquals(1, stored.get("user_id").getAsInt());
        assertEquals(4, stored.get("cat_id").getAsInt());
        assertEquals(3, stored.get("city_id").getAsInt());
        assertEquals("Night shift", stored.get("description").getAsString());
        assertEquals(2, stored.getAsJsonArray("images").size());
        waitFor("confirmation", () -> dialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);
    }

    @Test
    public void jobSeekerPostsAnAdUnderHisName() throws Exception {
        signIn();
        EmploymentActivity a = open();
        openForm(a, R.id.btnAddJobSeeker, R.id.include_add_job_seeker);
        waitFor("categories and cities", () -> ((Spinner) field(a, R.id.spinnerSelectCategoryJobSeeker)).getCount() == 4
                && ((Spinner) field(a, R.id.spinnerJobSeeker)).getCount() == 3);
        // The name field must come prefilled with the stored name of user 1, and the saved ad must
        // carry that name.
        String name = server.store().get("users", 1).get("name").getAsString();
        assertEquals(name, ((EditText) field(a, R.id.etNameJobSeeker)).getText().toString());
        ((EditText) field(a, R.id.etTitleJobSeeker)).setText("Driver looking for work");
        ((EditText) field(a, R.id.etPhoneJobSeeker)).setText("09181112222");
        ((EditText) field(a, R.id.etWorkExperienceJobSeeker)).setText("6");
        a.findViewById(R.id.btnCreateJobSeeker).performClick();

        waitFor("ad stored", () -> server.store().first("employment_ads", x -> x.get("title").getAsString().equals("Driver looking for work")) != null);
        JsonObject stored = server.store().first("employment_ads", x -> x.get("title").getAsString().equals("Driver looking for work"));
        assertEquals("job_seeker_ad", stored.get("type").getAsString());
        assertEquals(name, stored.get("name").getAsString());
        assertEquals(6, stored.get("work_experience").getAsInt());
        // No category is chosen, so the default selection is expected to be stored as cat_id 1;
        // the experience typed as text is stored as the integer 6.
        assertEquals(1, stored.get("cat_id").getAsInt());
    }

    @Test
    public void formRefusesAnAdWithoutTitleOrPhoneAndBackClosesIt() throws Exception {
        signIn();
        EmploymentActivity a = open();
        openForm(a, R.id.btnAddEmployment, R.id.include_add_employment);
        waitFor("categories", () -> ((Spinner) field(a, R.id.spinnerSelectCategory)).getCount() == 4);
        // The count taken here lets the test show that neither refused submission adds an ad.
        int before = server.store().list("employment_ads").size();
        ((EditText) field(a, R.id.etPhone)).setText("08733999999");
        a.findViewById(R.id.btnCreate).performClick();
        // The missing-title case is checked by its toast text, the missing-phone case only by the
        // unchanged count after 500 ms.
        assertEquals("عنوان و شماره تلفن باید وارد شود", lastToast());
        ((EditText) field(a, R.id.etTitle)).setText("Baker wanted");
        ((EditText) field(a, R.id.etPhone)).setText("");
        a.findViewById(R.id.btnCreate).performClick();
        later(500);
        assertEquals(before, server.store().list("employment_ads").size());

        // Back must close the form and show the card holding the form buttons again.
        a.onBackPressed();
        assertEquals(View.GONE, a.findViewById(R.id.include_add_employment).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.cardViewEmployment).getVisibility());
    }

    @Test
    public void profileMenuOpensMyAdsAndMyBookmarksUnderTheirTitles() throws Exception {
        signIn();
        EmploymentActivity a = open();
        tab(a, R.id.bottom_nav_employment_profile);
        a.findViewById(R.id.linearMyEmployments).performClick();
        later(400);
        // Each profile entry opens in the shared fragment area under its own title, and the back
        // icon returns to the menu before the second entry is tapped.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearOtherFragments).getVisibility());
        assertEquals("آگهی های کاریابی من", ((TextView) a.findViewById(R.id.tvTitleFragment)).getText().toString());
        assertNotNull(a.findViewById(R.id.recycler_my_employment));

        a.findViewById(R.id.imageViewBackFragment).performClick();
        later(400);
        a.findViewById(R.id.linearBookmarks).performClick();
        later(400);
        assertEquals("نشان شده های من", ((TextView) a.findViewById(R.id.tvTitleFragment)).getText().toString());
        assertNotNull(a.findViewById(R.id.recycler_bookmark));
    }

    @Test
    public void backAfterLeavingMyAdsByTheCategoryTabReturnsToTheAds() throws Exception {
        signIn();
        EmploymentActivity a = open();
        myAds(a);
        tab(a, R.id.bottom_nav_employment_category);
        // Back from the category tab, reached from my ads, must select the employ tab and reload
        // the full ad list rather than return to my ads.
        a.onBackPressed();
        later(400);
        assertEquals(R.id.bottom_nav_employment_employ,
                ((com.google.android.material.bottomnavigation.BottomNavigationView) a.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        waitFor("ads", () -> count(ads(a)) == ACTIVE_ADS_OF_SANANDAJ);
    }

    /**
     * Opens my ads from the profile tab and waits for the signed-in user's two ads.
     */
    private static RecyclerView myAds(EmploymentActivity a) {
        tab(a, R.id.bottom_nav_employment_profile);
        a.findViewById(R.id.linearMyEmployments).performClick();
        later(400);
        RecyclerView mine = a.findViewById(R.id.recycler_my_employment);
        waitFor("my ads", () -> count(mine) == 2);
        return mine;
    }

    @Test
    public void myAdsAreListedAndOneIsTakenDownAsASuccess() throws Exception {
        signIn();
        EmploymentActivity a = open();
        RecyclerView mine = myAds(a);
        assertEquals(List.of("Bookkeeper seeks part-time job", "Private English tutor"), titles(a, mine));
        // Only row 1, the tutor ad with id 6, is expected to offer btnRemove; row 0 must hide it.
        View tutor = row(a, mine, 1);
        assertEquals(View.VISIBLE, tutor.findViewById(R.id.btnRemove).getVisibility());
        assertEquals(View.GONE, row(a, mine, 0).findViewById(R.id.btnRemove).getVisibility());

        // Removing and confirming with btnYes must mark ad 6 deleted with result success, and its
        // row stays in the list with ll_shadow shown over it.
        tutor.findViewById(R.id.btnRemove).performClick();
        dialog().findViewById(R.id.btnYes).performClick();
        waitFor("ad taken down", () -> ad(6).get("status").getAsString().equals("deleted"));
        assertEquals("success", ad(6).get("result").getAsString());
        waitFor("shown as taken down", () -> row(a, mine, 1).findViewById(R.id.ll_shadow).getVisibility() == View.VISIBLE);
    }

    @Test
    public void myAdIsEditedInTheUpdateForm() throws Exception {
        signIn();
        EmploymentActivity a = open();
        RecyclerView mine = myAds(a);
        // the form hides my ads, and back shows them again
        row(a, mine, 1).findViewById(R.id.tvEdit).performClick();
        later(400);
        assertFalse(mine.isShown());
        a.onBackPressed();
        later(400);
        assertTrue(mine.isShown());

        // The second edit tap must load ad 6's stored title into the update form.
        row(a, mine, 1).findViewById(R.id.tvEdit).performClick();
        later(400);
        EditText title = field(a, R.id.etTitle);
        waitFor("ad loaded", () -> title != null && title.getText().toString().equals("Private English tutor"));
        title.setText("English tutor for three children");
        ((EditText) field(a, R.id.etPhone)).setText("09127654321");
        // Tapping the gold type opens a dialog, which is dismissed before saving; after the save
        // cat_id and city_id are expected to be 2 and 1.
        field(a, R.id.tvTypeGold).performClick();
        dialog().dismiss();
        a.findViewById(R.id.btnCreate).performClick();
        waitFor("ad updated", () -> ad(6).get("title").getAsString().equals("English tutor for three children"));
        assertEquals("gold", ad(6).get("employment_type").getAsString());
        assertEquals(2, ad(6).get("cat_id").getAsInt());
        assertEquals(1, ad(6).get("city_id").getAsInt());
        assertEquals("09127654321", ad(6).get("phone").getAsString());
    }

    @Test
    public void myBookmarksAreListedAndOneIsRemoved() throws Exception {
        signIn();
        EmploymentActivity a = open();
        tab(a, R.id.bottom_nav_employment_profile);
        a.findViewById(R.id.linearBookmarks).performClick();
        later(400);
        RecyclerView marks = a.findViewById(R.id.recycler_bookmark);
        // Exactly one bookmark is expected, for Accountant wanted; tapping its icon must empty the
        // wishes table and drop the row from the list.
        waitFor("bookmarks", () -> count(marks) == 1);
        assertEquals(List.of("Accountant wanted"), titles(a, marks));
        row(a, marks, 0).findViewById(R.id.imageView22).performClick();
        waitFor("bookmark removed", () -> server.store().list("employment_wishes").isEmpty());
        waitFor("row gone", () -> count(marks) == 0);
    }
    @Test
    public void scrollingToTheEndOfTheAdsAddsTheNextPageBelowTheFirst() throws Exception {
        signIn();
        // Adds 15 copies of ad 2 with new titles, each with its id removed before insert; together
        // with the four active ads there are 19 to page through.
        for (int i = 1; i <= 15; i++) {
            JsonObject ad = ad(2).deepCopy();
            ad.remove("id");
            ad.addProperty("title", "Helper " + i);
            ad.addProperty("created_at", "2024-06-01 10:00:00");
            server.store().insert("employment_ads", ad);
        }
        EmploymentActivity a = open();
        // The first page holds 15 rows. Laying out row 14, the last, must load the next page,
        // which adds the remaining 4 below for 19, with Helper 15 first and Accountant wanted
        // last.
        assertEquals(15, count(ads(a)));
        row(a, ads(a), 14);
        waitFor("second page", () -> count(ads(a)) == 19);
        List<String> shown = titles(a, ads(a));
        assertEquals("Helper 15", shown.get(0));
        assertEquals("Accountant wanted", shown.get(18));
    }

    @Test
    public void tappingTheChosenCategoryAgainShowsAllAdsOnceMore() throws Exception {
        signIn();
        EmploymentActivity a = open();
        RecyclerView strip = a.findViewById(R.id.recyclerCategories);
        // The strip holds 5 rows, and its position 3 must reach the category found at position 2
        // in the category tab. Choosing it shrinks the strip to 1 row, and tapping row 0 then
        // brings back all active ads.
        waitFor("category strip", () -> count(strip) == 5);
        row(a, strip, 3).performClick();
        waitFor("ads of Sales", () -> titles(a, ads(a)).equals(List.of("Shop assistant")));
        assertEquals(1, count(strip));

        row(a, strip, 0).performClick();
        later(400);
        waitFor("all ads", () -> count(ads(a)) == ACTIVE_ADS_OF_SANANDAJ);
    }
}
