/*
 * Fills the three card fields of a UserProfileFragment from its inflated layout and later clears
 * them. UserProfileFragment obtains it through ButterKnife.bind in onCreateView and calls unbind
 * in onDestroyView.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  @UiThread
  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once, naming the field.
    target.cardViewUserMobileJobs = Utils.findRequiredViewAsType(source, R.id.cardViewUserMobileJobs, "field 'cardViewUserMobileJobs'", CardView.class);
    target.cardViewUserWishMobileJobs = Utils.findRequiredViewAsType(source, R.id.cardViewUserWishMobileJobs, "field 'cardViewUserWishMobileJobs'", CardView.class);
    target.cardViewUserCity = Utils.findRequiredViewAsType(source, R.id.cardViewUserCity, "field 'cardViewUserCity'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // Only one unbind is allowed, and the fragment nulls its own reference to avoid a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewUserMobileJobs = null;
    target.cardViewUserWishMobileJobs = null;
    target.cardViewUserCity = null;
  }
}
