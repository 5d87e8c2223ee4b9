package ir.ralronix.snaagrin.UTILS;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose saved state (including its layout manager's scroll position) screens can
 * take and give back themselves. A state given back before the list has an adapter is kept and
 * applied when the adapter is set, so a list that loads later still returns to its place.
 */
public class StatefulRecyclerView extends RecyclerView {
    private static final String KEY_SUPER = "super";
    private static final String KEY_LAYOUT = "layout";

    private Parcelable pendingLayoutState;

    public StatefulRecyclerView(Context context) {
        super(context);
    }

    public StatefulRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StatefulRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable(KEY_SUPER, super.onSaveInstanceState());
        if (getLayoutManager() != null) {
            state.putParcelable(KEY_LAYOUT, getLayoutManager().onSaveInstanceState());
        }
        return state;
    }

    /**
     * Takes a state from onSaveInstanceState; null or any other state is handed to RecyclerView.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            pendingLayoutState = bundle.getParcelable(KEY_LAYOUT);
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER));
            if (getAdapter() != null) {
                restoreLayoutState();
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        restoreLayoutState();
    }

    private void restoreLayoutState() {
        if (pendingLayoutState != null && getLayoutManager() != null) {
            getLayoutManager().onRestoreInstanceState(pendingLayoutState);
            pendingLayoutState = null;
        }
    }
}
