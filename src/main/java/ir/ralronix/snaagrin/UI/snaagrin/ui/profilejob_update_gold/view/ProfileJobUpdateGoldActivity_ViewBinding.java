/*
 * Binds the gold-package edit activity's view fields to the views with matching ids, and releases
 * them on unbind. The one-argument constructor passes the window's decor view to the two-argument
 * one, which writes fifteen fields, each after a checked lookup. unbind nulls the same fifteen
 * fields and drops the target. The two phone fields are plain EditText here, and all fields are
 * written directly, so they must be visible from this class.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.profilejob_update_gold.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

/**
 * Assigns the view fields of the gold-package edit form. findRequiredViewAsType throws if a view
 * is missing or has the wrong type.
 */
public class ProfileJobUpdateGoldActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; its null state marks a binding that was already
   * released.
   */
  private ProfileJobUpdateGoldActivity target;

  @UiThread
  public ProfileJobUpdateGoldActivity_ViewBinding(ProfileJobUpdateGoldActivity target) {
    // Looks up views in the decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source may be any view holding these ids; the quoted field text only appears in the exception
   * thrown for a missing or wrongly typed view.
   */
  @UiThread
  public ProfileJobUpdateGoldActivity_ViewBinding(ProfileJobUpdateGoldActivity target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    // Plain EditText lookups, so a layout that puts an EditText subclass under these ids still
    // passes the type check.
    target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.etPhone1, "field 'etPhone1'", EditText.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.etPhone2, "field 'etPhone2'", EditText.class);
    target.etExtraDescription = Utils.findRequiredViewAsType(source, R.id.etExtraDescription, "field 'etExtraDescription'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", Spinner.class);
    target.spinnerSubcategory = Utils.findRequiredViewAsType(source, R.id.spinnerSubcategory, "field 'spinnerSubcategory'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
    target.btnSelectLogo = Utils.findRequiredViewAsType(source, R.id.btnSelectLogo, "field 'btnSelectLogo'", Button.class);
    // Only the RecyclerView itself is found here; this binding sets no adapter or layout manager
    // on it.
    target.recyclerPictureUpload = Utils.findRequiredViewAsType(source, R.id.recyclerPictureUpload, "field 'recyclerPictureUpload'", RecyclerView.class);
    target.btnSelectPoint = Utils.findRequiredViewAsType(source, R.id.btnSelectPoint, "field 'btnSelectPoint'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.imageViewLogo, "field 'imageViewLogo'", ImageView.class);
  }

  /**
   * Subclasses that override unbind have to call this one, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    ProfileJobUpdateGoldActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a repeated call fails at the guard.
    this.target = null;

    target.imageViewBack = null;
    target.etName = null;
    target.etAddress = null;
    target.etPhone1 = null;
    target.etPhone2 = null;
    target.etExtraDescription = null;
    target.etDescription = null;
    target.spinnerCategory = null;
    target.spinnerSubcategory = null;
    target.spinnerCity = null;
    target.btnSelectLogo = null;
    target.recyclerPictureUpload = null;
    target.btnSelectPoint = null;
    target.btnConfirm = null;
    target.imageViewLogo = null;
  }
}
