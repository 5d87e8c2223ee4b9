/*
 * Counterpart of FragmentProfile's @BindView fields: the constructor looks up each of the thirteen
 * views by id in the inflated source and stores it into the fragment, and unbind clears the same
 * thirteen fields. ButterKnife.bind finds this class by the target's class name plus
 * "_ViewBinding", so the two names must stay in step.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class FragmentProfile_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
   */
  private FragmentProfile target;

  @UiThread
  public FragmentProfile_ViewBinding(FragmentProfile target, View source) {
    this.target = target;

    // Each quoted string is only the field name used in the exception message when the lookup
    // fails.
    target.linearOrdersCompleted = Utils.findRequiredViewAsType(source, R.id.linearOrdersCompleted, "field 'linearOrdersCompleted'", LinearLayout.class);
    target.linearOrdersPaymentPending = Utils.findRequiredViewAsType(source, R.id.linearOrdersPaymentPending, "field 'linearOrdersPaymentPending'", LinearLayout.class);
    target.linearOrdersReviewPending = Utils.findRequiredViewAsType(source, R.id.linearOrdersReviewPending, "field 'linearOrdersReviewPending'", LinearLayout.class);
    target.linearOrdersProcessing = Utils.findRequiredViewAsType(source, R.id.linearOrdersProcessing, "field 'linearOrdersProcessing'", LinearLayout.class);
    target.linearOrdersRejected = Utils.findRequiredViewAsType(source, R.id.linearOrdersRejected, "field 'linearOrdersRejected'", LinearLayout.class);
    target.linearUserAddresses = Utils.findRequiredViewAsType(source, R.id.linearUserAddresses, "field 'linearUserAddresses'", LinearLayout.class);
    target.linearShopCreate = Utils.findRequiredViewAsType(source, R.id.linearShopCreate, "field 'linearShopCreate'", LinearLayout.class);
    target.linearMyShops = Utils.findRequiredViewAsType(source, R.id.linearMyShops, "field 'linearMyShops'", LinearLayout.class);
    target.tvUserOrderCountCompleted = Utils.findRequiredViewAsType(source, R.id.tvUserOrderCountCompleted, "field 'tvUserOrderCountCompleted'", TextView.class);
    target.tvUserOrderCountPaymentReview = Utils.findRequiredViewAsType(source, R.id.tvUserOrderCountPaymentReview, "field 'tvUserOrderCountPaymentReview'", TextView.class);
    target.tvUserOrderCountProcessing = Utils.findRequiredViewAsType(source, R.id.tvUserOrderCountProcessing, "field 'tvUserOrderCountProcessing'", TextView.class);
    target.tvUserOrderCountRejected = Utils.findRequiredViewAsType(source, R.id.tvUserOrderCountRejected, "field 'tvUserOrderCountRejected'", TextView.class);
    target.tvUserOrderCountReviewPending = Utils.findRequiredViewAsType(source, R.id.tvUserOrderCountReviewPending, "field 'tvUserOrderCountReviewPending'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is nulled before the views are cleared.
    FragmentProfile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearOrdersCompleted = null;
    target.linearOrdersPaymentPending = null;
    target.linearOrdersReviewPending = null;
    target.linearOrdersProcessing = null;
    target.linearOrdersRejected = null;
    target.linearUserAddresses = null;
    target.linearShopCreate = null;
    target.linearMyShops = null;
    target.tvUserOrderCountCompleted = null;
    target.tvUserOrderCountPaymentReview = null;
    target.tvUserOrderCountProcessing = null;
    target.tvUserOrderCountRejected = null;
    target.tvUserOrderCountReviewPending = null;
  }
}
