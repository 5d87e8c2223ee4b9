/*
 * Finds the profile screen's three cards and back icon by id under a root view, stores them in the
 * activity's fields, and nulls them again on unbind.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class MobileJobUserProfileActivity_ViewBinding implements Unbinder {
  private MobileJobUserProfileActivity target;

  @UiThread
  public MobileJobUserProfileActivity_ViewBinding(MobileJobUserProfileActivity target) {
    // Searches the activity window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileJobUserProfileActivity_ViewBinding(MobileJobUserProfileActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given type.
    target.cardViewUserMobileJobs = Utils.findRequiredViewAsType(source, R.id.cardViewUserMobileJobs, "field 'cardViewUserMobileJobs'", CardView.class);
    target.cardViewUserWishMobileJobs = Utils.findRequiredViewAsType(source, R.id.cardViewUserWishMobileJobs, "field 'cardViewUserWishMobileJobs'", CardView.class);
    target.cardViewUserCity = Utils.findRequiredViewAsType(source, R.id.cardViewUserCity, "field 'cardViewUserCity'", CardView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileJobUserProfileActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewUserMobileJobs = null;
    target.cardViewUserWishMobileJobs = null;
    target.cardViewUserCity = null;
    target.imageViewBack = null;
  }
}
