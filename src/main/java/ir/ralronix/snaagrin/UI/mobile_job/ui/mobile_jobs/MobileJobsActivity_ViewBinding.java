/*
 * Looks up each view the jobs list screen declares by its id under a root view, casts it, stores
 * it in the activity's field, and clears those fields again on unbind.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_jobs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;

import ir.ralronix.snaagrin.R;

public class MobileJobsActivity_ViewBinding implements Unbinder {
  private MobileJobsActivity target;

  @UiThread
  public MobileJobsActivity_ViewBinding(MobileJobsActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileJobsActivity_ViewBinding(MobileJobsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, naming the
    // field in the message.
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.shimmer_view_container = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'shimmer_view_container'", ShimmerFrameLayout.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileJobsActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.tvTitle = null;
    target.shimmer_view_container = null;
    target.linearNoItem = null;
    target.recycler = null;
  }
}
