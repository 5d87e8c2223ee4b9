/*
 * Binds the fields of MobileJobEditActivity to views in its layout using Butter Knife. The
 * constructor looks up each view by resource id under a root view and assigns it to the matching
 * activity field. unbind() later clears those same fields. The binding must be created after the
 * layout exists, and unbind() may run only once, because a second call throws.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_edit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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

public class MobileJobEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind() sets this to null, which is how a repeated unbind
   * is detected.
   */
  private MobileJobEditActivity target;

  @UiThread
  public MobileJobEditActivity_ViewBinding(MobileJobEditActivity target) {
    // Searches from the window's decor view, so the content view must already be set. Otherwise
    // the first required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileJobEditActivity_ViewBinding(MobileJobEditActivity target, View source) {
    // Each lookup below throws if no view with that id exists under source or if the view is not
    // of the requested class, and the quoted text names the field in that error. Assignments run
    // in order, so a failure leaves earlier fields set and later ones untouched.
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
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
    // Target is read and cleared before any field is touched, so a repeated call sees null and
    // throws instead of running twice.
    MobileJobEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding its views after this point, so
    // these fields must not be read again until rebinding.
    target.imageViewBack = null;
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
