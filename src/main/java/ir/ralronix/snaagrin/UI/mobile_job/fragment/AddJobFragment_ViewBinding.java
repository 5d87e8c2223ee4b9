/*
 * Connects the view fields of AddJobFragment to views found by id under a given root view, and
 * clears them again on unbind. The constructor looks up each id with Utils.findRequiredViewAsType,
 * which throws if a view is absent or not of the stated class. unbind nulls the same thirteen
 * fields, so the fragment stops referencing views once its layout is gone. An instance can be
 * unbound only once; a second call throws.
 */
package ir.ralronix.snaagrin.UI.mobile_job.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;

public class AddJobFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set back to null by unbind, which marks this binding as
   * spent.
   */
  private AddJobFragment target;

  @UiThread
  public AddJobFragment_ViewBinding(AddJobFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error message raised when this id cannot be
    // found or has the wrong type.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", YummyEditText.class);
    target.etResume = Utils.findRequiredViewAsType(source, R.id.etResume, "field 'etResume'", YummyEditText.class);
    target.etExperts = Utils.findRequiredViewAsType(source, R.id.etExperts, "field 'etExperts'", YummyEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", YummyEditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.circleImgAvatar = Utils.findRequiredViewAsType(source, R.id.circleImgAvatar, "field 'circleImgAvatar'", CircleImageView.class);
    target.coordinatorSelectProfilePicture = Utils.findRequiredViewAsType(source, R.id.coordinatorSelectProfilePicture, "field 'coordinatorSelectProfilePicture'", CoordinatorLayout.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", Spinner.class);
    target.spinnerSubcategory = Utils.findRequiredViewAsType(source, R.id.spinnerSubcategory, "field 'spinnerSubcategory'", Spinner.class);
    target.spinnerCity = Utils.findRequiredViewAsType(source, R.id.spinnerCity, "field 'spinnerCity'", Spinner.class);
    target.recyclerPictureUpload = Utils.findRequiredViewAsType(source, R.id.recyclerPictureUpload, "field 'recyclerPictureUpload'", RecyclerView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", YummyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddJobFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this instance cannot be used to
    // clear or reach the fragment again.
    this.target = null;

    target.etTitle = null;
    target.etResume = null;
    target.etExperts = null;
    target.etPhone = null;
    target.btnConfirm = null;
    target.circleImgAvatar = null;
    target.coordinatorSelectProfilePicture = null;
    target.spinnerCategory = null;
    target.spinnerSubcategory = null;
    target.spinnerCity = null;
    target.recyclerPictureUpload = null;
    target.tvBirthday = null;
    target.etName = null;
  }
}
