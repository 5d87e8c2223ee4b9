/*
 * Checks the home screen's left drawer and the notices, contact and FAQ screens it leads to, each
 * started against the store after signing in. Since nothing draws under Robolectric, settle steps
 * the clock and calls computeScroll so the drawer's slide finishes, then lays the window out so
 * rows can be read. Screens a tap starts are read back through nextStarted and target, and sent
 * data through the server store's tables.
 */
package ir.ralronix.snaagrin.home;

import static ir.ralronix.snaagrin.home.Screens.advance;
import static ir.ralronix.snaagrin.home.Screens.count;
import static ir.ralronix.snaagrin.home.Screens.find;
import static ir.ralronix.snaagrin.home.Screens.row;
import static ir.ralronix.snaagrin.home.Screens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.UI_V2.CHAT.FrequentlyAskedQuestionsActivity;
import ir.ralronix.snaagrin.UI.UI_V2.NoticesActivity.NoticesActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.contact_us.view.ContactUsActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.favorite.view.FavoriteActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.new_location.view.NewLocationActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.select_city.view.SelectCityActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.user_profile.view.ProfileUserActivity;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home screen's left drawer and the screens it opens: notices, contact us and the FAQ. */
public class DrawerTest extends AppTest {

    private static MainActivity home() throws Exception {
        signIn();
        // Signing in comes first, so the drawer header is expected to show the signed-in user's
        // name.
        return start(MainActivity.class, new Intent(app(), MainActivity.class));
    }

    /** Runs the drawer's slide as the frames of a device would (nothing draws under Robolectric). */
    private static void settle(MainActivity home, DrawerLayout drawer) {
        // 60 ticks of 20 ms give 1.2 s of clock for the slide, with computeScroll after each tick
        // to move the drawer on.
        for (int i = 0; i < 60; i++) {
            advance(20);
            drawer.computeScroll();
        }
        layout(home);
    }

    @Test
    public void drawerOpensWithItsItemsAndEachItemOpensItsScreen() throws Exception {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawerlayout);
        layout(home);
        home.findViewById(R.id.imageViewLeftDrawer).performClick();
        settle(home, drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        assertEquals("Sara Ahmadi", ((TextView) home.findViewById(R.id.txt_name)).getText().toString());

        RecyclerView menu = home.findViewById(R.id.recycler_menu_left);
        // There are ten items. Item 8 is left out of the loop because it starts no screen, as the
        // guide test checks.
        assertEquals(10, count(menu));
        assertEquals("انتخاب شهر (سنندج)", ((TextView) row(menu, 2).findViewById(R.id.tvTitleMenuLeft)).getText().toString());

        List<String> opened = new ArrayList<>();
        for (int i : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 9}) {
            row(menu, i).performClick();
            Intent next = nextStarted();
            opened.add(target(next));
            // Item 7 must pass value 2, and item 9 is a VIEW intent for the site, so the target
            // recorded for it is expected to be that action.
            if (i == 7) assertEquals(2, next.getIntExtra("value", 0));
            if (i == 9) assertEquals("https://snaagrin.ir", next.getDataString());
        }
        assertEquals(Arrays.asList(ProfileUserActivity.class.getName(), NewLocationActivity.class.getName(),
                SelectCityActivity.class.getName(), FavoriteActivity.class.getName(), JayezeActivity.class.getName(),
                NoticesActivity.class.getName(), ContactUsActivity.class.getName(),
                FrequentlyAskedQuestionsActivity.class.getName(), Intent.ACTION_VIEW), opened);
        // After the items have been tapped, the settled drawer must be closed.
        settle(home, drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void guideItemArmsTheFirstRunGuidesAgain() throws Exception {
        AppPreferencesHelper prefs = new AppPreferencesHelper(app());
        // All five guide flags are cleared before start, so no TapTargetView shows when the drawer
        // opens. Item 8 must set them back, show a guide and start no screen.
        prefs.setGuidSharinooPosterServiceShopsPref(false);
        prefs.setGuidSharinooPosterServiceMobileJobPref(false);
        prefs.setGuidSharinooPosterServiceEmploymentAdsPref(false);
        prefs.setGuidSharinooPosterServicePharmacyPref(false);
        prefs.setGuidSharinooMenuLeftLocationCreatePref(false);
        MainActivity home = home();
        RecyclerView services = home.findViewById(R.id.recyclerview_services);
        waitFor("tiles", () -> count(services) == 4);
        layout(home);
        home.findViewById(R.id.imageViewLeftDrawer).performClick();
        settle(home, home.findViewById(R.id.drawerlayout));
        assertNull(find(home.getWindow().getDecorView(), TapTargetView.class));

        row((RecyclerView) home.findViewById(R.id.recycler_menu_left), 8).performClick();
        assertTrue(prefs.getGuidSharinooMenuLeftLocationCreatePref());
        assertTrue(prefs.getGuidSharinooPosterServiceShopsPref());
        assertNotNull(find(home.getWindow().getDecorView(), TapTargetView.class));
        assertNull(nextStarted());
    }

    @Test
    public void noticesShowTheHelpPostsOfTheUsersProvinceAndCity() throws Exception {
        signIn();
        NoticesActivity notices = start(NoticesActivity.class, new Intent(app(), NoticesActivity.class));
        RecyclerView list = notices.findViewById(R.id.recyclerNotices);
        // Exactly three notices are expected, with the checked title first; the other title must
        // be absent and the empty label GONE.
        waitFor("notices", () -> count(list) == 3);
        layout(notices);
        assertEquals("جشنواره خرید سنندج", ((TextView) row(list, 0).findViewById(R.id.tvTitleNotice)).getText().toString());
        assertFalse(hasText(list, "جشنواره خرید سقز"));
        assertEquals(View.GONE, notices.findViewById(R.id.tvEmptyNotices).getVisibility());
    }

    @Test
    public void contactUsStoresTheMessageAndRefusesAnEmptyOne() throws Exception {
        signIn();
        ContactUsActivity contact = start(ContactUsActivity.class, new Intent(app(), ContactUsActivity.class));
        EditText title = contact.findViewById(R.id.edtContactTitle);
        EditText message = contact.findViewById(R.id.edtContactMessage);
        title.setText("پیشنهاد");
        // A message of blanks only must set an error on its field. The sleep and a short advance
        // give any stray request time, after which the table must still be empty.
        message.setText("   ");
        contact.findViewById(R.id.btnSendContact).performClick();
        assertNotNull(message.getError());
        Thread.sleep(200);
        advance(10);
        assertTrue(server.store().list("contact_messages").isEmpty());

        // A real message is expected to be stored with user 1, the title, the text and province
        // 20, then a dialog appears and the message box is emptied.
        message.setText("لطفا شهر مریوان را اضافه کنید");
        contact.findViewById(R.id.btnSendContact).performClick();
        waitFor("message stored", () -> server.store().list("contact_messages").size() == 1);
        JsonObject stored = server.store().list("contact_messages").get(0).getAsJsonObject();
        assertEquals(1, stored.get("user_id").getAsInt());
        assertEquals("پیشنهاد", stored.get("title").getAsString());
        assertEquals("لطفا شهر مریوان را اضافه کنید", stored.get("text").getAsString());
        assertEquals(20, stored.get("province_id").getAsInt());
        waitFor("success dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("", message.getText().toString());
    }

    @Test
    public void faqListsTheQuestionsPageByPageAsTheUserScrolls() throws Exception {
        signIn();
        // Eight questions are added for province 20. The list must load 15 rows first and 20 after
        // a long scroll, with the last added question at row 19, and a further scroll must still
        // leave 20 rows.
        for (int i = 1; i <= 8; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("province_id", 20);
            q.addProperty("city_id", 0);
            q.addProperty("question", "پرسش " + i);
            q.addProperty("answer", "پاسخ " + i);
            server.store().insert("faqs", q);
        }
        FrequentlyAskedQuestionsActivity faq = start(FrequentlyAskedQuestionsActivity.class,
                new Intent(app(), FrequentlyAskedQuestionsActivity.class).putExtra("value", 2));
        RecyclerView list = faq.findViewById(R.id.recycler);
        waitFor("first page", () -> count(list) == 15);
        layout(faq);
        list.scrollBy(0, 3000);
        waitFor("second page", () -> count(list) == 20);
        layout(faq);
        list.scrollToPosition(19);
        layout(faq);
        assertEquals("پرسش 8", ((TextView) row(list, 19).findViewById(R.id.title)).getText().toString());
        assertEquals("نمایندگی سنندج کجاست؟", ((TextView) row(list, 10).findViewById(R.id.title)).getText().toString());
        list.scrollBy(0, 300);
        Thread.sleep(300);
        advance(10);
        assertEquals(20, count(list));
    }
}
