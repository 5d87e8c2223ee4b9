/*
 * Connects the fragment's three @BindView fields to views found by id in the inflated layout, and
 * clears them again on unbind. ButterKnife.bind(this, view) in the fragment leads to this
 * constructor. unbind may run only once, because a second call finds target already null and
 * throws IllegalStateException.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;

public class UserNotParticipatedCompetitionsFragment_ViewBinding implements Unbinder {
  private UserNotParticipatedCompetitionsFragment target;

  @UiThread
  public UserNotParticipatedCompetitionsFragment_ViewBinding(
      UserNotParticipatedCompetitionsFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, and the quoted text
    // names the field in that error.
    target.recyclerViewUserNotParticipatedCompetitions = Utils.findRequiredViewAsType(source, R.id.recyclerViewUserNotParticipatedCompetitions, "field 'recyclerViewUserNotParticipatedCompetitions'", RecyclerView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNotParticipatedCompetitionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference to the fragment is what makes a repeated unbind detectable.
    this.target = null;

    target.recyclerViewUserNotParticipatedCompetitions = null;
    target.linearNoItem = null;
    target.lottieAnimationView = null;
  }
}
