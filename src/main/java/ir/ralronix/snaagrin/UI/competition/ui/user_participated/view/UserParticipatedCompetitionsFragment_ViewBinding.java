/*
 * Looks up the three views the fragment uses by id in its inflated layout, stores them in its
 * fields, and clears them again on unbind. The constructor must run on the UI thread with the
 * fragment's root view. Unbind works once: a second call throws because the target reference is
 * already null.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_participated.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;

public class UserParticipatedCompetitionsFragment_ViewBinding implements Unbinder {
  private UserParticipatedCompetitionsFragment target;

  @UiThread
  public UserParticipatedCompetitionsFragment_ViewBinding(UserParticipatedCompetitionsFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the field is never left silently null.
    target.recyclerViewUserParticipatedCompetitions = Utils.findRequiredViewAsType(source, R.id.recyclerViewUserParticipatedCompetitions, "field 'recyclerViewUserParticipatedCompetitions'", RecyclerView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserParticipatedCompetitionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerViewUserParticipatedCompetitions = null;
    target.linearNoItem = null;
    target.lottieAnimationView = null;
  }
}
