/*
 * Connects BuyProcessProductsActivity's @BindView fields to the views in its layout. Each field is
 * found by id under a source view and cast to the field's type. Utils.findRequiredViewAsType fails
 * when a view is missing or has another type. unbind sets every field back to null and drops the
 * target. A second unbind throws.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class BuyProcessProductsActivity_ViewBinding implements Unbinder {
  private BuyProcessProductsActivity target;

  @UiThread
  public BuyProcessProductsActivity_ViewBinding(BuyProcessProductsActivity target) {
    // Uses the window's decor view as the root. The layout must be set first, which is why
    // onCreate calls ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyProcessProductsActivity_ViewBinding(BuyProcessProductsActivity target, View source) {
    this.target = target;

    target.tvDeliveryCostSumAll = Utils.findRequiredViewAsType(source, R.id.tvDeliveryCostSumAll, "field 'tvDeliveryCostSumAll'", TextView.class);
    target.tvProductsSumCostAll = Utils.findRequiredViewAsType(source, R.id.tvProductsSumCostAll, "field 'tvProductsSumCostAll'", TextView.class);
    target.tvTotalSum = Utils.findRequiredViewAsType(source, R.id.tvTotalSum, "field 'tvTotalSum'", TextView.class);
    target.tvTotalSum2 = Utils.findRequiredViewAsType(source, R.id.tvTotalSum2, "field 'tvTotalSum2'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.btnNext2 = Utils.findRequiredViewAsType(source, R.id.btnNext2, "field 'btnNext2'", Button.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyProcessProductsActivity target = this.target;
    // Guards against unbinding twice. The target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling the fields keeps the activity from holding on to the view hierarchy after unbinding.
    target.tvDeliveryCostSumAll = null;
    target.tvProductsSumCostAll = null;
    target.tvTotalSum = null;
    target.tvTotalSum2 = null;
    target.recyclerView = null;
    target.btnNext = null;
    target.btnNext2 = null;
    target.tvToolbarTitle = null;
    target.imageViewBack = null;
  }
}
