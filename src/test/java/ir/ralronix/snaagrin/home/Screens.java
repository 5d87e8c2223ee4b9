package ir.ralronix.snaagrin.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.ralronix.snaagrin.AppTest;

import java.time.Duration;

/** View helpers of the home-area tests. */
final class Screens {
    private Screens() {
    }

    /** The first view of that type under root (depth first), or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The view of the row at that adapter position (the list must have been laid out). */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** Scrolls the list to that row, as the user swipes to it, and returns the row's view. */
    static View scrollTo(Activity a, RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppTest.layout(a);
        return row(list, position);
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String target(Intent i) {
        return i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
    }
}
