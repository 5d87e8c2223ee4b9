/*
 * Connects FragmentShopAdminOrders to its three layout views by id, and later disconnects them.
 * ButterKnife.bind creates it with the fragment and its root view, and unbind clears the same
 * fields again.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.ralronix.snaagrin.R;

public class FragmentShopAdminOrders_ViewBinding implements Unbinder {
  private FragmentShopAdminOrders target;

  @UiThread
  public FragmentShopAdminOrders_ViewBinding(FragmentShopAdminOrders target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type makes the constructor throw
    // rather than leave a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearNoItem = Utils.findRequiredViewAsType(source, R.id.linearNoItem, "field 'linearNoItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShopAdminOrders target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call fails the check above and throws.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.linearNoItem = null;
  }
}
