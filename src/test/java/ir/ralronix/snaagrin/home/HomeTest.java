/*
 * Robolectric tests of the signed-in home screen, run against the in-process server whose records
 * `server.store()` holds. Each test seeds the store or the preferences first, because the activity
 * loads all its content when it starts. It then calls `home()`, polls with `waitFor` until the
 * asynchronous loads land, and calls `layout` so RecyclerView rows exist. Finally it clicks views
 * and checks two things: the intents drained with `nextStarted()`, and the records the screen
 * wrote back to the store. The private helpers all read the same activity tree or the same static
 * server.
 */
package ir.ralronix.snaagrin.home;

import static ir.ralronix.snaagrin.home.Screens.count;
import static ir.ralronix.snaagrin.home.Screens.find;
import static ir.ralronix.snaagrin.home.Screens.row;
import static ir.ralronix.snaagrin.home.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.seldanix.sdk.SeldaNix;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.job_profile.view.ProfileJobActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view.WebsiteViewActivity;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.BadgeHelper;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ss.com.bannerslider.Slider;

/** The home screen, started as SplashActivity starts it for a signed-in user. */
public class HomeTest extends AppTest {

    /**
     * Sign-in has to come before the start, because the screen decides what to load as it starts.
     */
    private static MainActivity home() throws Exception {
        signIn();
        return start(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /**
     * The top slider is the first `Slider` found depth first under the scroll view. Its child 0 is
     * cast to `ViewPager`, so a slider built any other way throws `ClassCastException`.
     */
    private static ViewPager pager(MainActivity home) {
        return (ViewPager) find(home.findViewById(R.id.nestedScrollView), Slider.class).getChildAt(0);
    }

    /**
     * Returns 0 while the adapter is still unset, so `waitFor` can poll this before the posters
     * arrive instead of failing on null.
     */
    private static int slides(MainActivity home) {
        ViewPager p = pager(home);
        return p.getAdapter() == null ? 0 : p.getAdapter().getCount();
    }

    /**
     * Reads the stored `clicks` counter of one poster record. Gson returns null for a missing
     * member, so `getAsInt` would then throw.
     */
    private static int clicks(int poster) {
        return server.store().get("posters", poster).get("clicks").getAsInt();
    }

    @Test
    public void homeShowsSliderPosterRowsServiceTilesAndCategories() throws Exception {
        MainActivity home = home();
        RecyclerView services = home.findViewById(R.id.recyclerview_services);
        RecyclerView categories = home.findViewById(R.id.recyvlerView_category);
        // The slider, the tiles and the categories load separately, so one condition waits for all
        // three counts together: 3, 4 and 5.
        waitFor("posters and categories", () -> slides(home) == 3 && count(services) == 4 && count(categories) == 5);
        LinearLayout rows = home.findViewById(R.id.linearPosters);
        assertTrue(hasText(rows, "پیشنهاد ویژه"));
        assertTrue(hasText(rows, "تخفیف های امروز"));
        // The third text must not appear, which shows that not every poster section is rendered as
        // a titled row.
        assertFalse(hasText(rows, "سقز"));
        // a second slider section becomes its own card slider among the rows
        Slider second = find(rows, Slider.class);
        // The nested slider holds exactly one page.
        assertEquals(1, ((ViewPager) second.getChildAt(0)).getAdapter().getCount());
        // `row()` needs a laid-out list, because `findViewHolderForAdapterPosition` returns null
        // before layout.
        layout(home);
        assertEquals("Food & Drink", ((TextView) row(categories, 0).findViewById(R.id.tvTitle)).getText().toString());
        // the service tiles lie over the slider's lower part, on the first screen
        View slider = find(home.findViewById(R.id.nestedScrollView), Slider.class);
        // `getLocationInWindow` fills `{x, y}`, and only index 1, the vertical position, is
        // compared.
        int[] sliderAt = new int[2], tilesAt = new int[2];
        slider.getLocationInWindow(sliderAt);
        services.getLocationInWindow(tilesAt);
        // The top edge of the tiles must fall strictly inside the slider's span. For example, a
        // slider at y=100 with height 400 needs the tiles between 101 and 499.
        assertTrue(tilesAt[1] > sliderAt[1] && tilesAt[1] < sliderAt[1] + slider.getHeight());
    }

    @Test
    public void openingASlideOrATileRecordsItAndOpensItsTarget() throws Exception {
        MainActivity home = home();
        RecyclerView services = home.findViewById(R.id.recyclerview_services);
        waitFor("posters", () -> slides(home) == 3 && count(services) == 4);
        layout(home);
        ViewPager pager = pager(home);
        // The page changes without animation, and the next layout then creates the neighbouring
        // pages as children.
        pager.setCurrentItem(1, false);
        layout(home);
        Intent website = null;
        // The child order of a ViewPager does not follow the page order, so every child is
        // clicked. The loop keeps whichever started intent targets `WebsiteViewActivity`.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent next;
            // Drains every intent that one click started; `nextStarted()` returning null ends the
            // loop.
            while ((next = nextStarted()) != null) {
                if (target(next).equals(WebsiteViewActivity.class.getName())) website = next;
            }
        }
        // If no slide opened the website, `website` is still null here and this line throws.
        assertEquals("https://snaagrin.ir/help", website.getStringExtra("website"));

        // Tile 0 must open the shop's `MainActivity`. It shares its simple name with the home
        // activity, so the fully qualified name is compared.
        row(services, 0).findViewById(R.id.cardView).performClick();
        Intent shop = nextStarted();
        assertEquals(ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class.getName(), target(shop));
        // The box list is the first RecyclerView inside the poster rows.
        RecyclerView boxes = find(home.findViewById(R.id.linearPosters), RecyclerView.class);
        row(boxes, 0).findViewById(R.id.cardView).performClick();
        Intent place = nextStarted();
        assertEquals(ProfileJobActivity.class.getName(), target(place));
        // The place id travels as the string "1" under the `AppData.idJobs` key, not as an int
        // extra.
        assertEquals("1", place.getStringExtra(AppData.idJobs));
        // Clicks and row views are posted to the server asynchronously, so the counters of posters
        // 2, 4 and 8 are polled rather than asserted at once.
        waitFor("clicks and row views stored", () -> clicks(2) == 1 && clicks(4) == 1 && clicks(8) == 1
                && server.store().get("posters", 8).get("views").getAsInt() == 13);
        waitFor("tile views stored", () -> server.store().get("posters", 7).get("views").getAsInt() == 1);

        // Starting the captured intent checks that the website screen loads the address carried in
        // its `website` extra.
        WebsiteViewActivity site = start(WebsiteViewActivity.class, website);
        assertEquals("https://snaagrin.ir/help", shadowOf((WebView) site.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void commentStripLoadsTheNextPageAtItsEndAndStopsAfterTheLast() throws Exception {
        // Copies comment 1 twenty-one times. Removing `id` lets the store give each copy a new
        // one.
        JsonObject first = server.store().get("location_comments", 1);
        for (int i = 0; i < 21; i++) {
            JsonObject c = first.deepCopy();
            c.remove("id");
            c.addProperty("comment", "comment " + i);
            server.store().insert("location_comments", c);
        }
        MainActivity home = home();
        RecyclerView comments = home.findViewById(R.id.recyclerViewComments);
        // The first page holds 20 comments, and scrolling to index 19, its last row, must request
        // the next page.
        waitFor("first page", () -> count(comments) == 20);
        comments.scrollToPosition(19);
        layout(home);
        // one of the seeded comments is about a place in another city
        waitFor("second page", () -> count(comments) == 24);
        comments.scrollToPosition(23);
        layout(home);
        // The sleep gives any background request time to finish, and idling the main looper runs
        // its posted result. If the count is still 24 afterwards, no third page was added.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(24, count(comments));
    }

    @Test
    public void serverPopupShowsOnceAndItsButtonOpensTheSite() throws Exception {
        MainActivity home = home();
        // The popup comes from a server response, so it is polled rather than expected right after
        // the start.
        waitFor("popup", () -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("به شارینو خوش آمدید! راهنمای برنامه را در سایت ببینید.",
                ((TextView) popup.findViewById(R.id.tvDescription)).getText().toString());
        popup.findViewById(R.id.btnConfirm).performClick();
        assertFalse(popup.isShowing());
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://snaagrin.ir/help", site.getDataString());
        // Showing the popup writes exactly one `popup_views` record.
        assertEquals(1, server.store().list("popup_views").size());

        // Clearing the shadow's latest dialog lets the null check further down prove that the
        // second start opened no popup.
        ShadowDialog.reset();
        MainActivity again = start(MainActivity.class, new Intent(app(), MainActivity.class));
        // The absence of a popup cannot be waited for, so the news section filling is used as the
        // sign that the second start finished loading.
        waitFor("news of the second start", () -> ((ViewGroup) again.findViewById(R.id.linearNewsWithBg)).getChildCount() > 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, server.store().list("popup_views").size());
    }

    @Test
    public void badgesShowOnTheGiftIconTheUpdateButtonAndTheTiles() throws Exception {
        // Badges are written to preferences before the start. The two gift ids make the gift icon
        // show the count "2".
        BadgeHelper badges = new BadgeHelper(app());
        badges.setBadge(BadgeHelper.TYPE_GIFT, new HashSet<>(Arrays.asList("3", "4")));
        badges.setBadgeVersion("3.3");
        MainActivity home = home();
        // The seeded badge version "3.3" is expected to show both update views.
        assertTrue(hasText(home.findViewById(R.id.ll_gift), "2"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fabUpdate).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvUpdate).getVisibility());
        RecyclerView services = home.findViewById(R.id.recyclerview_services);
        waitFor("tiles", () -> count(services) == 4);
        layout(home);
        // Only tile 1 carries a badge, and tile 0 keeps it `GONE`.
        TextView badge = row(services, 1).findViewById(R.id.tvBadge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("جدید", badge.getText().toString());
        assertEquals(View.GONE, row(services, 0).findViewById(R.id.tvBadge).getVisibility());
    }

    @Test
    public void noBadgesLeaveTheGiftIconPlainAndTheUpdateButtonHidden() throws Exception {
        // With only a version stored and no gift ids, no `BadgeView` is added under the gift icon.
        new BadgeHelper(app()).setBadgeVersion("3.2");
        MainActivity home = home();
        assertNull(find(home.findViewById(R.id.ll_gift), BadgeView.class));
        assertEquals(View.GONE, home.findViewById(R.id.tvUpdate).getVisibility());
    }

    @Test
    public void pushIdIsRegisteredAfterThePushSdkStarts() throws Exception {
        home();
        // The id is read from the push SDK after the start. The test then waits until the same
        // value is stored on user 1.
        String pushId = SeldaNix.getId(app());
        assertNotNull(pushId);
        waitFor("push id stored", () -> server.store().get("users", 1).has("push_id"));
        assertEquals(pushId, server.store().get("users", 1).get("push_id").getAsString());
    }

    @Test
    public void chatRoomOfTheUserIsLoadedOnStart() throws Exception {
        home();
        AppPreferencesHelper prefs = new AppPreferencesHelper(app());
        // The chat room id arrives asynchronously and is stored in preferences, so the preference
        // is polled.
        waitFor("chat room", () -> "room-1".equals(prefs.getChatSocketId()));
    }

    @Test
    public void storedUserIsRefreshedOnEachStartAndALongNameIsCutInTheDrawer() throws Exception {
        // User 1 is edited in the store before sign-in, so that the refresh on start pulls the new
        // name and reward points.
        JsonObject user = server.store().get("users", 1);
        user.addProperty("name", "Sara Karimi Rahmanzadeh");
        user.addProperty("reward_points", 300);
        signIn();
        // `buildActivity(...).setup()` keeps the controller, which the pause and resume further
        // down need.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(app(), MainActivity.class)).setup();
        AppPreferencesHelper prefs = new AppPreferencesHelper(app());
        waitFor("user refreshed", () -> "Sara Karimi Rahmanzadeh".equals(prefs.getUserName()));
        assertEquals(300, prefs.getUserRewardPoints().intValue());
        assertEquals("9121111111", prefs.getUserMobile());
        // Pausing and resuming makes the drawer show the refreshed name. The 23-character name is
        // cut to its first 20 characters.
        screen.pause().resume();
        assertEquals("Sara Karimi Rahmanza", ((TextView) screen.get().findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void serverStatusOneSendsNoPopupCommentsOrChatRequests() throws Exception {
        // Server status 1 is stored before the start, so the screen skips the popup, comments and
        // chat requests from its first load.
        new AppPreferencesHelper(app()).setServerStatus(1);
        MainActivity home = home();
        RecyclerView services = home.findViewById(R.id.recyclerview_services);
        waitFor("posters", () -> count(services) == 4);
        // The test waits until tiles and news have loaded, so the absences checked next are not
        // just loads still running.
        waitFor("news", () -> ((ViewGroup) home.findViewById(R.id.linearNewsWithBg)).getChildCount() > 0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, count(home.findViewById(R.id.recyclerViewComments)));
        assertNull(new AppPreferencesHelper(app()).getChatSocketId());
        assertTrue(server.store().list("popup_views").isEmpty());
    }
}
