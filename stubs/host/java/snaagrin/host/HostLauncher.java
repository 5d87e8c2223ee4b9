/*
 * The host's part of the start command (README): starts the stand-in server, starts the app from
 * its manifest's launcher activity under Robolectric and follows the screens as a user would,
 * typing and tapping only (on a map, through the map stand-in). For each screen it prints the
 * texts shown and saves a picture to target/screens/. Run with: mvn -B test -Dtest=HostLauncher
 */
package snaagrin.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import snaagrin.maps.MapStandIn;
import snaagrin.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostLauncher {
    private final File screens = new File("target/screens");
    private int shot;
    private Application app;

    @Test
    public void tour() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("snaagrin.server", server.url());
        System.setProperty("snaagrin.pictures", server.url());
        System.setProperty("java.vm.name", "Dalvik");
        screens.mkdirs();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // the user allows what the app asks for
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show(splash);
        Activity sign = next();
        type(sign, "etMobile", "09120001234");
        show(sign);
        tap(sign, "checkbox");
        tap(sign, "btnNext");

        Activity verify = next();
        String code = server.store().list("sms").get(0).getAsJsonObject().get("code").getAsString();
        type(verify, "etName", "Narges");
        type(verify, "etCode", code);
        show(verify);
        tap(verify, "btnNext");

        Activity home = next();
        show(home);
        DrawerLayout drawer = find(home.getWindow().getDecorView(), DrawerLayout.class);
        if (drawer != null) {
            drawer.openDrawer(Gravity.LEFT);
            show(home);
            drawer.closeDrawer(Gravity.LEFT);
            show(home);
        }

        // the home's map icon, a category of the map's list and the map of its first subcategory,
        // whose markers are the server's places; a marker tapped twice opens the place's page
        tap(home, "imageViewMap");
        Activity map = next();
        show(map);
        ((RecyclerView) view(map, "listView")).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity subcategories = next();
        show(subcategories);
        tap(subcategories, "rl_switch_child");
        Activity places = next();
        show(places);
        MapStandIn markers = MapStandIn.of((FragmentActivity) places);
        for (MarkerOptions m : markers.markers()) System.out.println("   marker: " + m.getTitle());
        markers.tapMarker(0);
        markers.tapMarker(0);
        show(next());
        System.out.println("screens saved in " + screens.getAbsolutePath());
        server.stop();
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The screen that the app opened, once it has. */
    private Activity next() throws Exception {
        for (int i = 0; i < 1000; i++) {
            settle(20);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) return open(started);
        }
        throw new IllegalStateException("no screen opened");
    }

    private void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            // the app's clock runs on with the real one, as on a device
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    private View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    private void type(Activity a, String id, String text) {
        EditText field = (EditText) view(a, id);
        field.requestFocus();
        // a key at a time, as the screens watch the text while it is typed
        field.setText("");
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** Taps a control, which must be shown on the screen as show() last laid it out. */
    private void tap(Activity a, String id) {
        View v = view(a, id);
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) throw new IllegalStateException(id + " is not shown");
        v.performClick();
    }

    /** Prints the texts on the screen and saves it as a picture. */
    private void show(Activity a) throws Exception {
        settle(1500);
        View root = a.getWindow().getDecorView();
        // a device runs the pre-draw pass before each frame, and lays out again what it changes
        for (int pass = 0; pass < 5; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            if (!root.getViewTreeObserver().dispatchOnPreDraw() && !root.isLayoutRequested()) break;
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        String name = String.format("%02d-%s", ++shot, a.getClass().getSimpleName());
        System.out.println("== " + name);
        for (String t : texts) System.out.println("   " + t);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View v, List<String> texts) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0) t = ((TextView) v).getHint();
            if (t != null && t.length() > 0) texts.add(t.toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }

    private <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
