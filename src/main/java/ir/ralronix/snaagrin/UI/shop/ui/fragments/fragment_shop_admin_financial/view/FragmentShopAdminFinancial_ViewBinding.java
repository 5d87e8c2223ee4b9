/*
 * Connects the fragment's @BindView fields to the views of its inflated layout, and later clears
 * them again. The constructor looks up each id in the source view, checks that the view has the
 * expected type, and writes it into the fragment's package-visible field. unbind drops those
 * references and the target, so a second unbind call fails.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

/**
 * ButterKnife.bind in the fragment yields this Unbinder. Whoever holds it decides when unbind
 * runs.
 */
public class FragmentShopAdminFinancial_ViewBinding implements Unbinder {
  /**
   * This stays non-null until unbind runs, and it also marks whether the bindings are still live.
   */
  private FragmentShopAdminFinancial target;

  @UiThread
  public FragmentShopAdminFinancial_ViewBinding(FragmentShopAdminFinancial target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, and the quoted field name goes into that message. A layout change therefore fails at
    // bind time, not at first use.
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.btnRequestWithdrawal = Utils.findRequiredViewAsType(source, R.id.btnRequestWithdrawal, "field 'btnRequestWithdrawal'", Button.class);
    target.tvTotalWithdrawableInventory = Utils.findRequiredViewAsType(source, R.id.tvTotalWithdrawableInventory, "field 'tvTotalWithdrawableInventory'", TextView.class);
    target.tvTotalInventory = Utils.findRequiredViewAsType(source, R.id.tvTotalInventory, "field 'tvTotalInventory'", TextView.class);
    target.tvTotalSales = Utils.findRequiredViewAsType(source, R.id.tvTotalSales, "field 'tvTotalSales'", TextView.class);
    target.tvTotalConfirmedWithdrawal = Utils.findRequiredViewAsType(source, R.id.tvTotalConfirmedWithdrawal, "field 'tvTotalConfirmedWithdrawal'", TextView.class);
    target.tvTotalDeliveryCosts = Utils.findRequiredViewAsType(source, R.id.tvTotalDeliveryCosts, "field 'tvTotalDeliveryCosts'", TextView.class);
    target.tvTotalRefoundedProductsCost = Utils.findRequiredViewAsType(source, R.id.tvTotalRefoundedProductsCost, "field 'tvTotalRefoundedProductsCost'", TextView.class);
    target.tvMinimumInventoryForWithdraw = Utils.findRequiredViewAsType(source, R.id.tvMinimumInventoryForWithdraw, "field 'tvMinimumInventoryForWithdraw'", TextView.class);
    target.tvSharinooPortion = Utils.findRequiredViewAsType(source, R.id.tvSharinooPortion, "field 'tvSharinooPortion'", TextView.class);
  }

  /**
   * The CallSuper annotation asks any subclass that overrides this method to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentShopAdminFinancial target = this.target;
    // Only the first call clears anything. A repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so presenter callbacks that arrive later
    // would find no views to update.
    target.linearNoItem = null;
    target.recyclerView = null;
    target.btnRequestWithdrawal = null;
    target.tvTotalWithdrawableInventory = null;
    target.tvTotalInventory = null;
    target.tvTotalSales = null;
    target.tvTotalConfirmedWithdrawal = null;
    target.tvTotalDeliveryCosts = null;
    target.tvTotalRefoundedProductsCost = null;
    target.tvMinimumInventoryForWithdraw = null;
    target.tvSharinooPortion = null;
  }
}
