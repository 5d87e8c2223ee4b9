/*
 * Fills NewLocationActivity's three spinner fields from a view tree by id, and sets them back to
 * null on unbind. Each lookup is required, so a missing view or one of the wrong type fails at
 * bind time.
 */
package ir.ralronix.snaagrin.UI;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class NewLocationActivity_ViewBinding implements Unbinder {
  private NewLocationActivity target;

  @UiThread
  public NewLocationActivity_ViewBinding(NewLocationActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLocationActivity_ViewBinding(NewLocationActivity target, View source) {
    this.target = target;

    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", Spinner.class);
    target.spinnerSubcategory = Utils.findRequiredViewAsType(source, R.id.spinnerSubcategory, "field 'spinnerSubcategory'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLocationActivity target = this.target;
    // A second unbind throws. Target is set to null first, so the clearing runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCategory = null;
    target.spinnerSubcategory = null;
    target.spinnerCity = null;
  }
}
