/*
 * Robolectric tests that drive the mobile-jobs section's activities against the server whose store
 * AppTest exposes as `server`, checking both what the screens show and which rows the store ends
 * up holding. Each test signs in, starts an activity from an Intent (usually the one from
 * section()), waits on asynchronous loads with waitFor or by advancing the main looper with later,
 * then clicks views and reads the Intents the app starts through nextStarted. Private helpers
 * search the view tree by exact text, by id or by type, and answer the crop screen and the Persian
 * date dialog the way a user would. Assertions rely on the data already in the store, and on the
 * signed-in user being stored as user id 1.
 */
package ir.ralronix.snaagrin.mobilejob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;
import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.mobile_job.ui.main.MainActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.main.MobileJobSearchActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_edit.MobileJobEditActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_profile.MobileJobProfileActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_jobs.MobileJobsActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.subcategories.SubCategoriesActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job.UserMobileJobsActivity;
import ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job_wishs.UserMobileJobWishsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.full_screen_picture.view.FullScreenPictureActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.select_city.view.SelectCityActivity;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The mobile-jobs section. */
public class MobileJobTest extends AppTest {

    /** The Intent that PosterClickHelper.mobileJobsClick builds. */
    private static Intent section() {
        // Starting an activity from the application context rather than from an activity needs
        // FLAG_ACTIVITY_NEW_TASK. Callers add extras to this Intent, such as "type", to steer
        // which tab the section opens on.
        return new Intent(app(), MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task whose delay falls
     * inside that window. Tests use it where the app posts delayed work: the "add" extra switches
     * tabs only after later(3100).
     */
    private static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }


    /**
     * Depth-first search that checks a view before its children, and the children in index order.
     * It returns the first TextView whose whole text equals the string exactly, or null if none
     * does. RecyclerView rows exist as children only after a layout pass, so tests call layout(a)
     * before searching a list.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Clicks the nearest view around the text that takes clicks, as a finger on that row does. */
    private static void tap(View root, String text) {
        // The assertion stops the climb from starting on null. The loop then relies on some
        // ancestor inside the activity having a click listener, because row layouts usually attach
        // the listener to the row and not to the TextView.
        View v = findText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Returns -1 while no adapter is set, so a wait for 0 items is not satisfied before the list
     * has actually loaded and come back empty.
     */
    private static int count(RecyclerView r) {
        return r.getAdapter() == null ? -1 : r.getAdapter().getItemCount();
    }

    /**
     * Only explicit Intents carry a component. Tests call this for activity launches and read
     * implicit ones, such as ACTION_DIAL, through getAction and getDataString instead.
     */
    private static Class<?> classOf(Intent i) throws ClassNotFoundException {
        return Class.forName(i.getComponent().getClassName());
    }

    /**
     * The one-element array lets the lambda store the polled Intent, because a lambda may capture
     * only effectively final locals. The method returns the first non-null result of nextStarted
     * seen while polling.
     */
    private static Intent waitStarted(String what) {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void sectionOpensOnHomeAndRecordsEachEntryWithThePreviousExit() throws Exception {
        signIn();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, section()).setup();
        BottomNavigationView nav = first.get().findViewById(R.id.bottomNavigation);
        // The bottom navigation is expected to hold five items and to open on the home item with
        // the search bar visible.
        assertEquals(5, nav.getMenu().size());
        assertEquals(R.id.nav_home, nav.getSelectedItemId());
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.linearSearch).getVisibility());
        // Opening the section posts a visit row tagged with the user and province. The row's id
        // must then be saved in preferences so that the next entry can refer back to it.
        waitFor("entry recorded", () -> server.store().list("mobile_job_visits").size() == 1);
        JsonObject visit = server.store().list("mobile_job_visits").get(0).getAsJsonObject();
        assertEquals(1, visit.get("user_id").getAsInt());
        assertEquals(20, visit.get("province_id").getAsInt());
        AppPreferencesHelper prefs = new AppPreferencesHelper(app());
        waitFor("visit id kept", () -> prefs.getMobileJobVisitId() == visit.get("id").getAsInt());

        // Driving the first activity through pause, stop and destroy must write an exit date into
        // preferences, which is why that date is read only after destroy.
        first.pause().stop().destroy();
        String exit = prefs.getMobileJobExitDate();
        assertFalse(exit.isEmpty());
        Robolectric.buildActivity(MainActivity.class, section()).setup();
        waitFor("second entry", () -> server.store().list("mobile_job_visits").size() == 2);
        // The second entry must send the stored exit date, and the server writes it as exit_at on
        // the first visit's row. The test matches the row by the first visit's id and compares
        // against the exact string kept in preferences.
        assertEquals(exit, server.store().get("mobile_job_visits", visit.get("id").getAsInt()).get("exit_at").getAsString());
    }

    @Test
    public void homeShowsCategoriesPostersAndCommentsAndRecordsPosterViewsAndClicks() throws Exception {
        signIn();
        MainActivity a = start(MainActivity.class, section());
        RecyclerView categories = a.findViewById(R.id.recyclerViewCategory);
        RecyclerView comments = a.findViewById(R.id.recyclerViewComments);
        waitFor("categories", () -> count(categories) == 3);
        waitFor("comments", () -> count(comments) == 4);
        LinearLayout first = a.findViewById(R.id.linearPostersFirst);
        LinearLayout posters = a.findViewById(R.id.linearPosters);
        // linearPostersFirst is expected to hold one child (the slider) and linearPosters four
        // poster rows once the poster request returns.
        waitFor("posters", () -> first.getChildCount() == 1 && posters.getChildCount() == 4);
        // Lets the app's delayed startup work run, and the layout pass after it binds the
        // RecyclerView rows so hasText can find their titles.
        later(2000);
        layout(a);
        assertTrue(hasText(categories, "Appliance repair"));
        assertTrue(hasText(posters, "Popular services"));
        assertTrue(hasText(posters, "Special offers"));
        // The second child of linearPosters is a RecyclerView box holding two posters, one of them
        // "Building electrician".
        RecyclerView box = (RecyclerView) posters.getChildAt(1);
        assertEquals(2, count(box));
        // Showing the posters must raise the view counter of poster 3 on the server to the
        // expected total.
        waitFor("views counted", () -> server.store().get("mobile_job_posters", 3).get("views").getAsInt() == 76);

        // Tapping the poster row opens the profile of job 3 and raises that poster's click counter
        // on the server.
        tap(box, "Building electrician");
        Intent profile = waitStarted("profile from a poster");
        assertEquals(MobileJobProfileActivity.class, classOf(profile));
        assertEquals(3, profile.getIntExtra("id", 0));
        waitFor("click counted", () -> server.store().get("mobile_job_posters", 3).get("clicks").getAsInt() == 12);
    }

    @Test
    public void aCategoryOpensItsTabAndASubcategoryOpensItsList() throws Exception {
        signIn();
        MainActivity a = start(MainActivity.class, section());
        RecyclerView categories = a.findViewById(R.id.recyclerViewCategory);
        waitFor("categories", () -> count(categories) == 3);
        later(2000);
        layout(a);
        // Tapping a category on the home tab switches the bottom navigation to the category tab
        // and the ViewPager to page 1, the page of the tapped category.
        tap(categories, "Appliance repair");
        BottomNavigationView nav = a.findViewById(R.id.bottomNavigation);
        assertEquals(R.id.nav_category, nav.getSelectedItemId());
        layout(a);
        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The layout call sits inside the condition so that each poll measures the pager's freshly
        // added fragment views before searching them for text.
        waitFor("subcategories", () -> {
            layout(a);
            return hasText(pager, "Washing machine repair");
        });
        tap(pager, "Refrigerator repair");
        Intent list = waitStarted("mobile jobs of the subcategory");
        assertEquals(MobileJobsActivity.class, classOf(list));
        // Refrigerator repair is subcategory 4, which the started list must receive as
        // subcategory_id.
        assertEquals(4, list.getIntExtra("subcategory_id", 0));
    }

    private static Intent profile(int id) {
        return new Intent(app(), MobileJobProfileActivity.class).putExtra("id", id);
    }

    /**
     * Builds the filter that the wish icon is expected to carry. The equality checks rely on
     * PorterDuffColorFilter comparing by color and mode, not by identity.
     */
    private static PorterDuffColorFilter tint(Activity a, int color) {
        return new PorterDuffColorFilter(ContextCompat.getColor(a, color), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Returns the dialog shown most recently, which may still be one from an earlier step. The
     * success waits therefore also require the dialog to contain btnCancel.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void subcategoryListShowsItsJobsInTheCityAndARowOpensTheProfile() throws Exception {
        signIn();
        Intent i = new Intent(app(), MobileJobsActivity.class).putExtra("subcategory_id", 1)
                .putExtra("subcategory_name", "Plumber").putExtra("category_id", 1).putExtra("category_name", "Building services");
        MobileJobsActivity a = start(MobileJobsActivity.class, i);
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor("jobs", () -> count(list) == 2);
        // The title joins the category name and the subcategory name with " - ".
        assertEquals("Building services - Plumber", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.linearNoItem).getVisibility());
        layout(a);
        assertTrue(hasText(list, "Plumber for new buildings"));
        // The Saqqez job shares the subcategory but lies in another city, so the default city
        // filter must leave it out.
        assertFalse(hasText(list, "Plumbing services in Saqqez"));
        tap(list, "Plumbing and pipe repair, day and night");
        Intent next = waitStarted("profile");
        assertEquals(MobileJobProfileActivity.class, classOf(next));
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void profileShowsTheJobAndOffersCallSmsAndShare() throws Exception {
        signIn();
        MobileJobProfileActivity a = start(MobileJobProfileActivity.class, profile(1));
        waitForText(a, "Plumbing and pipe repair, day and night");
        assertEquals("09181110001", ((TextView) a.findViewById(R.id.tvPhone)).getText().toString());
        assertEquals("Karim Rahimi", ((TextView) a.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Sanandaj", ((TextView) a.findViewById(R.id.tvCity)).getText().toString());
        assertEquals("Plumber", ((TextView) a.findViewById(R.id.tvExpert)).getText().toString());
        RecyclerView comments = a.findViewById(R.id.recyclerViewComments);
        waitFor("comments", () -> count(comments) == 2);
        // Read right after loading, so opening the profile alone must have recorded a click on job
        // 1.
        assertEquals(42, server.store().get("mobile_jobs", 1).get("clicks").getAsInt());

        // The phone row opens a dialog with call and SMS buttons. The call button starts
        // ACTION_DIAL on a tel: Uri, and the same dialog, still the latest, is used for the SMS
        // button.
        a.findViewById(R.id.linearMobile).performClick();
        dialog().findViewById(R.id.btnCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:09181110001", call.getDataString());
        dialog().findViewById(R.id.btnSMS).performClick();
        assertEquals("sms:09181110001", nextStarted().getDataString());

        // Sharing wraps the text Intent in a chooser. The inner Intent's text begins with the job
        // title and ends with the mobile_job_id=1 query parameter that identifies the job.
        a.findViewById(R.id.linearShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Plumbing and pipe repair, day and night"));
        assertTrue(text, text.endsWith("mobile_job_id=1"));
    }

    @Test
    public void profileWishIsAddedAndRemovedAndAReportIsSent() throws Exception {
        signIn();
        MobileJobProfileActivity a = start(MobileJobProfileActivity.class, profile(1));
        waitForText(a, "Plumbing and pipe repair, day and night");
        ImageView wish = a.findViewById(R.id.imageViewWish);
        // Grey (colorLight2) means not wished and colorWarning means wished. Each click flips the
        // state, and the store gains or loses the matching row for user 1 and job 1.
        assertEquals(tint(a, R.color.colorLight2), wish.getColorFilter());
        wish.performClick();
        waitFor("wished", () -> tint(a, R.color.colorWarning).equals(wish.getColorFilter()));
        assertNotNull(server.store().first("mobile_job_wishes",
                w -> w.get("user_id").getAsInt() == 1 && w.get("mobile_job_id").getAsInt() == 1));
        wish.performClick();
        waitFor("unwished", () -> tint(a, R.color.colorLight2).equals(wish.getColorFilter()));
        assertEquals(null, server.store().first("mobile_job_wishes",
                w -> w.get("user_id").getAsInt() == 1 && w.get("mobile_job_id").getAsInt() == 1));

        // The menu is a popup whose content holds a ListView. Clicking its first item opens the
        // report dialog, whose reason buttons load asynchronously.
        a.findViewById(R.id.linearViewMenuGold).performClick();
        List<ListView> menu = new ArrayList<>();
        collect(shadowOf(app()).getLatestPopupWindow().getContentView(), ListView.class, menu);
        menu.get(0).performItemClick(null, 0, 0);
        Dialog report = dialog();
        RadioGroup reasons = report.findViewById(R.id.radioGroup);
        waitFor("reasons", () -> reasons.getChildCount() == 2);
        // Confirming with no reason checked must show a toast and leave the dialog open, so
        // nothing is posted.
        report.findViewById(R.id.btnConfirm).performClick();
        assertEquals("یکی از گزینه ها را انتخاب کنید!", lastToast());
        assertTrue(report.isShowing());
        ((RadioButton) reasons.getChildAt(1)).setChecked(true);
        report.findViewById(R.id.btnConfirm).performClick();
        waitFor("report stored", () -> server.store().list("reports").size() == 1);
        JsonObject stored = server.store().list("reports").get(0).getAsJsonObject();
        assertEquals("mobile_job", stored.get("type").getAsString());
        assertEquals(1, stored.get("type_id").getAsInt());
        assertEquals(7, stored.get("reason_id").getAsInt());
        assertEquals(1, stored.get("user_id").getAsInt());
    }

    @Test
    public void profileCommentsComeInPagesAndANewCommentNeedsARating() throws Exception {
        signIn();
        // Adds 22 comments on job 3 on top of what the store already holds. The first page shows
        // 20, and 22 added plus 1 already present gives 23 after the second page.
        for (int n = 0; n < 22; n++) {
            JsonObject c = new JsonObject();
            c.addProperty("mobile_job_id", 3);
            c.addProperty("user_id", 2);
            c.addProperty("comment", "Comment " + n);
            c.addProperty("point", 4);
            server.store().insert("mobile_job_comments", c);
        }
        MobileJobProfileActivity a = start(MobileJobProfileActivity.class, profile(3));
        RecyclerView comments = a.findViewById(R.id.recyclerViewComments);
        waitFor("first page", () -> count(comments) == 20);
        // Scrolling to the last item of the first page makes the list ask for the next page.
        comments.scrollToPosition(19);
        layout(a);
        waitFor("second page", () -> count(comments) == 23);

        // Confirming without a rating must show a toast and keep the dialog open. Once a rating of
        // 4 is set, the comment is stored for job 3 and user 1 with point 4.0, and the dialog
        // closes.
        a.findViewById(R.id.linear_comment_create).performClick();
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.etComment)).setText("Neat and on time");
        d.findViewById(R.id.btnConfirm).performClick();
        assertEquals("لطفا امتیاز دهید.", lastToast());
        assertTrue(d.isShowing());
        ((RatingBar) d.findViewById(R.id.ratingBar)).setRating(4);
        d.findViewById(R.id.btnConfirm).performClick();
        waitFor("comment stored", () -> server.store().first("mobile_job_comments",
                c -> c.get("comment").getAsString().equals("Neat and on time")) != null);
        JsonObject c = server.store().first("mobile_job_comments", x -> x.get("comment").getAsString().equals("Neat and on time"));
        assertEquals(3, c.get("mobile_job_id").getAsInt());
        assertEquals(1, c.get("user_id").getAsInt());
        assertEquals(4.0, c.get("point").getAsDouble(), 0.0);
        assertFalse(d.isShowing());
    }

    /**
     * Extra key under which the result Intent carries the cropped picture's Uri.
     */
    private static final String CROP_RESULT = "com.theartofdev.edmodo.cropper.RESULT_URI";

    /**
     * Answers the crop screen that the app started, as the crop screen finishes with a picture.
     * The Uri is the picture's bare path: ImageView opens a file:// Uri through a file descriptor,
     * which Robolectric cannot close on Java 17 without --add-opens java.base/java.io.
     */
    private static void cropped(Activity host, String name) throws Exception {
        // Writes a real 8x8 JPEG to the cache dir so the app has a file to load, then delivers
        // RESULT_OK to the host as the answer to the crop Intent it started.
        Intent crop = nextStarted();
        assertEquals(CropImageActivity.class, classOf(crop));
        File f = new File(app().getCacheDir(), name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        shadowOf(host).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(CROP_RESULT, Uri.parse(f.getAbsolutePath())));
    }

    /** Picks a Persian date in the open date dialog and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // The NumberPickers come out in view-tree order, so index 0 is the day, 1 the month and 2
        // the year. The looper is idled after the positive button so the date handler's posted
        // work has run before the caller checks the result.
        AlertDialog d = (AlertDialog) dialog();
        List<NumberPicker> pickers = new ArrayList<>();
        collect(d.getWindow().getDecorView(), NumberPicker.class, pickers);
        pickers.get(2).setValue(year);
        pickers.get(1).setValue(month);
        pickers.get(0).setValue(day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order depth-first walk that appends every view of the given type, including nested ones,
     * in tree order.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /**
     * The view with this id, not looking inside spinners: the shared spinner row list_popup_region
     * carries copies of the form's ids.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T view(Activity a, int id) {
        // The cast is unchecked, so a wrong target type fails only where the caller uses the view.
        return (T) byId(a.getWindow().getDecorView(), id);
    }

    private static View byId(View v, int id) {
        if (v.getId() == id) return v;
        // A view is checked before the AdapterView test, so a Spinner or ListView itself can still
        // be found by id, while the rows inside it are never searched. RecyclerView is not an
        // AdapterView, so its rows are searched.
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((YummyEditText) view(a, id)).setText(text);
    }

    /**
     * Waits out the startup's delayed work before clicking the tab, then gives the tab change 100
     * ms and a layout pass so the new fragment's views can be found.
     */
    private static MainActivity openTab(int item) {
        MainActivity a = start(MainActivity.class, section());
        later(2000);
        a.findViewById(item).performClick();
        later(100);
        layout(a);
        return a;
    }

    @Test
    public void anAdIsPostedWithCategoryCityBirthdayAndPicturesAndWaitsForReview() throws Exception {
        signIn();
        // The storage permission is granted first so that tapping the picture areas opens the crop
        // screen.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity a = openTab(R.id.nav_add);
        Spinner category = view(a, R.id.spinnerCategory);
        Spinner subcategory = view(a, R.id.spinnerSubcategory);
        Spinner city = view(a, R.id.spinnerCity);
        waitFor("categories and cities", () -> category.getCount() == 3 && city.getCount() == 3);
        layout(a);
        // Choosing the second category must reload the subcategory spinner with its two entries,
        // the first being Refrigerator repair, which is subcategory 4. City position 2 becomes
        // city_id 3.
        category.setSelection(1);
        layout(a);
        waitFor("subcategories", () -> subcategory.getCount() == 2 && "Refrigerator repair".equals(subcategory.getItemAtPosition(0)));
        city.setSelection(2);
        layout(a);

        view(a, R.id.tvBirthday).performClick();
        // Persian 1370-01-01 is shown starting with 1370 and must reach the server as the
        // Gregorian 1991-03-21.
        pickDate(1370, 1, 1);
        assertTrue(((TextView) view(a, R.id.tvBirthday)).getText().toString().startsWith("1370"));
        // The profile picture is cropped first. Then the first card of the picture list opens a
        // second crop for a work picture, after which the list holds two entries.
        view(a, R.id.coordinatorSelectProfilePicture).performClick();
        cropped(a, "face.jpg");
        RecyclerView pictures = view(a, R.id.recyclerPictureUpload);
        layout(a);
        pictures.getChildAt(0).findViewById(R.id.cardView).performClick();
        cropped(a, "work.jpg");
        assertEquals(2, count(pictures));

        type(a, R.id.etName, "Dara Karimi");
        type(a, R.id.etExperts, "Fridges and freezers");
        type(a, R.id.etPhone, "09185550000");
        type(a, R.id.etResume, "Five years in a repair shop");
        type(a, R.id.etTitle, "Fridge repair in Marivan");
        view(a, R.id.btnConfirm).performClick();
        waitFor("success message", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.btnCancel) != null);
        JsonObject job = server.store().first("mobile_jobs", j -> j.get("title").getAsString().equals("Fridge repair in Marivan"));
        assertEquals(1, job.get("user_id").getAsInt());
        assertEquals("waiting", job.get("status").getAsString());
        assertEquals(4, job.get("subcategory_id").getAsInt());
        assertEquals(3, job.get("city_id").getAsInt());
        // The phone typed as 09185550000 is expected in the store without its leading zero.
        assertEquals("9185550000", job.get("phone").getAsString());
        assertEquals("1991-03-21", job.get("birthday").getAsString());
        // The profile picture is stored under a path made from the new job's id. The single work
        // picture becomes one row in mobile_job_images.
        assertTrue(job.get("picture").getAsString().startsWith("/mobile_jobs/" + job.get("id").getAsInt() + "/profile_0"));
        int id = job.get("id").getAsInt();
        assertEquals(1, server.store().where("mobile_job_images", im -> im.get("mobile_job_id").getAsInt() == id).size());

        // Dismissing the success dialog returns the section to the home tab.
        dialog().findViewById(R.id.btnCancel).performClick();
        assertEquals(R.id.nav_home, ((BottomNavigationView) view(a, R.id.bottomNavigation)).getSelectedItemId());
    }

    @Test
    public void theAdFormRefusesMissingFieldsAndABirthdayInTheFuture() throws Exception {
        signIn();
        MainActivity a = openTab(R.id.nav_add);
        Spinner city = view(a, R.id.spinnerCity);
        waitFor("cities", () -> city.getCount() == 3);
        int before = server.store().list("mobile_jobs").size();
        // The form checks the name first. Once name and expertise are filled, the phone check is
        // the next one to fail.
        view(a, R.id.btnConfirm).performClick();
        assertEquals("نام و نام خانوادگی را وارد کنید.", lastToast());
        type(a, R.id.etName, "Dara Karimi");
        type(a, R.id.etExperts, "Fridges");
        view(a, R.id.btnConfirm).performClick();
        assertEquals("شماره تماس به درستی وارد نشده است.", lastToast());

        TextView birthday = view(a, R.id.tvBirthday);
        String shown = birthday.getText().toString();
        birthday.performClick();
        // Any date in the next Persian year lies in the future, so it must be refused with a toast
        // and the shown birthday must stay as it was.
        pickDate(new PersianCalendar().getPersianYear() + 1, 1, 1);
        assertEquals("تاریخ تولد نمی تواند در آینده باشد.", lastToast());
        assertEquals(shown, birthday.getText().toString());
        // Gives any stray request time to land before proving that no job row was added.
        later(1000);
        assertEquals(before, server.store().list("mobile_jobs").size());
    }

    @Test
    public void searchShowsSubcategoriesAndJobsAndKeepsTheWordInTheHistory() throws Exception {
        signIn();
        MobileJobSearchActivity a = start(MobileJobSearchActivity.class, new Intent(app(), MobileJobSearchActivity.class));
        RecyclerView history = a.findViewById(R.id.recyclerVeiwMobileJobSearch);
        RecyclerView results = a.findViewById(R.id.recyclerViewMobileJobResult);
        assertEquals(0, count(history));
        EditText word = a.findViewById(R.id.etSearch);
        word.setText("plumb");
        // pressAction sends the IME action that runs the search. Results then hide the history
        // list and the word is saved.
        pressAction(word);
        waitFor("results", () -> count(results) == 3);
        assertEquals(View.GONE, history.getVisibility());

        MobileJobSearchActivity again = start(MobileJobSearchActivity.class, new Intent(app(), MobileJobSearchActivity.class));
        RecyclerView history2 = again.findViewById(R.id.recyclerVeiwMobileJobSearch);
        RecyclerView results2 = again.findViewById(R.id.recyclerViewMobileJobResult);
        // A fresh search screen must list the saved word. Clicking that word reruns the same
        // search, and the Plumber result opens subcategory 1.
        assertEquals(1, count(history2));
        layout(again);
        assertTrue(hasText(history2, "plumb"));
        history2.getChildAt(0).findViewById(R.id.tvCashWord).performClick();
        waitFor("results from the history", () -> count(results2) == 3);
        layout(again);
        tap(results2, "Plumber");
        Intent list = waitStarted("subcategory list");
        assertEquals(MobileJobsActivity.class, classOf(list));
        assertEquals(1, list.getIntExtra("subcategory_id", 0));
    }

    @Test
    public void profileMenuLinksToMyAdsMyWishesAndTheCity() throws Exception {
        signIn();
        MainActivity a = openTab(R.id.nav_profile);
        // The profile tab hides the search bar. Each card starts its own activity, in the order my
        // ads, my wishes, city.
        assertEquals(View.GONE, a.findViewById(R.id.linearSearch).getVisibility());
        a.findViewById(R.id.cardViewUserMobileJobs).performClick();
        assertEquals(UserMobileJobsActivity.class, classOf(nextStarted()));
        a.findViewById(R.id.cardViewUserWishMobileJobs).performClick();
        assertEquals(UserMobileJobWishsActivity.class, classOf(nextStarted()));
        a.findViewById(R.id.cardViewUserCity).performClick();
        assertEquals(SelectCityActivity.class, classOf(nextStarted()));
    }

    @Test
    public void myAdsListEveryStatusAndAConfirmedOneIsEdited() throws Exception {
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserMobileJobsActivity mine = start(UserMobileJobsActivity.class, new Intent(app(), UserMobileJobsActivity.class));
        RecyclerView list = mine.findViewById(R.id.recycler);
        waitFor("my ads", () -> count(list) == 2);
        layout(mine);
        // The TextView's parent is the row. The unconfirmed ad keeps its edit button GONE, while
        // the confirmed ad, job 7, can be edited.
        assertEquals(View.GONE, ((View) findText(list, "Small moves with a pickup").getParent()).findViewById(R.id.btnEdit).getVisibility());
        View confirmed = (View) findText(list, "Painting of flats and offices").getParent();
        confirmed.findViewById(R.id.btnEdit).performClick();
        Intent edit = nextStarted();
        assertEquals(MobileJobEditActivity.class, classOf(edit));
        assertEquals(7, edit.getIntExtra("id", 0));

        MobileJobEditActivity a = start(MobileJobEditActivity.class, edit);
        Spinner subcategory = view(a, R.id.spinnerSubcategory);
        Spinner city = view(a, R.id.spinnerCity);
        // The edit form is filled from job 7. The spinners select Painter and Sanandaj, and the
        // two pictures are listed.
        waitFor("form filled", () -> subcategory.getCount() == 3 && city.getCount() == 3);
        assertEquals("Painting of flats and offices", ((YummyEditText) view(a, R.id.etTitle)).getText());
        assertEquals("Painter", subcategory.getSelectedItem());
        assertEquals("Sanandaj", city.getSelectedItem());
        assertTrue(((TextView) view(a, R.id.tvBirthday)).getText().toString().startsWith("1370"));
        RecyclerView pictures = view(a, R.id.recyclerPictureUpload);
        assertEquals(2, count(pictures));
        layout(a);
        // Deletes the first existing picture. After a layout pass the first card opens the crop
        // screen for a replacement.
        pictures.getChildAt(0).findViewById(R.id.imageViewDelete).performClick();
        layout(a);
        pictures.getChildAt(0).findViewById(R.id.cardView).performClick();
        cropped(a, "new_work.jpg");

        type(a, R.id.etTitle, "Painting and plastering");
        // City position 1 becomes city_id 2. Saving must put the job back to waiting and leave
        // exactly one image, stored under a slider_0 path.
        city.setSelection(1);
        layout(a);
        view(a, R.id.btnConfirm).performClick();
        waitFor("success message", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.btnCancel) != null);
        JsonObject job = server.store().get("mobile_jobs", 7);
        assertEquals("Painting and plastering", job.get("title").getAsString());
        assertEquals("waiting", job.get("status").getAsString());
        assertEquals(2, job.get("city_id").getAsInt());
        assertEquals(3, job.get("subcategory_id").getAsInt());
        List<JsonObject> images = server.store().where("mobile_job_images", im -> im.get("mobile_job_id").getAsInt() == 7);
        assertEquals(1, images.size());
        assertTrue(images.get(0).get("path").getAsString().contains("slider_0"));
        // Dismissing the success dialog finishes the edit screen.
        dialog().findViewById(R.id.btnCancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void myWishesListTheSavedJobsAndOpenTheirProfile() throws Exception {
        signIn();
        UserMobileJobWishsActivity a = start(UserMobileJobWishsActivity.class, new Intent(app(), UserMobileJobWishsActivity.class));
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor("wishes", () -> count(list) == 1);
        assertEquals(View.GONE, a.findViewById(R.id.linearNoItem).getVisibility());
        layout(a);
        tap(list, "Building electrician");
        Intent next = nextStarted();
        assertEquals(MobileJobProfileActivity.class, classOf(next));
        assertEquals(3, next.getIntExtra("id", 0));
    }

    @Test
    public void postersOpenACategorysSubcategoriesAndAFullScreenPicture() throws Exception {
        signIn();
        // Points poster 2 at category 3 and adds a poster whose link_header is fullscreen_pic,
        // with a box picture and a separate full-screen picture.
        server.store().get("mobile_job_posters", 2).addProperty("link_id", 3);
        JsonObject big = new JsonObject();
        big.addProperty("row_id", 2);
        big.add("city_id", null);
        big.addProperty("title", "Big picture");
        big.addProperty("picture", "/posters/mobile_jobs/big_box.jpg");
        big.addProperty("fullscreen_picture", "/posters/mobile_jobs/big.jpg");
        big.addProperty("link_header", "fullscreen_pic");
        big.addProperty("views", 0);
        big.addProperty("clicks", 0);
        server.store().insert("mobile_job_posters", big);

        MainActivity a = start(MainActivity.class, section());
        LinearLayout first = a.findViewById(R.id.linearPostersFirst);
        LinearLayout posters = a.findViewById(R.id.linearPosters);
        waitFor("posters", () -> first.getChildCount() == 1 && posters.getChildCount() == 4);
        layout(a);
        // The slider's ViewPager sits three levels deep in the first poster area, and its child 1
        // is the slide of poster 2.
        ViewPager slides = (ViewPager) ((ViewGroup) ((ViewGroup) first.getChildAt(0)).getChildAt(0)).getChildAt(0);
        slides.getChildAt(1).performClick();
        Intent sub = waitStarted("subcategories screen");
        assertEquals(SubCategoriesActivity.class, classOf(sub));
        assertEquals(3, sub.getIntExtra("id", 0));
        // The slide click must raise poster 2's click counter on the server.
        waitFor("slide click counted", () -> server.store().get("mobile_job_posters", 2).get("clicks").getAsInt() == 10);

        tap(posters.getChildAt(1), "Big picture");
        Intent pic = waitStarted("full-screen picture");
        assertEquals(FullScreenPictureActivity.class, classOf(pic));
        // The full-screen poster passes its fullscreen_picture path and title as the pic and title
        // extras.
        assertEquals("/posters/mobile_jobs/big.jpg", pic.getStringExtra("pic"));
        assertEquals("Big picture", pic.getStringExtra("title"));
        FullScreenPictureActivity full = start(FullScreenPictureActivity.class, pic);
        assertEquals("Big picture", ((TextView) full.findViewById(R.id.textView)).getText().toString());

        SubCategoriesActivity s = start(SubCategoriesActivity.class, sub);
        ViewPager pager = s.findViewById(R.id.viewPager);
        // Category 3 must open on tab index 2 of the three tabs and show its subcategories, among
        // them Home moving.
        waitFor("tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals(2, pager.getCurrentItem());
        waitFor("subcategories of the category", () -> {
            layout(s);
            return hasText(pager, "Home moving");
        });
    }

    @Test
    public void aSubcategoryWithoutJobsInTheCityAndASearchWithoutHitsShowTheirEmptyView() throws Exception {
        signIn();
        // Subcategory 5 has no jobs in the current city. The empty view must show and the loading
        // shimmer must be hidden.
        MobileJobsActivity list = start(MobileJobsActivity.class, new Intent(app(), MobileJobsActivity.class).putExtra("subcategory_id", 5));
        waitFor("empty list", () -> list.findViewById(R.id.linearNoItem).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list.findViewById(R.id.recycler)));
        assertEquals(View.GONE, list.findViewById(R.id.shimmer_view_container).getVisibility());

        MobileJobSearchActivity search = start(MobileJobSearchActivity.class, new Intent(app(), MobileJobSearchActivity.class));
        EditText word = search.findViewById(R.id.etSearch);
        // A word that matches nothing must show the search screen's empty view and leave the
        // result list with zero items.
        word.setText("Tehran");
        pressAction(word);
        waitFor("no hits", () -> search.findViewById(R.id.linearNoItem).getVisibility() == View.VISIBLE);
        assertEquals(0, count(search.findViewById(R.id.recyclerViewMobileJobResult)));
    }

    @Test
    public void theChosenCityIsKeptAndFiltersTheLists() throws Exception {
        signIn();
        MainActivity a = openTab(R.id.nav_city);
        ListView cities = a.findViewById(R.id.listView);
        waitFor("cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        // Position 1 is Saqqez. The choice must show at once and be saved as city id 2, which then
        // limits subcategory 1 to its single Saqqez job.
        cities.performItemClick(null, 1, 0);
        assertEquals("Saqqez", ((TextView) a.findViewById(R.id.tvCurrentCity)).getText().toString());
        assertEquals(2, new AppPreferencesHelper(app()).getMobileJobCityId());

        MobileJobsActivity list = start(MobileJobsActivity.class, new Intent(app(), MobileJobsActivity.class).putExtra("subcategory_id", 1));
        RecyclerView jobs = list.findViewById(R.id.recycler);
        waitFor("jobs in Saqqez", () -> count(jobs) == 1);
        layout(list);
        assertTrue(hasText(jobs, "Plumbing services in Saqqez"));
    }

    @Test
    public void aPosterOrPushNamingATabOrACategoryOpensTheSectionThere() throws Exception {
        signIn();
        // The add tab is not chosen at start. The home tab stays selected until the delayed switch
        // fires within 3100 ms, and the switch also hides the search bar.
        MainActivity add = start(MainActivity.class, section().putExtra("type", "add"));
        BottomNavigationView nav = add.findViewById(R.id.bottomNavigation);
        assertEquals(R.id.nav_home, nav.getSelectedItemId());
        later(3100);
        assertEquals(R.id.nav_add, nav.getSelectedItemId());
        assertEquals(View.GONE, add.findViewById(R.id.linearSearch).getVisibility());

        // category_single with category 3 must move to the category tab and to pager page 2 once
        // the categories have loaded and the delayed switch has run.
        MainActivity category = start(MainActivity.class, section().putExtra("type", "category_single").putExtra("category_id", 3));
        waitFor("categories", () -> count(category.findViewById(R.id.recyclerViewCategory)) == 3);
        later(1600);
        layout(category);
        assertEquals(R.id.nav_category, ((BottomNavigationView) category.findViewById(R.id.bottomNavigation)).getSelectedItemId());
        assertEquals(2, ((ViewPager) category.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
