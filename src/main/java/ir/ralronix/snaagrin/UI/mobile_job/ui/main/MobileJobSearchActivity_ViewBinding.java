/*
 * Binds the activity's back button, loading animation and empty-state layout by id, and fails with
 * the field's name if any of these views is missing. The search box and both lists are looked up
 * in onCreate instead.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;

public class MobileJobSearchActivity_ViewBinding implements Unbinder {
  private MobileJobSearchActivity target;

  @UiThread
  public MobileJobSearchActivity_ViewBinding(MobileJobSearchActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileJobSearchActivity_ViewBinding(MobileJobSearchActivity target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileJobSearchActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.lottieAnimationView = null;
    target.linearNoItem = null;
  }
}
