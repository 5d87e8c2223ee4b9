/*
 * Connects HomeFragment's annotated view fields to the inflated layout and later clears them. The
 * constructor looks up each id in the source view, checks the view's type and stores it in the
 * matching fragment field. unbind sets every one of those fields to null and drops the reference
 * to the fragment. A binding can be cleared only once.
 */
package ir.ralronix.snaagrin.UI.competition.ui.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.smarteist.autoimageslider.SliderView;

import ir.ralronix.snaagrin.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the binding is active. unbind sets it to null to mark the binding as cleared.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.recyclerViewCompetitions = Utils.findRequiredViewAsType(source, R.id.recyclerViewCompetitions, "field 'recyclerViewCompetitions'", RecyclerView.class);
    target.imgUserAvatar = Utils.findRequiredViewAsType(source, R.id.imgUserAvatar, "field 'imgUserAvatar'", ImageView.class);
    target.tvCompetitionsNumber = Utils.findRequiredViewAsType(source, R.id.tvCompetitionsNumber, "field 'tvCompetitionsNumber'", TextView.class);
    target.tvUserPoints = Utils.findRequiredViewAsType(source, R.id.tvUserPoints, "field 'tvUserPoints'", TextView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.imageSlider = Utils.findRequiredViewAsType(source, R.id.imageSlider, "field 'imageSlider'", SliderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object itself stays alive.
    target.recyclerViewCompetitions = null;
    target.imgUserAvatar = null;
    target.tvCompetitionsNumber = null;
    target.tvUserPoints = null;
    target.linearNoItem = null;
    target.lottieAnimationView = null;
    target.root = null;
    target.imageSlider = null;
  }
}
