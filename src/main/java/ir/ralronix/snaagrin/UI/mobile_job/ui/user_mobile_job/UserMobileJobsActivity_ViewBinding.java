/*
 * Butter Knife binding for UserMobileJobsActivity: the constructors set imageViewBack and recycler
 * from the given view tree, and unbind clears them again.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.user_mobile_job;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

/**
 * Binds the activity's two view fields by id. Each lookup throws if the view is missing or has a
 * different type.
 */
public class UserMobileJobsActivity_ViewBinding implements Unbinder {
  private UserMobileJobsActivity target;

  @UiThread
  public UserMobileJobsActivity_ViewBinding(UserMobileJobsActivity target) {
    // Without a source view the activity's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMobileJobsActivity_ViewBinding(UserMobileJobsActivity target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMobileJobsActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.imageViewBack = null;
    target.recycler = null;
  }
}
