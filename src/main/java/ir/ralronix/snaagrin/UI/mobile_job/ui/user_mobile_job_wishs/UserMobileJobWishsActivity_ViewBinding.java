/*
 * Binds the three views of UserMobileJobWishsActivity to its fields and clears them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each required view by id and type. unbind nulls those fields and can run only once per
 * binding.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job_wishs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class UserMobileJobWishsActivity_ViewBinding implements Unbinder {
  private UserMobileJobWishsActivity target;

  @UiThread
  public UserMobileJobWishsActivity_ViewBinding(UserMobileJobWishsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMobileJobWishsActivity_ViewBinding(UserMobileJobWishsActivity target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMobileJobWishsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before nulling the activity's fields, so later calls hit
    // the guard above.
    this.target = null;

    target.imageViewBack = null;
    target.linearNoItem = null;
    target.recycler = null;
  }
}
