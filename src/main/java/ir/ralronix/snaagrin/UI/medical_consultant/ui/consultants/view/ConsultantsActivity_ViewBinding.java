/*
 * Assigns and clears the @BindView fields of ConsultantsActivity. The one-argument constructor
 * looks the views up from the activity's decor view, so it must run after setContentView. Each
 * lookup throws an exception naming the field if the id is missing or the view has a different
 * type. unbind sets the same fields to null and may be called only once.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.smarteist.autoimageslider.SliderView;

import ir.ralronix.snaagrin.R;

public class ConsultantsActivity_ViewBinding implements Unbinder {
  private ConsultantsActivity target;

  @UiThread
  public ConsultantsActivity_ViewBinding(ConsultantsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultantsActivity_ViewBinding(ConsultantsActivity target, View source) {
    this.target = target;

    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
    target.recyclerViewConsultants = Utils.findRequiredViewAsType(source, R.id.recyclerViewConsultants, "field 'recyclerViewConsultants'", RecyclerView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.coordinatorLoading = Utils.findRequiredViewAsType(source, R.id.coordinatorLoading, "field 'coordinatorLoading'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultantsActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call reaches the exception above.
    this.target = null;

    target.imageSlider = null;
    target.recyclerViewConsultants = null;
    target.imgBack = null;
    target.lottieAnimationView = null;
    target.coordinatorLoading = null;
  }
}
