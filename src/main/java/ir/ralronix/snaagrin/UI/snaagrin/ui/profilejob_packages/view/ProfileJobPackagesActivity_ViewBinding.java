/*
 * Fills the activity's bound fields by looking up each view by its id, and unbind clears them. A
 * required view that is missing makes Utils.findRequiredViewAsType fail with the quoted field
 * name.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_packages.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class ProfileJobPackagesActivity_ViewBinding implements Unbinder {
  private ProfileJobPackagesActivity target;

  @UiThread
  public ProfileJobPackagesActivity_ViewBinding(ProfileJobPackagesActivity target) {
    // Uses the window's root decor view, so the lookup searches the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileJobPackagesActivity_ViewBinding(ProfileJobPackagesActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileJobPackagesActivity target = this.target;
    // Because target is set to null, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageViewBack = null;
  }
}
