package ir.ralronix.snaagrin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.google.gson.JsonObject;

import ir.ralronix.snaagrin.helper.AppSessionHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import snaagrin.server.StubServer;

/**
 * Base of the app's tests: the stand-in server runs on 127.0.0.1 for the whole run (the
 * "snaagrin.server" and "snaagrin.pictures" settings point the app at it) and goes back to its
 * seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private static String test;
    private static int shots;
    @Rule
    public final TestName name = new TestName();

    @Before
    public void startServer() throws Exception {
        // Retrofit hands its answers to the main thread only on Android's VM
        System.setProperty("java.vm.name", "Dalvik");
        test = getClass().getSimpleName() + "." + name.getMethodName();
        shots = 0;
        if (server == null) server = StubServer.start(0);
        System.setProperty("snaagrin.server", server.url());
        System.setProperty("snaagrin.pictures", server.url());
        server.store().reset();
        // the host makes the manifest's content providers, as a device does at start
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    @After
    public void stopRequests() throws InterruptedException {
        // answers still on their way land in this test, not in the next one's set-up
        long end = System.currentTimeMillis() + 5000;
        while (!server.quiet(150) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (SnaAgrinApp.requestQueue != null) SnaAgrinApp.requestQueue.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, where the server's answers arrive, until the condition holds. The
     * condition is read while the server's routes are not changing its data.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (server.store()) {
                if (condition.getAsBoolean()) return;
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Signs in the seeded user 1 as the sign-in screens store a session. */
    protected static void signIn() throws Exception {
        JsonObject u = server.store().get("users", 1);
        JSONObject user = new JSONObject(u.toString());
        AppSessionHelper session = new AppSessionHelper(app());
        session.setUser(user, user, u.get("device_id").getAsString());
        session.setLogin(true);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Measures and lays out the screen as a 1080x1920 phone, so its lists make their rows. */
    public static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        shot(a);
    }

    /**
     * With -Dsnaagrin.shots=DIR (and -Drobolectric.graphicsMode=NATIVE), saves each screen that
     * a test lays out as a 1080x1920 picture, to look at.
     */
    public static void shot(Activity a) {
        View decor = a.getWindow().getDecorView();
        if (System.getProperty("snaagrin.shots") == null) return;
        // the looper may have laid the window out again at the display's size
        int height = decor.getWidth() == 1080 ? decor.getHeight() : 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, height);
        shot(decor, a.getClass().getSimpleName());
    }

    /** Saves a laid-out view (a dialog's or a popup's window, say) as shot(Activity) does. */
    public static void shot(View decor, String name) {
        String dir = System.getProperty("snaagrin.shots");
        if (dir == null || decor.getWidth() == 0) return;
        // a device runs the pre-draw pass before each frame, and lays out again what it changes
        for (int pass = 0; pass < 5; pass++) {
            if (!decor.getViewTreeObserver().dispatchOnPreDraw() && !decor.isLayoutRequested()) break;
            decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        }
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        File file = new File(dir, String.format("%s-%02d-%s.png", test, ++shots, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The screen that the app asked to start last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the screen that the app starts once a server answer has arrived. */
    protected static Intent started(String what) {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /**
     * Presses a soft keyboard's action key on the field, as its own settings make it: a field
     * that takes more lines gets a new line, any other the action that the field asks for.
     */
    protected static void pressAction(TextView field) {
        EditorInfo info = new EditorInfo();
        InputConnection keyboard = field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            keyboard.commitText("\n", 1);
        } else {
            keyboard.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the view tree holds a shown text that contains the given text. */
    protected static void waitForText(Activity a, String text) {
        waitFor("text \"" + text + "\"", () -> hasText(a.getWindow().getDecorView(), text));
    }

    protected static boolean hasText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
