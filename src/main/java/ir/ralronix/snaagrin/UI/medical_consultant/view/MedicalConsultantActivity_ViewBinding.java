/*
 * Fills and clears the two view fields of MedicalConsultantActivity. The two-argument constructor
 * finds each view by id under a source view and casts it to the field's type. unbind later sets
 * those fields to null and releases the held activity, and it may run only once per binding.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class MedicalConsultantActivity_ViewBinding implements Unbinder {
  private MedicalConsultantActivity target;

  @UiThread
  public MedicalConsultantActivity_ViewBinding(MedicalConsultantActivity target) {
    // With no explicit source, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalConsultantActivity_ViewBinding(MedicalConsultantActivity target,
      View source) {
    this.target = target;

    target.recyclerViewMedicalConsultant = Utils.findRequiredViewAsType(source, R.id.recyclerViewMedicalConsultant, "field 'recyclerViewMedicalConsultant'", RecyclerView.class);
    target.viewPagerMedicalConsultant = Utils.findRequiredViewAsType(source, R.id.viewPagerMedicalConsultant, "field 'viewPagerMedicalConsultant'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalConsultantActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMedicalConsultant = null;
    target.viewPagerMedicalConsultant = null;
  }
}
