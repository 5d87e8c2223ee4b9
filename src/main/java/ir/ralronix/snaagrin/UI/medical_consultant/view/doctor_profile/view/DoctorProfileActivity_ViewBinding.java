/*
 * Connects each bound view field of the profile activity to the view with the matching id, and
 * nulls those fields again on unbind. ButterKnife.bind creates an instance and later unbind
 * reverses it, so both sides must list the same fields.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.SnappingRecyclerView;

public class DoctorProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; set to null once unbound.
   */
  private DoctorProfileActivity target;

  @UiThread
  public DoctorProfileActivity_ViewBinding(DoctorProfileActivity target) {
    // Uses the window's decor view as the search root, so every id must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorProfileActivity_ViewBinding(DoctorProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message, so the layout and field types must stay in sync.
    target.tvDossierDoctor = Utils.findRequiredViewAsType(source, R.id.tvDossierDoctor, "field 'tvDossierDoctor'", TextView.class);
    target.txtAboutDoctor = Utils.findRequiredViewAsType(source, R.id.txtAboutDoctor, "field 'txtAboutDoctor'", TextView.class);
    target.imgDoctorLogoProfile = Utils.findRequiredViewAsType(source, R.id.imgDoctorLogoProfile, "field 'imgDoctorLogoProfile'", ImageView.class);
    target.imgDoctorHeadProfile = Utils.findRequiredViewAsType(source, R.id.imgDoctorHeadProfile, "field 'imgDoctorHeadProfile'", ImageView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.recyclerViewCommentsDoctor = Utils.findRequiredViewAsType(source, R.id.recyclerViewCommentsDoctor, "field 'recyclerViewCommentsDoctor'", SnappingRecyclerView.class);
    target.lrInstagram = Utils.findRequiredViewAsType(source, R.id.ll_nav_instagram, "field 'lrInstagram'", LinearLayout.class);
    target.lrTelegram = Utils.findRequiredViewAsType(source, R.id.ll_nav_telegram, "field 'lrTelegram'", LinearLayout.class);
    target.lrCall = Utils.findRequiredViewAsType(source, R.id.ll_nav_call, "field 'lrCall'", LinearLayout.class);
    target.txtDoctorName = Utils.findRequiredViewAsType(source, R.id.txtDoctorName, "field 'txtDoctorName'", TextView.class);
    target.btnStartConversation = Utils.findRequiredViewAsType(source, R.id.btnStartConversation, "field 'btnStartConversation'", Button.class);
    target.btnCommentNew = Utils.findRequiredViewAsType(source, R.id.btnCommentNew, "field 'btnCommentNew'", Button.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.coordinatorLoadign = Utils.findRequiredViewAsType(source, R.id.coordinatorLoadign, "field 'coordinatorLoadign'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorProfileActivity target = this.target;
    // A second unbind fails fast instead of quietly nulling an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the activity object lives on.
    target.tvDossierDoctor = null;
    target.txtAboutDoctor = null;
    target.imgDoctorLogoProfile = null;
    target.imgDoctorHeadProfile = null;
    target.imageViewBack = null;
    target.recyclerViewCommentsDoctor = null;
    target.lrInstagram = null;
    target.lrTelegram = null;
    target.lrCall = null;
    target.txtDoctorName = null;
    target.btnStartConversation = null;
    target.btnCommentNew = null;
    target.lottieAnimationView = null;
    target.coordinatorLoadign = null;
  }
}
