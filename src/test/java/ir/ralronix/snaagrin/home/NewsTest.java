/*
 * Robolectric tests of the today's-news sections on the home screen: the picture strip, the
 * newspaper pages with their type filter, and the video and music lists. `homeWithNews()` starts
 * the signed-in screen and waits for the media sections. The tests click rows made visible with
 * `scrollTo`, drive the players by advancing the main looper with `advance`, and check the
 * `news_views` records the server stores. The full-screen video test also checks the hand-off of
 * the playback position between the inline player and the dialog player in both directions.
 */
package ir.ralronix.snaagrin.home;

import static ir.ralronix.snaagrin.home.Screens.advance;
import static ir.ralronix.snaagrin.home.Screens.count;
import static ir.ralronix.snaagrin.home.Screens.find;
import static ir.ralronix.snaagrin.home.Screens.row;
import static ir.ralronix.snaagrin.home.Screens.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ir.ralronix.snaagrin.AppTest;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.CustomViewNewsMusic;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.CustomViewNewsPaper;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.CustomViewNewsToday;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.CustomViewNewsVideo;
import ir.ralronix.snaagrin.UI.snaagrin.ui.main.view.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Today's news on the home screen: pictures, newspaper pages, the video and music lists. */
public class NewsTest extends AppTest {

    /**
     * Sign-in has to come before the start.
     */
    private static MainActivity homeWithNews() throws Exception {
        signIn();
        MainActivity home = start(MainActivity.class, new Intent(app(), MainActivity.class));
        LinearLayout media = home.findViewById(R.id.linearNewsWithBg);
        // Three children under the media container means the picture, video and music sections
        // have all been added.
        waitFor("news", () -> media.getChildCount() == 3);
        // Layout after the wait so that every list has bound rows before the tests read them.
        layout(home);
        return home;
    }

    /**
     * Each news section holds its rows in the first RecyclerView found depth first under it.
     */
    private static RecyclerView list(View section) {
        return find(section, RecyclerView.class);
    }

    /**
     * True as soon as any stored view record names that news id.
     */
    private static boolean viewed(int newsId) {
        return !server.store().where("news_views", v -> v.get("news_id").getAsInt() == newsId).isEmpty();
    }

    @Test
    public void todaysNewsShowsPicturesNewspaperPagesVideosAndMusic() throws Exception {
        MainActivity home = homeWithNews();
        View media = home.findViewById(R.id.linearNewsWithBg);
        View plain = home.findViewById(R.id.linearNewsWithOutBg);
        assertTrue(hasText(plain, "نرخ ارز و طلا"));
        assertTrue(find(plain, DiscreteScrollView.class) != null);

        CustomViewNewsPaper paper = find(plain, CustomViewNewsPaper.class);
        ViewPager pages = paper.findViewById(R.id.viewPagerNewspaper);
        RecyclerView types = paper.findViewById(R.id.recyclerViewTypeNewspaper);
        // Three newspaper pages at first. Choosing type row 1 narrows them to 2, so the filter
        // replaces the pager's content in place.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(2, count(types));
        scrollTo(home, types, 1).findViewById(R.id.tvTypeNewspaper).performClick();
        assertEquals(2, pages.getAdapter().getCount());

        assertEquals(3, count(list(find(media, CustomViewNewsVideo.class))));
        assertEquals(3, count(list(find(media, CustomViewNewsMusic.class))));
        CustomViewNewsToday today = find(media, CustomViewNewsToday.class);
        // The picture section holds a single child, the list read next.
        assertEquals(1, today.getChildCount());
        RecyclerView pictures = list(today);
        assertEquals(2, count(pictures));
        assertEquals("افتتاح پارک", ((TextView) row(pictures, 0).findViewById(R.id.tvTitleTodayNews)).getText().toString());

        // Tapping a picture opens a dialog that shows the full text of that news item.
        row(pictures, 0).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(hasText(popup.getWindow().getDecorView(), "پارک جدید شهر افتتاح شد"));
    }

    @Test
    public void playingANewsVideoRecordsItsView() throws Exception {
        MainActivity home = homeWithNews();
        RecyclerView videos = list(find(home.findViewById(R.id.linearNewsWithBg), CustomViewNewsVideo.class));
        // `scrollTo` lays out the list, so the returned row exists before its play button is
        // clicked.
        scrollTo(home, videos, 1).findViewById(R.id.imageViewPlayVideo).performClick();
        layout(home);
        waitFor("view stored", () -> viewed(3));
        // The stored views counter of news 3 is expected to read 41 once the play has been
        // recorded.
        assertEquals(41, server.store().get("news", 3).get("views").getAsInt());
        PlayerView player = row(videos, 1).findViewById(R.id.exoplayerView);
        assertTrue(player.getPlayer().getPlayWhenReady());
        // `STATE_READY` together with `playWhenReady` means the inline player is actually playing,
        // not just prepared.
        assertEquals(Player.STATE_READY, player.getPlayer().getPlaybackState());
    }

    @Test
    public void newsVideoPlaysFullScreenAndGoesOnInlineFromWhereItStopped() throws Exception {
        MainActivity home = homeWithNews();
        RecyclerView videos = list(find(home.findViewById(R.id.linearNewsWithBg), CustomViewNewsVideo.class));
        scrollTo(home, videos, 1).findViewById(R.id.imageViewPlayVideo).performClick();
        layout(home);
        // The second layout lets the row rebind with its player attached before the player is
        // read.
        layout(home);
        Player inline = ((PlayerView) row(videos, 1).findViewById(R.id.exoplayerView)).getPlayer();
        // Advancing the main looper 3000 ms moves the inline playback at least that far.
        advance(3000);
        row(videos, 1).findViewById(R.id.imageViewFullScreenVideo).performClick();
        advance(10);
        // Going full screen pauses the inline player. Its position is captured as `at`.
        assertFalse(inline.getPlayWhenReady());
        long at = inline.getCurrentPosition();
        assertTrue(at >= 3000);

        DialogFragment full = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("playVideoExoPlayerFullScreen");
        assertTrue(full.getDialog().isShowing());
        assertEquals("https://media.example/uploads/news/video-market.mp4", full.getArguments().getString("urlVideo"));
        assertEquals("گزارش بازار سنندج", full.getArguments().getString("titleVideo"));
        // The dialog receives the inline position under `currentDuration` and must start at or
        // after it.
        assertEquals(at, full.getArguments().getLong("currentDuration"));
        Player big = ((PlayerView) full.getDialog().findViewById(R.id.exoplayerView)).getPlayer();
        assertTrue(big.getCurrentPosition() >= at);
        // Another 5000 ms of looper time. The full-screen player must still be playing afterwards.
        advance(5000);
        assertTrue(big.isPlaying());
        // the screen stays on while the full-screen video plays
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        full.getDialog().findViewById(R.id.imageViewSmallScreenVideo).performClick();
        advance(10);
        // Returning inline resumes the row's player from the dialog's position, so it is now at or
        // beyond `at + 5000`.
        assertTrue(inline.getPlayWhenReady());
        assertTrue(inline.getCurrentPosition() >= at + 5000);
    }

    @Test
    public void musicPlaysInItsListAndRecordsItsView() throws Exception {
        MainActivity home = homeWithNews();
        CustomViewNewsMusic music = find(home.findViewById(R.id.linearNewsWithBg), CustomViewNewsMusic.class);
        RecyclerView tracks = list(music);
        scrollTo(home, tracks, 1).findViewById(R.id.imageViewPlayCover).performClick();
        // 1100 ms of looper time lets the track start before the view record is polled.
        advance(1100);
        layout(home);
        waitFor("view stored", () -> viewed(5));
        // The controls are the first `PlayerControlView` in the track list, and their container is
        // shown once a track plays.
        PlayerControlView controls = find(tracks, PlayerControlView.class);
        assertTrue(controls.getPlayer().isPlaying());
        assertEquals(View.VISIBLE, ((View) controls.getParent()).getVisibility());

        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification carries the media actions. The pause action is found by
        // its title ending in ".pause", and its PendingIntent is sent.
        for (Notification.Action action : shadowOf(nm).getAllNotifications().get(0).actions) {
            if (action.title.toString().endsWith(".pause")) action.actionIntent.send();
        }
        advance(100);
        // After 100 ms the pause from the notification has reached the list's player.
        assertFalse(controls.getPlayer().getPlayWhenReady());
    }
}
