/*
 * Looks up the spinners and back image of NewLocationActivity in a root view and stores them in
 * its @BindView fields, failing with a message naming the field when a view is missing or has the
 * wrong type. unbind() nulls those fields again.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.new_location.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class NewLocationActivity_ViewBinding implements Unbinder {
  private NewLocationActivity target;

  @UiThread
  public NewLocationActivity_ViewBinding(NewLocationActivity target) {
    // The decor view is the search root, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLocationActivity_ViewBinding(NewLocationActivity target, View source) {
    this.target = target;

    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", Spinner.class);
    target.spinnerSubcategory = Utils.findRequiredViewAsType(source, R.id.spinnerSubcategory, "field 'spinnerSubcategory'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLocationActivity target = this.target;
    // target is nulled below, so a second unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerCategory = null;
    target.spinnerSubcategory = null;
    target.spinnerCity = null;
    target.img_back = null;
  }
}
