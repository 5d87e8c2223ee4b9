/*
 * Robolectric tests that start the app from its manifest's launcher intent and go through splash,
 * phone-number sign-in, SMS code verification and home against the test server, then check what
 * the server's store and the saved session hold. Each test drives screens with text and clicks,
 * then uses follow to build whichever activity the last screen started, with that same intent and
 * its extras. The network state is set through the shadow ConnectivityManager, the server address
 * through the snaagrin.server system property, and an incoming SMS arrives as a broadcast of a
 * hand-built PDU. The visit test instead runs two services directly and checks the visit records
 * they leave.
 */
package ir.ralronix.snaagrin.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Telephony;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.SERVICE.SaveExitDateService;
import ir.ralronix.snaagrin.SERVICE.SendExitRequestService;
import ir.ralronix.snaagrin.UI.snaagrin.SignActivity;
import ir.ralronix.snaagrin.UI.snaagrin.SignVerificationActivity;
import ir.ralronix.snaagrin.UI.snaagrin.SplashActivity;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;
import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Start-up and sign-in, from the launcher screen on. */
public class StartTest extends AppTest {

    private static Intent launch() {
        // The launcher intent comes from the manifest, and classOf loads its component's class by
        // name, so the tests follow whatever activity the manifest names.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    private static Class<?> classOf(Intent i) throws ClassNotFoundException {
        return Class.forName(i.getComponent().getClassName());
    }

    private static void grantPhonePermissions() {
        // The shadow application reports both permissions as granted from here on.
        shadowOf(app()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE);
    }

    private static void setNetwork(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing false makes getActiveNetworkInfo return null, the usual offline signal; true
        // reports a connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Waits for the screen that the current one starts, and starts it. */
    private static Activity follow(String what) throws Exception {
        Intent next = started(what);
        // The next activity is built with the very intent the app started, so extras such as
        // mobile and has_registered reach it; setup runs it through create, start, resume and
        // visible.
        return Robolectric.buildActivity(classOf(next).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void launcherIsTheSplashScreenAndANewUserIsSentToSignIn() throws Exception {
        Intent launch = launch();
        assertEquals(SplashActivity.class, classOf(launch));
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Activity sign = follow("sign-in screen");
        assertTrue(sign instanceof SignActivity);
    }

    @Test
    public void withoutNetworkSplashOffersRetryAndGoesOnWhenBack() throws Exception {
        setNetwork(false);
        SplashActivity splash = start(SplashActivity.class, launch());
        View retry = splash.findViewById(R.id.btnNoNet);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // A null nextStarted() shows that the splash did not move on while offline.
        assertEquals(null, nextStarted());
        setNetwork(true);
        retry.performClick();
        assertTrue(follow("sign-in after retry") instanceof SignActivity);
    }

    @Test
    public void aFailedVersionCheckOffersRetryAndGoesOnWhenTheServerAnswers() throws Exception {
        signIn();
        // Pointing the app at a path under the server that is not served makes the version check
        // fail; the property is restored before retry, so the second attempt reaches the real
        // endpoints.
        System.setProperty("snaagrin.server", server.url() + "gone/");
        SplashActivity splash = start(SplashActivity.class, launch());
        View retry = splash.findViewById(R.id.btnNoNet);
        waitFor("retry offered", () -> retry.getVisibility() == View.VISIBLE);
        System.setProperty("snaagrin.server", server.url());
        retry.performClick();
        assertTrue(follow("home after retry") instanceof MainActivity);
    }

    @Test
    public void serverAsksForAnUpdateSoSplashShowsTheUpdateDialog() throws Exception {
        signIn();
        // Raising min_version in the server's config makes the version check ask for an update;
        // the splash then shows a dialog and starts no screen.
        server.store().config().addProperty("min_version", "9.0");
        start(SplashActivity.class, launch());
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, nextStarted());
    }

    @Test
    public void malformedNumberIsRefusedAndAGoodOneGetsACode() throws Exception {
        grantPhonePermissions();
        SignActivity sign = start(SignActivity.class, new Intent());
        ((CheckBox) sign.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) sign.findViewById(R.id.etMobile)).setText("0912");
        // "0912" is too short, so no screen starts and the store records no SMS; the checkbox is
        // checked first, so the number alone decides the outcome.
        sign.findViewById(R.id.btnNext).performClick();
        assertEquals(null, nextStarted());
        assertTrue(server.store().list("sms").isEmpty());

        ((EditText) sign.findViewById(R.id.etMobile)).setText("09125550000");
        sign.findViewById(R.id.btnNext).performClick();
        Activity verify = follow("verification screen");
        assertTrue(verify instanceof SignVerificationActivity);
        // The extra drops the leading zero (09125550000 becomes 9125550000), and this new number
        // is marked as not registered.
        assertEquals("9125550000", verify.getIntent().getStringExtra("mobile"));
        assertFalse(verify.getIntent().getBooleanExtra("has_registered", true));
        // Exactly one code was issued, for the good number only.
        assertEquals(1, server.store().list("sms").size());
    }

    /** Signs in as a new user with the code that the server issued, as an SMS brings it. */
    @Test
    public void codeFromTheSmsSignsInAndStoresTheUser() throws Exception {
        grantPhonePermissions();
        SignActivity sign = start(SignActivity.class, new Intent());
        ((CheckBox) sign.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) sign.findViewById(R.id.etMobile)).setText("09125550001");
        sign.findViewById(R.id.btnNext).performClick();
        Activity verify = follow("verification screen");
        ((EditText) verify.findViewById(R.id.etName)).setText("Hana");
        // The code is read from the server's sms record, not typed in, so the app has to take it
        // from the incoming message.
        String code = server.store().list("sms").get(0).getAsJsonObject().get("code").getAsString();

        // The broadcast carries the platform's SMS_RECEIVED extras: a pdus array of raw PDUs and
        // the 3gpp format that decodes them.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu("98300", "Code: " + code)}).putExtra("format", "3gpp");
        app().sendBroadcast(sms);
        // Polls until the code shows in etCode, which happens only once the app has handled the
        // message.
        waitFor("code filled in", () -> code.equals(((EditText) verify.findViewById(R.id.etCode)).getText().toString()));
        verify.findViewById(R.id.btnNext).performClick();

        assertTrue(follow("home screen") instanceof MainActivity);
        JsonObject user = server.store().first("users", u -> u.get("mobile").getAsString().equals("9125550001"));
        assertEquals("Hana", user.get("name").getAsString());
        AppSessionHelper session = new AppSessionHelper(app());
        assertTrue(session.isLogin());
        // The session has to match the server's new user row by id and api_key, not just be marked
        // as logged in.
        assertEquals(user.get("id").getAsInt(), session.getUser().get_Id());
        assertEquals(user.get("api_key").getAsString(), session.getUser().getApi_key());
    }

    @Test
    public void wrongCodeKeepsTheUserOnVerification() throws Exception {
        grantPhonePermissions();
        SignActivity sign = start(SignActivity.class, new Intent());
        ((CheckBox) sign.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) sign.findViewById(R.id.etMobile)).setText("9121111111");
        sign.findViewById(R.id.btnNext).performClick();
        Activity verify = follow("verification screen");
        // This number is given without its leading zero and is already known to the server, so
        // verification opens with has_registered true.
        assertTrue(verify.getIntent().getBooleanExtra("has_registered", false));
        ((EditText) verify.findViewById(R.id.etCode)).setText("000000");
        verify.findViewById(R.id.btnNext).performClick();
        // A toast is the only sign of the refusal; no screen starts and the session stays logged
        // out.
        waitFor("wrong-code message", () -> lastToast() != null);
        assertEquals(null, nextStarted());
        assertFalse(new AppSessionHelper(app()).isLogin());
    }

    @Test
    public void storedUserGoesStraightToHome() throws Exception {
        signIn();
        start(SplashActivity.class, launch());
        assertTrue(follow("home screen") instanceof MainActivity);
    }

    /** A stored user whose key is too short, whom the splash signs in again. */
    private static void signInWithAShortKey() throws Exception {
        signIn();
        AppSessionHelper session = new AppSessionHelper(app());
        ir.ralronix.snaagrin.MODEL.AppUser user = session.getUser();
        // The user is saved back with the shortened key, so the splash reads it from the session.
        user.setApi_key("short");
        session.setUser(user);
        grantPhonePermissions();
    }

    @Test
    public void storedUserWithAShortKeyIsSignedInAgain() throws Exception {
        signInWithAShortKey();
        start(SplashActivity.class, launch());
        assertTrue(follow("home screen") instanceof MainActivity);
        // The new key is read from the server's user 1, the one signIn() set up, and the session
        // must now hold that same key.
        String newKey = server.store().get("users", 1).get("api_key").getAsString();
        assertEquals(newKey, new AppSessionHelper(app()).getUser().getApi_key());
        assertTrue(newKey.length() > 10);
    }

    @Test
    public void signingInAgainWithAReplyThatLacksAProfileFieldKeepsTheSessionAndOffersRetry() throws Exception {
        signInWithAShortKey();
        // Removing education from the stored user leaves it out of the sign-in reply that the
        // splash receives.
        server.store().get("users", 1).remove("education");
        SplashActivity splash = start(SplashActivity.class, launch());
        View retry = splash.findViewById(R.id.btnNoNet);
        waitFor("retry offered", () -> retry.getVisibility() == View.VISIBLE);
        // The session still holds the token and education that signIn() stored, so the failed
        // refresh overwrote nothing.
        assertEquals("token-user-1-aaaaaaaaaaaa", new AppSessionHelper(app()).getUser().getApi_token());
        assertEquals("BA", new AppSessionHelper(app()).getUser().getEducation());
    }

    @Test
    public void noInternetOverlayComesAndGoesWithTheConnection() throws Exception {
        SignActivity sign = start(SignActivity.class, new Intent());
        ViewGroup content = sign.findViewById(android.R.id.content);
        // The overlay shows up as one extra child of the content frame, counted against the number
        // before the network dropped.
        int before = content.getChildCount();
        setNetwork(false);
        // Each change also needs the CONNECTIVITY_ACTION broadcast, because setting the shadow's
        // network alone notifies no one.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("overlay", () -> content.getChildCount() == before + 1);
        assertNotNull(content.findViewById(R.id.linearInternetTry));
        setNetwork(true);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("overlay gone", () -> content.getChildCount() == before);
    }

    @Test
    public void visitIsClosedWithTheStoredExitDateAndANewOneOpened() throws Exception {
        signIn();
        AppPreferencesHelper prefs = new AppPreferencesHelper(app());
        JsonObject open = new JsonObject();
        open.addProperty("user_id", 1);
        open.addProperty("enter_at", "2026-12-01 10:00:00");
        // The insert returns the stored object with its id; that id is saved as the current visit,
        // so the services act on it.
        int visitId = server.store().insert("visits", open).get("id").getAsInt();
        prefs.setSharinooVisitId(visitId);
        // startCommand(0, 1) runs onStartCommand with no flags and start id 1; SaveExitDateService
        // must leave a non-empty exit date in the preferences.
        Robolectric.buildService(SaveExitDateService.class).startCommand(0, 1);
        String exitAt = prefs.getSharinooExitDate();
        assertFalse(exitAt.isEmpty());

        // The exit request should close the stored visit with that date and open a new one, seen
        // when the saved visit id changes.
        Robolectric.buildService(SendExitRequestService.class).startCommand(0, 1);
        waitFor("new visit", () -> prefs.getSharinooVisitId() != visitId);
        assertEquals(exitAt, server.store().get("visits", visitId).get("exit_at").getAsString());
        assertEquals(1, server.store().get("visits", prefs.getSharinooVisitId()).get("user_id").getAsInt());
    }

    /** A GSM SMS-DELIVER PDU (7-bit text) as the phone network hands it to the device. */
    private static byte[] pdu(String from, String body) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        // An SMSC length of zero means no service-centre address comes first; 0x04 is the
        // SMS-DELIVER first octet.
        o.write(0x00);
        o.write(0x04);
        // The address length counts digits, not bytes; 0x81 marks a number of unknown type in the
        // telephone numbering plan.
        o.write(from.length());
        o.write(0x81);
        // Digits go two to a byte, with the second digit in the high nibble and F padding an odd
        // count: "98300" gives 0x89, 0x03, 0xF0.
        for (int i = 0; i < from.length(); i += 2) {
            int hi = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            o.write((hi << 4) | (from.charAt(i) - '0'));
        }
        // Protocol identifier 0, then data coding scheme 0, the GSM 7-bit default alphabet.
        o.write(0x00);
        o.write(0x00);
        // The service-centre timestamp takes seven bytes.
        o.write(new byte[]{0x62, 0x21, 0x71, 0x10, 0x00, 0x00, 0x00}, 0, 7);
        // The user data length counts septets, so it is the character count, not the byte count.
        o.write(body.length());
        int acc = 0, bits = 0;
        // Each character's low 7 bits go above the bits already held, and each full byte is
        // written out: "Co" packs to 0xC3 0x37. Only characters whose GSM code equals their ASCII
        // code, such as letters, digits, colon and space, come out as written.
        for (char ch : body.toCharArray()) {
            acc |= (ch & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                o.write(acc & 0xFF);
                acc >>= 8;
                bits -= 8;
            }
        }
        // Any leftover bits fill one last byte, padded with zeros.
        if (bits > 0) o.write(acc & 0xFF);
        return o.toByteArray();
    }
}
