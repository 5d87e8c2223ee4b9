/*
 * Looks up eight views by id inside a source view and assigns them to fields of a PopUpTodayNews
 * target, then releases them again on request. The constructor does all the binding at once.
 * unbind() nulls the same eight fields and drops its own target reference, so each binding can be
 * released only once.
 */
package ir.ralronix.snaagrin.UI.snaagrin.ui.main.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class PopUpTodayNews_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings have already been
   * released.
   */
  private PopUpTodayNews target;

  @UiThread
  public PopUpTodayNews_ViewBinding(PopUpTodayNews target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view or a wrong type fails here, and the quoted field description names the binding that
    // broke.
    target.imageViewPictureTodayNews = Utils.findRequiredViewAsType(source, R.id.imageViewPictureTodayNews, "field 'imageViewPictureTodayNews'", ImageView.class);
    target.tvTitleTodayNews = Utils.findRequiredViewAsType(source, R.id.tvTitleTodayNews, "field 'tvTitleTodayNews'", TextView.class);
    target.tvMonthTodayNews = Utils.findRequiredViewAsType(source, R.id.tvMonthTodayNews, "field 'tvMonthTodayNews'", TextView.class);
    target.tvDayTodayNews = Utils.findRequiredViewAsType(source, R.id.tvDayTodayNews, "field 'tvDayTodayNews'", TextView.class);
    target.tvDescriptionTodayNews1 = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTodayNews1, "field 'tvDescriptionTodayNews1'", TextView.class);
    target.tvDescriptionTodayNews2 = Utils.findRequiredViewAsType(source, R.id.tvDescriptionTodayNews2, "field 'tvDescriptionTodayNews2'", TextView.class);
    target.coordinatorTodayNews = Utils.findRequiredViewAsType(source, R.id.coordinatorTodayNews, "field 'coordinatorTodayNews'", CoordinatorLayout.class);
    target.imageViewShare = Utils.findRequiredViewAsType(source, R.id.imageViewShare, "field 'imageViewShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopUpTodayNews target = this.target;
    // A second unbind call throws, because the first call has already nulled this reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the check above. Nulling the
    // fields means the target no longer holds these views.
    this.target = null;

    target.imageViewPictureTodayNews = null;
    target.tvTitleTodayNews = null;
    target.tvMonthTodayNews = null;
    target.tvDayTodayNews = null;
    target.tvDescriptionTodayNews1 = null;
    target.tvDescriptionTodayNews2 = null;
    target.coordinatorTodayNews = null;
    target.imageViewShare = null;
  }
}
