/*
 * Binds the activity's @BindView fields to their views by id and clears them again.
 * ButterKnife.bind(this) in the activity reaches the one-argument constructor, which looks views
 * up under the window's decor view. Each lookup throws an exception that names the field when the
 * id is absent or the view is of another type. The layout must therefore contain all ten ids with
 * matching view classes. unbind nulls every bound field and can run only once.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class BuyProcessPaymentActivity_ViewBinding implements Unbinder {
  private BuyProcessPaymentActivity target;

  @UiThread
  public BuyProcessPaymentActivity_ViewBinding(BuyProcessPaymentActivity target) {
    // The decor view is the window's root, so any view in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyProcessPaymentActivity_ViewBinding(BuyProcessPaymentActivity target, View source) {
    this.target = target;

    // The quoted description appears in the exception text when this id is missing or has the
    // wrong type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
    target.linearPaymentOnline = Utils.findRequiredViewAsType(source, R.id.linearPaymentOnline, "field 'linearPaymentOnline'", LinearLayout.class);
    target.linearPaymentAtHome = Utils.findRequiredViewAsType(source, R.id.linearPaymentAtHome, "field 'linearPaymentAtHome'", LinearLayout.class);
    target.tvDeliveryCostSumAll = Utils.findRequiredViewAsType(source, R.id.tvDeliveryCostSumAll, "field 'tvDeliveryCostSumAll'", TextView.class);
    target.tvProductsSumCostAll = Utils.findRequiredViewAsType(source, R.id.tvProductsSumCostAll, "field 'tvProductsSumCostAll'", TextView.class);
    target.recyclerCostInfo = Utils.findRequiredViewAsType(source, R.id.recyclerCostInfo, "field 'recyclerCostInfo'", RecyclerView.class);
    target.linearGroupDelivery = Utils.findRequiredViewAsType(source, R.id.linearGroupDelivery, "field 'linearGroupDelivery'", LinearLayout.class);
    target.tvGroupDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tvGroupDeliveryCost, "field 'tvGroupDeliveryCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProcessPaymentActivity target = this.target;
    // A second call throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvToolbarTitle = null;
    target.imageViewBack = null;
    target.tvTotalSum = null;
    target.linearPaymentOnline = null;
    target.linearPaymentAtHome = null;
    target.tvDeliveryCostSumAll = null;
    target.tvProductsSumCostAll = null;
    target.recyclerCostInfo = null;
    target.linearGroupDelivery = null;
    target.tvGroupDeliveryCost = null;
  }
}
