/*
 * Assigns each annotated view field of MobileJobStoreActivity by finding its view id under a root
 * view and checking its type. unbind() clears those fields again and can run only once per
 * binding.
 */
package ir.ralronix.snaagrin.UI.mobile_job.ui.mobile_job_store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;

public class MobileJobStoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private MobileJobStoreActivity target;

  @UiThread
  public MobileJobStoreActivity_ViewBinding(MobileJobStoreActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileJobStoreActivity_ViewBinding(MobileJobStoreActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is not in the layout or the view has another
    // type. The quoted field name is there to identify the field in that error.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileJobStoreActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before it clears the activity's fields.
    this.target = null;

    // Nulling every field removes the activity's references to the views after unbind.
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
  }
}
