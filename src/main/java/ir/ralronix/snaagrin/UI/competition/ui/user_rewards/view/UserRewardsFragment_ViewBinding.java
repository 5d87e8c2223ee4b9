/*
 * Wires the fragment's two bound fields to views found by id in the inflated root, and clears them
 * again on unbind. The constructor fails through findRequiredViewAsType if a view is missing or
 * has the wrong type. unbind works once: it nulls the target, so a second call throws.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_rewards.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class UserRewardsFragment_ViewBinding implements Unbinder {
  private UserRewardsFragment target;

  @UiThread
  public UserRewardsFragment_ViewBinding(UserRewardsFragment target, View source) {
    this.target = target;

    target.recyclerViewUserRewards = Utils.findRequiredViewAsType(source, R.id.recyclerViewUserRewards, "field 'recyclerViewUserRewards'", RecyclerView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRewardsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUserRewards = null;
    target.linearNoItem = null;
  }
}
