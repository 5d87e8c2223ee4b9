/*
 * Binds the ten view fields of the activity that edits a place without a package, and clears them
 * on unbind. The one-argument constructor searches the window's decor view; each lookup throws if
 * its view is absent or of another type, and unbind nulls the same ten fields. This form binds no
 * phone, description or picture-list fields.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_no_package.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

/**
 * Assigns the view fields of the edit form of a place without a package. findRequiredViewAsType
 * throws if a view is missing or has the wrong type.
 */
public class ProfileJobUpdateNoPackageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which the guard in unbind reads.
   */
  private ProfileJobUpdateNoPackageActivity target;

  @UiThread
  public ProfileJobUpdateNoPackageActivity_ViewBinding(ProfileJobUpdateNoPackageActivity target) {
    // Looks up views in the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains these ids; the quoted field text is used only in the
   * failure message.
   */
  @UiThread
  public ProfileJobUpdateNoPackageActivity_ViewBinding(ProfileJobUpdateNoPackageActivity target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // The subcategory spinner is bound before the category one; each lookup is independent, so the
    // order does not change the result.
    target.spinnerSubcategory = Utils.findRequiredViewAsType(source, R.id.spinnerSubcategory, "field 'spinnerSubcategory'", Spinner.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.btnSelectLogo = Utils.findRequiredViewAsType(source, R.id.btnSelectLogo, "field 'btnSelectLogo'", Button.class);
    target.btnSelectPoint = Utils.findRequiredViewAsType(source, R.id.btnSelectPoint, "field 'btnSelectPoint'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileJobUpdateNoPackageActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared ahead of the fields, so a second unbind stops at the guard.
    this.target = null;

    // The activity keeps no view references after this; reading these fields later yields null.
    target.imageViewBack = null;
    target.imageViewLogo = null;
    target.etName = null;
    target.spinnerSubcategory = null;
    target.spinnerCategory = null;
    target.spinnerCity = null;
    target.etAddress = null;
    target.btnSelectLogo = null;
    target.btnSelectPoint = null;
    target.btnConfirm = null;
  }
}
