/*
 * Robolectric tests drive the reward screen (JayezeActivity) and the transactions screen
 * (MojodiDetailActivity) against the fake server inherited from AppTest, and check both the views
 * and what the server's store recorded. Most tests sign in, start a screen, and wait for a text
 * that shows the server's reply has been drawn. They then click views and poll with waitFor until
 * the UI or the store changes. The private helpers find views and dialogs by their visible text
 * and type the inviter and SMS codes. The expected numbers assume the signed-in user 1 starts with
 * 120 points and invite code 10000001, and that user 2 owns code 10000002.
 */
package ir.ralronix.snaagrin.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.inventory.view.MojodiDetailActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.reward.view.JayezeActivity;
import ir.ralronix.snaagrin.helper.BadgeHelper;

import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Reward points, invite codes and the reward transactions. */
public class RewardTest extends AppTest {

    /**
     * Goes through every dialog Robolectric has recorded as shown and returns the first one that
     * is still showing and whose view tree hasText reports the text in. It returns null when none
     * matches, so callers either assert non-null or poll for it with waitFor.
     */
    private static Dialog shownDialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && hasText(d.getWindow().getDecorView(), text)) return d;
        }
        return null;
    }


    /**
     * The matching label is often not clickable itself, so this climbs from it through the parents
     * to the first view with a click listener and clicks that. If the text is absent, or no
     * ancestor listens, it fails with an exception instead of skipping the click.
     */
    private static void tap(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView, or
     * subclass such as a Button, whose whole text equals the given text. It returns null when
     * nothing matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static JayezeActivity openRewards() throws Exception {
        signIn();
        // Waiting for the gift text means the screen has drawn the server's reward data, so the
        // points and invite-code views can be read straight away.
        JayezeActivity a = start(JayezeActivity.class, new Intent(app(), JayezeActivity.class));
        waitForText(a, "2000 تومان هدیه");
        return a;
    }

    private static void enterInviterCode(JayezeActivity a, String code) {
        EditText etCode = a.findViewById(R.id.etCode);
        // The field is clicked before it is filled, as a user would do, and then the confirm
        // button sends the code; whether an SMS code is issued is decided by the screen and the
        // server, as the refusal test shows.
        etCode.performClick();
        etCode.setText(code);
        a.findViewById(R.id.btnConfirmCode).performClick();
    }

    private static void typeSmsCode(JayezeActivity a, String code) {
        int[] boxes = {R.id.etConfirmCode1, R.id.etConfirmCode2, R.id.etConfirmCode3, R.id.etConfirmCode4};
        // Puts one character in each of the four boxes, so code must be at least four characters
        // long or substring throws; no submit button is pressed, so the screen must act on the
        // filled boxes by itself.
        for (int i = 0; i < 4; i++) ((EditText) a.findViewById(boxes[i])).setText(code.substring(i, i + 1));
    }

    @Test
    public void rewardsShowPointsAndProductPagesAndShareOrCopyMyCode() throws Exception {
        JayezeActivity a = openRewards();
        // 120 is the signed-in user's starting balance, shown here without a thousands separator.
        assertEquals("120", ((TextView) a.findViewById(R.id.tvMojodi)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.tv2)).getText().toString().contains("3000"));
        assertTrue(((TextView) a.findViewById(R.id.tvInviteCode)).getText().toString().contains("10000001"));

        ViewPager pager = a.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // A layout pass lets the pager's pages get measured and filled before their text is waited
        // for.
        layout(a);
        waitForText(a, "سوابق جوایز خود را در بخش جزئیات ببینید");

        a.findViewById(R.id.linearCopyInviteCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the user's own code on the system clipboard and also shows a toast.
        assertEquals("10000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("کد معرف شما در کلیپ بودر ذخیره شد", lastToast());

        a.findViewById(R.id.imageViewMoarefInfo).performClick();
        assertNotNull(shownDialogWith("وارد کنید به شما 3000 تومان هدیه"));

        a.findViewById(R.id.btnSendCodeToFriends).performClick();
        // The share dialog is found by the user's own code, which it displays.
        Dialog share = shownDialogWith("10000001");
        assertTrue(hasText(share.getWindow().getDecorView(), "نفری 2000 هدیه"));
        share.findViewById(R.id.btnConfirm).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, so the shared message is read from its
        // EXTRA_INTENT.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The message is passed as the assertion message so a failure shows the actual text; it
        // must carry the code and both amounts, 5000 and 3000.
        assertTrue(text, text.contains("10000001") && text.contains("5000") && text.contains("3000"));
    }

    @Test
    public void rewardsScreenIsRebuiltWithItsProductPagesAfterARotation() throws Exception {
        signIn();
        ActivityController<JayezeActivity> screen = Robolectric.buildActivity(JayezeActivity.class,
                new Intent(app(), JayezeActivity.class)).setup();
        waitForText(screen.get(), "2000 تومان هدیه");
        // recreate destroys and rebuilds the activity as a rotation would, so the second wait
        // proves that the new instance loads its data again.
        screen.recreate();
        JayezeActivity a = screen.get();
        waitForText(a, "2000 تومان هدیه");
        ViewPager pager = a.findViewById(R.id.viewPager);
        // After the rebuild the pager sits on index 2, the third page.
        assertEquals(2, pager.getCurrentItem());
        layout(a);
        waitForText(a, "سوابق جوایز خود را در بخش جزئیات ببینید");
    }

    @Test
    public void inviterCodeWithItsSmsCodeGivesBothUsersTheirPoints() throws Exception {
        JayezeActivity a = openRewards();
        // The SMS boxes stay hidden until an inviter code has been accepted.
        assertFalse(a.findViewById(R.id.etConfirmCode1).isShown());
        enterInviterCode(a, "10000002");
        waitFor("SMS code boxes", () -> a.findViewById(R.id.linear_insert_confirm_code).getVisibility() == View.VISIBLE);
        // The fake server keeps each SMS code it would send in invite_sms, so the test reads the
        // real code from the first entry there.
        String code = server.store().list("invite_sms").get(0).getAsJsonObject().get("code").getAsString();

        typeSmsCode(a, code);
        waitFor("reward dialog", () -> shownDialogWith("3000 تومان جایزه") != null);
        JsonObject me = server.store().get("users", 1);
        assertEquals("10000002", me.get("used_invent_code").getAsString());
        // The invited user goes from 120 to 3120 by the 3000 gift; the inviter's 2040 includes a
        // gift of 2000.
        assertEquals(3120, me.get("reward_points").getAsInt());
        assertEquals(2040, server.store().get("users", 2).get("reward_points").getAsInt());
        assertFalse(a.findViewById(R.id.etCode).isShown());
        assertFalse(a.findViewById(R.id.etConfirmCode4).isShown());
        // The new balance is shown with a thousands separator, so 3120 appears as 3,120.
        waitFor("new balance", () -> ((TextView) a.findViewById(R.id.tvMojodi)).getText().toString().equals("3,120"));
    }

    @Test
    public void wrongCodesAreRefused() throws Exception {
        JayezeActivity a = openRewards();
        // This code is refused without any wait, and no SMS is stored.
        enterInviterCode(a, "SN1000");
        assertTrue(server.store().list("invite_sms").isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.linear_insert_confirm_code).getVisibility());

        // Entering one's own code brings up a refusal dialog and also sends no SMS.
        enterInviterCode(a, "10000001");
        waitFor("own-code refusal", () -> shownDialogWith("کد خودتان را وارد کرده اید") != null);
        assertTrue(server.store().list("invite_sms").isEmpty());

        enterInviterCode(a, "10000002");
        waitFor("SMS code boxes", () -> a.findViewById(R.id.linear_insert_confirm_code).getVisibility() == View.VISIBLE);
        String code = server.store().list("invite_sms").get(0).getAsJsonObject().get("code").getAsString();
        // Types a code that surely differs from the real one: 2222 if the real code is 1111, and
        // 1111 otherwise.
        typeSmsCode(a, code.equals("1111") ? "2222" : "1111");
        waitFor("invalid-code dialog", () -> shownDialogWith("این کد نامعتبر است") != null);
        // After a wrong code the confirm button stays visible so the user can try again, and the
        // points are unchanged at 120.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnConfirmCode_Confirm).getVisibility());
        assertEquals(120, server.store().get("users", 1).get("reward_points").getAsInt());
    }

    @Test
    public void transactionsShowWhomIInvitedAndMarkGiftBadgesSeen() throws Exception {
        signIn();
        // Seeds an invitation in which user 1 invited user 2, with 2000 points for the host and
        // 3000 for the guest.
        JsonObject invitation = new JsonObject();
        invitation.addProperty("host_user_id", 1);
        invitation.addProperty("invited_user_id", 2);
        invitation.addProperty("invite_code", "10000001");
        invitation.addProperty("host_user_points", 2000);
        invitation.addProperty("invited_user_points", 3000);
        server.store().insert("invitations", invitation);
        BadgeHelper badges = new BadgeHelper(app());
        // Marks gift id 7 as unseen in the local badge store, so opening the transactions should
        // clear it.
        badges.setBadge(BadgeHelper.TYPE_GIFT, Set.of("7"));

        MojodiDetailActivity a = start(MojodiDetailActivity.class, new Intent(app(), MojodiDetailActivity.class));
        layout(a);
        waitForText(a, "ارسال کد معرف");
        // The label is matched exactly and the click goes to the nearest clickable parent.
        tap(a.getWindow().getDecorView(), "ارسال کد معرف");
        // The invited user's phone number is shown partly masked.
        assertTrue(hasText(a.getWindow().getDecorView(), "0912 * * * 2222"));
        assertTrue(hasText(a.getWindow().getDecorView(), "2,000 تومان"));
        // Seeing the gift clears the local badge and stores a badge_views record for type 7 and
        // user 1.
        waitFor("badge seen", () -> badges.getBadge(BadgeHelper.TYPE_GIFT).isEmpty());
        JsonObject seen = server.store().list("badge_views").get(0).getAsJsonObject();
        assertEquals("7", seen.get("type_id").getAsString());
        assertEquals(1, seen.get("user_id").getAsInt());

        // the sections' tabs move the pages
        ((View) find(a.getWindow().getDecorView(), "راهنما").getParent()).performClick();
        // Clicking the parent of the help label moves the sections' pager back to page 0.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.container)).getCurrentItem());
    }

    @Test
    public void transactionsThatArriveAfterLeavingAreDropped() throws Exception {
        signIn();
        // the server answers only once the screen is gone
        synchronized (server.store()) {
            // The activity is built, set up and torn down while the store is locked, so its
            // transactions request stays unanswered until after destroy.
            Robolectric.buildActivity(MojodiDetailActivity.class,
                    new Intent(app(), MojodiDetailActivity.class)).setup().pause().stop().destroy();
        }
        // After the lock is released the test sleeps, then waits until server.quiet(150) holds so
        // the delayed reply has been sent.
        Thread.sleep(300);
        waitFor("the transactions' reply", () -> server.quiet(150));
        // Idling the main looper runs any callback that the reply posted after the screen was
        // destroyed; the test passes only if that run throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
