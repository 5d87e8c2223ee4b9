/*
 * ButterKnife binding for UserLotteryFragment: the constructor finds the RecyclerView in the
 * source view and stores it in the fragment's field, and unbind clears that field again.
 */
package ir.ralronix.snaagrin.UI.competition.ui.profile_lottery.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class UserLotteryFragment_ViewBinding implements Unbinder {
  private UserLotteryFragment target;

  @UiThread
  public UserLotteryFragment_ViewBinding(UserLotteryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent from the
    // layout or the view is not a RecyclerView.
    target.recyclerViewUserLottery = Utils.findRequiredViewAsType(source, R.id.recyclerViewUserLottery, "field 'recyclerViewUserLottery'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLotteryFragment target = this.target;
    // unbind works once per binding; target is nulled on the next line, so a second call reaches
    // this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewUserLottery = null;
  }
}
