/*
 * Builds the website screen through Robolectric's full lifecycle with a URL in its "website"
 * extra, then finds its views by R.id and checks them. The web view's shadow must report that URL
 * as the last one loaded. The loading indicator must start visible and be gone after the main
 * looper's clock has moved on. The class does not extend AppTest, so no server, session or looper
 * draining is set up around it.
 */
package ir.ralronix.snaagrin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import ir.ralronix.snaagrin.UI.snaagrin.ui.webiste_view.WebsiteViewActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** The app's resources reach the app: a screen inflates its layout and binds its views by R.id. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void websiteScreenLoadsItsPageAndHidesTheIndicator() {
        Intent intent = new Intent().putExtra("website", "https://snaagrin.ir/help");
        ActivityController<WebsiteViewActivity> c = Robolectric.buildActivity(WebsiteViewActivity.class, intent).setup();
        WebsiteViewActivity activity = c.get();
        WebView web = activity.findViewById(R.id.webview);
        assertNotNull(web);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://snaagrin.ir/help", shadow.getLastLoadedUrl());
        View indicator = activity.findViewById(R.id.loadingIndicatorView);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // idleFor moves the paused looper's clock forward by two seconds and runs every callback
        // that falls due in that time, so anything the screen posted with a delay of up to two
        // seconds has run before the second check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.GONE, indicator.getVisibility());
    }
}
