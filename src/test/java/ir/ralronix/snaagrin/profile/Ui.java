package ir.ralronix.snaagrin.profile;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

/** Small steps that the area's tests share: a view by id, a list row, the latest dialog. */
final class Ui {
    private Ui() {
    }

    /**
     * The view with this id nearest to the top of the screen: the spinners' rows hold views with
     * the form's own ids, which a depth-first findViewById would reach first.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(Activity a, int id) {
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(a.findViewById(android.R.id.content));
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v.getId() == id) return (T) v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) queue.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no view " + a.getResources().getResourceEntryName(id));
    }

    /** Lays the list out on a phone-sized area and gives the view of the row at this position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Whether the latest dialog is showing and holds a view with this id. */
    static boolean dialogWith(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    /** The title of the latest dialog, e.g. the DialogMessage that a saved form shows. */
    static String dialogTitle() {
        return ((android.widget.TextView) latestDialog().findViewById(ir.ralronix.snaagrin.R.id.tvTitle)).getText().toString();
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

}
