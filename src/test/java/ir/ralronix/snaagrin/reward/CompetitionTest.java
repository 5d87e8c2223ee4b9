/*
 * Exercises the competitions hub and its linked screens under Robolectric: the home list, taking
 * part question by question, details, results with lottery winners, and the user's competition
 * profile. Helpers find views by their visible text, because rows differ by titles and names
 * rather than ids. settle() lays the screen out before each poll so RecyclerView children exist to
 * search. Moving between screens goes through follow(), which waits for the next started Intent,
 * checks its target and starts that activity from it. Each question runs in a fresh
 * CompetitionActivity started by the one before, so takePart() first resets that class's static
 * counters.
 */
package ir.ralronix.snaagrin.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.competition.ui.competition.view.CompetitionActivity;
import ir.ralronix.snaagrin.UI.competition.ui.competition_detail.view.SingleCompetitionDetailsActivity;
import ir.ralronix.snaagrin.UI.competition.ui.home.model.SingleCompetitionResponse;
import ir.ralronix.snaagrin.UI.competition.ui.main.view.CompetitionMainActivity;
import ir.ralronix.snaagrin.helper.NotificationClickHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The competitions hub, taking part, details, results and my competition profile. */
public class CompetitionTest extends AppTest {


    /**
     * Runs a layout pass on every poll before the check, because RecyclerView only creates child
     * views during layout. Without it, checks on getChildCount() or on found text could stay false
     * after the data has arrived.
     */
    private static void settle(Activity a, String what, BooleanSupplier done) {
        waitFor(what, () -> {
            layout(a);
            return done.getAsBoolean();
        });
    }

    /**
     * Searches depth-first in child order and returns the first visible TextView whose whole text
     * equals the given text, or null. Hidden groups are not entered, so text in gone tabs or rows
     * is ignored. A partial match does not count.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    private static View row(Activity a, String text) {
        // The text must be on screen inside a RecyclerView. The loop climbs until the next parent
        // is the RecyclerView, returning the whole row so sibling views can be looked up by id.
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Looks through every dialog shown so far and returns the first one still showing that
     * contains the text, or null. Dismissed dialogs from earlier steps are therefore passed over.
     */
    private static Dialog shownDialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }

    /**
     * Polls until a started Intent is recorded, asserts it targets the given screen, then starts
     * that screen with the same Intent and extras.
     */
    private static <T extends Activity> T follow(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (next[0] = nextStarted()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return start(screen, next[0]);
    }

    private static CompetitionMainActivity openHub() throws Exception {
        signIn();
        CompetitionMainActivity hub = start(CompetitionMainActivity.class, new Intent(app(), CompetitionMainActivity.class));
        // Two active competitions are seeded. Counting laid-out children rather than adapter items
        // also ensures their rows can be found by text.
        settle(hub, "active competitions", () -> ((RecyclerView) hub.findViewById(R.id.recyclerViewCompetitions)).getChildCount() == 2);
        return hub;
    }

    /** Chooses a competition on the hub's home and starts the competition screen it asks for. */
    private static CompetitionActivity takePart(String title) throws Exception {
        // Both counters are static and outlive each activity instance; zeroing them keeps an
        // earlier test's progress out of this one.
        CompetitionActivity.QUESTION_NUMBER = 0;
        CompetitionActivity.COMPETITION_NUMBER = 0;
        CompetitionMainActivity hub = openHub();
        row(hub, title).findViewById(R.id.btnStartCompetition).performClick();
        return follow(CompetitionActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * answersBefore is how many competition_answers records exist before the click; the seed holds
     * 2, so the first answer waits for 3. The button starts disabled, so waiting for
     * btnNextQuestion to be enabled confirms the screen has shown the result.
     */
    private static CompetitionActivity answer(CompetitionActivity a, String option, int answersBefore) {
        layout(a);
        find(a.findViewById(R.id.recyclerviewOptions), option).performClick();
        waitFor("answer stored", () -> server.store().list("competition_answers").size() == answersBefore + 1);
        waitFor("answer shown", () -> a.findViewById(R.id.btnNextQuestion).isEnabled());
        return a;
    }

    private static CompetitionActivity next(CompetitionActivity a) {
        // The next control finishes this question screen and starts a new CompetitionActivity,
        // which follow() captures.
        a.findViewById(R.id.linearNext).performClick();
        assertTrue(a.isFinishing());
        return follow(CompetitionActivity.class);
    }

    private static void selectTab(Activity a, int item) {
        ((BottomNavigationView) a.findViewById(R.id.bottomNavigation)).findViewById(item).performClick();
    }

    @Test
    public void hubOpensWhereTheNotificationPointsAndSwitchesScreensFromItsBottomNavigation() throws Exception {
        signIn();
        new NotificationClickHelper(app()).goToCompetition("results", 0);
        CompetitionMainActivity hub = follow(CompetitionMainActivity.class);
        BottomNavigationView nav = hub.findViewById(R.id.bottomNavigation);
        // A "results" notification opens the hub with the lottery item selected.
        assertEquals(R.id.nav_lottery, nav.getSelectedItemId());
        settle(hub, "results tabs", () -> hasText(hub.getWindow().getDecorView(), "نفرات برتر"));

        selectTab(hub, R.id.nav_reports);
        settle(hub, "profile tabs", () -> hasText(hub.getWindow().getDecorView(), "جوایز من"));
        assertEquals(R.id.nav_reports, nav.getSelectedItemId());

        selectTab(hub, R.id.nav_competitions);
        settle(hub, "competitions", () -> hasText(hub.getWindow().getDecorView(), "مسابقه اطلاعات عمومی کردستان"));
        assertFalse(hasText(hub.getWindow().getDecorView(), "جوایز من"));
    }

    @Test
    public void homeListsActiveCompetitionsWithMyPointsAndSliderAndChoosingOneOpensIt() throws Exception {
        CompetitionMainActivity hub = openHub();
        assertEquals("10", text(hub, R.id.tvUserPoints));
        assertEquals("1", text(hub, R.id.tvCompetitionsNumber));
        ViewGroup slider = hub.findViewById(R.id.imageSlider);
        // The slider's first child is its ViewPager, whose adapter holds two slides.
        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        View row = row(hub, "مسابقه تاریخ سنندج");
        assertFalse(((TextView) row.findViewById(R.id.tvHour)).getText().toString().isEmpty());

        row(hub, "مسابقه اطلاعات عمومی کردستان").findViewById(R.id.btnStartCompetition).performClick();
        Intent[] started = new Intent[1];
        waitFor("competition screen", () -> (started[0] = nextStarted()) != null);
        Intent open = started[0];
        // The chosen competition reaches the competition screen as a serialized response with its
        // 3 questions, together with the user's 10 points.
        SingleCompetitionResponse response = (SingleCompetitionResponse) open.getSerializableExtra("response");
        assertEquals(1, (int) response.getCompetition().getId());
        assertEquals(3, response.getCompetition().getQuestions().size());
        assertEquals(10, (int) open.getIntExtra("user_points", 0));
    }

    @Test
    public void aCompetitionChosenJustBeforeLeavingTheHubIsNotOpened() throws Exception {
        signIn();
        ActivityController<CompetitionMainActivity> screen = Robolectric.buildActivity(CompetitionMainActivity.class,
                new Intent(app(), CompetitionMainActivity.class)).setup();
        CompetitionMainActivity hub = screen.get();
        settle(hub, "active competitions", () -> ((RecyclerView) hub.findViewById(R.id.recyclerViewCompetitions)).getChildCount() == 2);
        row(hub, "مسابقه اطلاعات عمومی کردستان").findViewById(R.id.btnStartCompetition).performClick();
        // The click's request is still pending when the hub is destroyed. The sleep and the wait
        // for the server let the reply arrive, and idling the main looper runs whatever it queued,
        // so the final check covers a start after the hub is gone.
        screen.pause().stop().destroy();
        Thread.sleep(300);
        waitFor("the competition's reply", () -> server.quiet(150));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }

    @Test
    public void takingPartSendsAnswersCountsHeartsAndEndsWithTheLotteryLink() throws Exception {
        CompetitionActivity a = takePart("مسابقه اطلاعات عمومی کردستان");
        assertEquals("سوال 1 از 3", text(a, R.id.tvQuestionPosition));
        assertEquals("3", text(a, R.id.tvHeartCount));
        // The first question has four options, and the next button stays disabled until one is
        // chosen.
        assertEquals(4, ((RecyclerView) a.findViewById(R.id.recyclerviewOptions)).getAdapter().getItemCount());
        assertFalse(a.findViewById(R.id.btnNextQuestion).isEnabled());

        // A correct first answer gives one correct answer and 10 points, raising the user's total
        // from 10 to 20.
        answer(a, "سنندج", 2);
        assertEquals("1", text(a, R.id.tvCorrectAnswers));
        assertEquals("10", text(a, R.id.tvUserCompetitionPoint));
        assertEquals("20", text(a, R.id.tvUserPoints));

        // A wrong second answer costs a heart, taking 3 down to 2. The lost heart is drawn at
        // alpha 0.3 while the others stay fully opaque.
        a = answer(next(a), "بیجار", 3);
        assertEquals("سوال 2 از 3", text(a, R.id.tvQuestionPosition));
        assertEquals("1", text(a, R.id.tvWrongAnswers));
        assertEquals("2", text(a, R.id.tvHeartCount));
        RecyclerView hearts = a.findViewById(R.id.recyclerViewHearts);
        layout(a);
        assertEquals(0.3f, hearts.getChildAt(0).findViewById(R.id.imgHeart).getAlpha(), 0.01f);
        assertEquals(1f, hearts.getChildAt(1).findViewById(R.id.imgHeart).getAlpha(), 0.01f);

        a = next(a);
        assertEquals("پایان مسابقه", text(a, R.id.tvNextQuestion));
        // On the last question the end button stays hidden until that question is answered.
        assertFalse(a.findViewById(R.id.btnEndCompetition).isShown());
        answer(a, "زرینه رود", 4);
        // The seed's 2 answers plus these three make the last record id 5: option 9, worth 30
        // points, for user 1.
        JsonObject last = server.store().get("competition_answers", 5);
        assertEquals(1, last.get("user_id").getAsInt());
        assertEquals(9, last.get("option_id").getAsInt());
        assertEquals(30, last.get("points").getAsInt());

        // the end label leads to the lottery too
        a.findViewById(R.id.linearNext).performClick();
        // Even before the end button appears, the next control already shows the lottery dialog.
        Dialog reached = shownDialogWith("به قرعه کشی این مسابقه راه پیدا کردید");
        reached.findViewById(R.id.btnConfirm).performClick();
        assertEquals(SingleCompetitionDetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
        reached.dismiss();

        assertTrue(a.findViewById(R.id.btnEndCompetition).isShown());
        a.findViewById(R.id.btnEndCompetition).performClick();
        shownDialogWith("به قرعه کشی این مسابقه راه پیدا کردید").findViewById(R.id.btnConfirm).performClick();
        Intent details = nextStarted();
        assertEquals(SingleCompetitionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen opens for competition 1 with the lottery flag set.
        assertEquals(1, details.getIntExtra("competition_id", 0));
        assertTrue(details.getBooleanExtra("lottery", false));
    }

    @Test
    public void losingEveryHeartEndsOutsideTheLotteryAndTheSponsorLinkOpensItsSection() throws Exception {
        CompetitionActivity a = takePart("مسابقه تاریخ سنندج");
        // The sponsor button is hidden for this competition but shown for the other one below,
        // where it opens the shop's main screen.
        assertFalse(a.findViewById(R.id.btnSponsorWebsite).isShown());
        // Two wrong answers here leave zero hearts.
        a = answer(next(answer(a, "کرمانشاه", 2)), "ساوجبلاغ", 3);
        assertEquals("0", text(a, R.id.tvHeartCount));
        // With no hearts, both the end button and the next control show the lost-hearts dialog and
        // never the lottery one.
        a.findViewById(R.id.btnEndCompetition).performClick();
        Dialog lost = shownDialogWith("تمام جان های خود را از دست دادید");
        assertNotNull(lost);
        assertNull(shownDialogWith("به قرعه کشی این مسابقه راه پیدا کردید"));
        lost.dismiss();
        a.findViewById(R.id.linearNext).performClick();
        assertNotNull(shownDialogWith("تمام جان های خود را از دست دادید"));
        assertNull(shownDialogWith("به قرعه کشی این مسابقه راه پیدا کردید"));

        a = takePart("مسابقه اطلاعات عمومی کردستان");
        a.findViewById(R.id.btnSponsorWebsite).performClick();
        assertEquals(ir.ralronix.snaagrin.UI.shop.ui.main.view.MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void detailsFromANotificationShowTheFinishedCompetitionWithItsWinners() throws Exception {
        signIn();
        new NotificationClickHelper(app()).goToCompetition("details", 3);
        // A details notification first opens the hub, which then starts the details screen for
        // competition 3.
        follow(CompetitionMainActivity.class);
        SingleCompetitionDetailsActivity a = follow(SingleCompetitionDetailsActivity.class);
        waitForText(a, "مسابقه نوروزی ۱۴۰۳");
        assertEquals("1 شرکت کننده", text(a, R.id.txtParticipantsCount));
        assertEquals("3 برنده", text(a, R.id.txtWinnersCount));
        assertEquals("اسپانسر: کافه کتاب ژیوار", text(a, R.id.txtCompetitionSponsor));
        assertEquals("1 راه یافته به قرعه کشی", text(a, R.id.txtAcceptedUserToLotteryCount));
        // The hour field is hidden for a finished competition.
        assertFalse(a.findViewById(R.id.tvHour).isShown());
        settle(a, "winners", () -> find(a.getWindow().getDecorView(), "Kaveh Rostami") != null);
        assertNotNull(find(a.getWindow().getDecorView(), "Sara Ahmadi"));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerViewWinners)).getAdapter().getItemCount());
    }

    @Test
    public void detailsThatTheServerCannotGiveShowAWarning() throws Exception {
        signIn();
        start(SingleCompetitionDetailsActivity.class,
                new Intent(app(), SingleCompetitionDetailsActivity.class).putExtra("competition_id", 99));
        // No competition is stored under id 99, so the screen shows the generic warning dialog.
        waitFor("warning", () -> shownDialogWith("خطا در دریافت یا ارسال اطلاعات") != null);
    }

    @Test
    public void resultsRankTopUsersAndShowFinishedCompetitionsWithTheirLotteryWinners() throws Exception {
        JsonObject answer = new JsonObject();
        answer.addProperty("user_id", 2);
        answer.addProperty("competition_id", 3);
        answer.addProperty("question_id", 7);
        answer.addProperty("option_id", 21);
        answer.addProperty("correct", 1);
        answer.addProperty("points", 20);
        // One correct answer worth 20 points for user 2 in competition 3 feeds the top-users
        // ranking checked below.
        server.store().insert("competition_answers", answer);
        CompetitionMainActivity hub = openHub();
        selectTab(hub, R.id.nav_lottery);
        settle(hub, "top users", () -> find(hub.getWindow().getDecorView(), "Sara Ahmadi") != null);
        View me = row(hub, "Sara Ahmadi");
        assertEquals("2", ((TextView) me.findViewById(R.id.txtUserPosition)).getText().toString());
        // Only the signed-in user's row shows the your-position marker.
        assertTrue(me.findViewById(R.id.txtYourPosition).isShown());
        View first = row(hub, "Karim Rahimi");
        assertEquals("1", ((TextView) first.findViewById(R.id.txtUserPosition)).getText().toString());
        assertFalse(first.findViewById(R.id.txtYourPosition).isShown());

        ((View) find(hub.getWindow().getDecorView(), "قرعه کشی").getParent()).performClick();
        settle(hub, "finished competitions", () -> find(hub.getWindow().getDecorView(), "Shirin Karimi") != null);
        assertNotNull(find(hub.getWindow().getDecorView(), "مسابقه ورزشی تابستان"));
        assertNotNull(find(hub.getWindow().getDecorView(), "اسپانسر: کافه کتاب ژیوار"));

        row(hub, "مسابقه نوروزی ۱۴۰۳").performClick();
        waitFor("winners dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog winners = ShadowDialog.getLatestDialog();
        RecyclerView list = winners.findViewById(R.id.recyclerViewWinners);
        // the winners show four seconds after the server's answer
        waitFor("winners", () -> {
            // Each poll moves the main looper's clock four seconds ahead, so the delayed list
            // fills on whichever poll follows the reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            return list.getAdapter().getItemCount() == 3;
        });
        assertTrue(list.isShown());
    }

    @Test
    public void myProfileTotalsParticipatedCompetitionsAndPrizes() throws Exception {
        CompetitionMainActivity hub = openHub();
        selectTab(hub, R.id.nav_reports);
        settle(hub, "participated competitions", () -> find(hub.getWindow().getDecorView(), "مسابقه نوروزی ۱۴۰۳") != null);
        // The profile counts one competition taken part in, one win and 10 points.
        assertEquals("1", text(hub, R.id.tvUserCompetitionsCount));
        assertEquals("1", text(hub, R.id.tvUserWinsCount));
        assertEquals("10", text(hub, R.id.tvUserPoints));

        ((View) find(hub.getWindow().getDecorView(), "جوایز من").getParent()).performClick();
        settle(hub, "my prizes", () -> find(hub.getWindow().getDecorView(), "کارت هدیه ۲۰۰ هزار تومانی") != null);
    }
}
