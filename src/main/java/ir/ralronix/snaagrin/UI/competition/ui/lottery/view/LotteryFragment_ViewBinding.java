/*
 * Binds LotteryFragment's three annotated view fields to views found by id in the inflated layout.
 * The constructor looks up each view and casts it to its field type, failing if any is absent.
 * unbind() nulls those fields and drops the target, so a second call throws instead of silently
 * doing nothing.
 */
package ir.ralronix.snaagrin.UI.competition.ui.lottery.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;

public class LotteryFragment_ViewBinding implements Unbinder {
  private LotteryFragment target;

  @UiThread
  public LotteryFragment_ViewBinding(LotteryFragment target, View source) {
    this.target = target;

    target.recyclerViewCompetitionsLottery = Utils.findRequiredViewAsType(source, R.id.recyclerViewCompetitionsLottery, "field 'recyclerViewCompetitionsLottery'", RecyclerView.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryFragment target = this.target;
    // Guards against a double unbind: target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    target.recyclerViewCompetitionsLottery = null;
    target.linearNoItem = null;
    target.lottieAnimationView = null;
  }
}
