/*
 * ButterKnife binding for TopUsersFragment: the constructor looks up the RecyclerView and the
 * Lottie animation view by id and stores them in the fragment's fields, and unbind clears both
 * fields.
 */
package ir.ralronix.snaagrin.UI.competition.ui.top_user.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;

public class TopUsersFragment_ViewBinding implements Unbinder {
  private TopUsersFragment target;

  @UiThread
  public TopUsersFragment_ViewBinding(TopUsersFragment target, View source) {
    this.target = target;

    target.recyclerViewTopUsers = Utils.findRequiredViewAsType(source, R.id.recyclerViewTopUsers, "field 'recyclerViewTopUsers'", RecyclerView.class);
    // Like the RecyclerView lookup, this throws if the layout lacks the id or the view has another
    // type, so the fragment layout must contain both views.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUsersFragment target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewTopUsers = null;
    target.lottieAnimationView = null;
  }
}
