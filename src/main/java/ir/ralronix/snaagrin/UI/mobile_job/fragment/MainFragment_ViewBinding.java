/*
 * Copies six views from an inflated layout into the matching fields of a MainFragment, and later
 * clears them. The constructor looks up each view by id in source and casts it to the field's
 * type, so it must run after the layout exists. unbind then nulls the same six fields and can
 * succeed only once per instance.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, instead of leaving the field null.
    target.recyclerViewComments = Utils.findRequiredViewAsType(source, R.id.recyclerViewComments, "field 'recyclerViewComments'", SnappingRecyclerView.class);
    target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", SwipeRefreshLayout.class);
    target.linearPosters = Utils.findRequiredViewAsType(source, R.id.linearPosters, "field 'linearPosters'", LinearLayout.class);
    target.linearPostersFirst = Utils.findRequiredViewAsType(source, R.id.linearPostersFirst, "field 'linearPostersFirst'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, R.id.recyclerViewCategory, "field 'recyclerViewCategory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewComments = null;
    target.pullToRefresh = null;
    target.linearPosters = null;
    target.linearPostersFirst = null;
    target.nestedScrollView = null;
    target.recyclerViewCategory = null;
  }
}
