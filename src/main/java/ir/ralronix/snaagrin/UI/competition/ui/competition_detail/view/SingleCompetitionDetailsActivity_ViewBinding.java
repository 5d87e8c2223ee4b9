/*
 * Connects each view field of SingleCompetitionDetailsActivity to the view with the matching id,
 * and clears those fields again. The one-argument constructor searches the window's decor view, so
 * it works only after setContentView has installed the layout, which is the order onCreate
 * follows. Each lookup must find a view of the given class, or binding fails; unbind may be called
 * only once.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition_detail.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import ir.ralronix.snaagrin.R;

public class SingleCompetitionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SingleCompetitionDetailsActivity target;

  @UiThread
  public SingleCompetitionDetailsActivity_ViewBinding(
      SingleCompetitionDetailsActivity target) {
    // Uses the whole window as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleCompetitionDetailsActivity_ViewBinding(SingleCompetitionDetailsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name is what appears in that error.
    target.txtCompetitionName = Utils.findRequiredViewAsType(source, R.id.txtCompetitionName, "field 'txtCompetitionName'", TextView.class);
    target.txtLotteryLeftTimeDescription = Utils.findRequiredViewAsType(source, R.id.txtLotteryLeftTimeDescription, "field 'txtLotteryLeftTimeDescription'", TextView.class);
    target.txtCompetitionDescription = Utils.findRequiredViewAsType(source, R.id.txtCompetitionDescription, "field 'txtCompetitionDescription'", TextView.class);
    target.txtCompetitionSponsor = Utils.findRequiredViewAsType(source, R.id.txtCompetitionSponsor, "field 'txtCompetitionSponsor'", TextView.class);
    target.txtParticipantsCount = Utils.findRequiredViewAsType(source, R.id.txtParticipantsCount, "field 'txtParticipantsCount'", TextView.class);
    target.txtWinnersCount = Utils.findRequiredViewAsType(source, R.id.txtWinnersCount, "field 'txtWinnersCount'", TextView.class);
    target.recyclerViewPrizes = Utils.findRequiredViewAsType(source, R.id.recyclerViewPrizes, "field 'recyclerViewPrizes'", RecyclerView.class);
    target.recyclerViewWinners = Utils.findRequiredViewAsType(source, R.id.recyclerViewWinners, "field 'recyclerViewWinners'", RecyclerView.class);
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.txtAcceptedUserToLotteryCount = Utils.findRequiredViewAsType(source, R.id.txtAcceptedUserToLotteryCount, "field 'txtAcceptedUserToLotteryCount'", TextView.class);
    target.linearCompetitionTimer = Utils.findRequiredViewAsType(source, R.id.linearCompetitionTimer, "field 'linearCompetitionTimer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the check and the nulling below
    // still reach the activity.
    SingleCompetitionDetailsActivity target = this.target;
    // A second call finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be reclaimed even if the activity object lives
    // on; after this, any use of these fields from the activity sees null.
    target.txtCompetitionName = null;
    target.txtLotteryLeftTimeDescription = null;
    target.txtCompetitionDescription = null;
    target.txtCompetitionSponsor = null;
    target.txtParticipantsCount = null;
    target.txtWinnersCount = null;
    target.recyclerViewPrizes = null;
    target.recyclerViewWinners = null;
    target.lottieAnimationView = null;
    target.coordinator = null;
    target.imageViewBack = null;
    target.tvSecond = null;
    target.tvMinute = null;
    target.tvHour = null;
    target.txtAcceptedUserToLotteryCount = null;
    target.linearCompetitionTimer = null;
  }
}
